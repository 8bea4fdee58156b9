/*
 * Stand-in for TalkingData's charge tracking, part of an analytics service that no registry
 * serves. Each call only writes one log line.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    private static final String TAG = "TDGAVirtualCurrency";

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
                                       double virtualCurrencyAmount, String paymentType) {
        Log.d(TAG, "onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType + " "
                + virtualCurrencyAmount + " " + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.d(TAG, "onChargeSuccess " + orderId);
    }
}
