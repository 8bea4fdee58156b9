/*
 * Stand-in for EnjoyGame's Facebook analytics wrapper, which no registry serves. Each call only
 * writes one log line.
 */
package com.enjoygame.sdk.third.facebook;

import android.util.Log;

public class Fb {
    private static final String TAG = "Fb";
    private static Fb instance;

    public static Fb getInstance() {
        if (instance == null) {
            instance = new Fb();
        }
        return instance;
    }

    public void logEvent(String name) {
        Log.d(TAG, "logEvent " + name);
    }

    public void logPurchase(double amount, String currency) {
        Log.d(TAG, "logPurchase " + amount + " " + currency);
    }
}
