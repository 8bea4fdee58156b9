/*
 * Stand-in for TalkingData's game analytics SDK, an analytics service that no registry serves.
 * Each call only writes one log line.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    private static final String TAG = "TalkingDataGA";

    public static void init(Context context, String appId, String channelId) {
        Log.d(TAG, "init " + appId + " " + channelId);
    }

    public static void onEvent(String name, Map<String, Object> values) {
        Log.d(TAG, "onEvent " + name + " " + values);
    }
}
