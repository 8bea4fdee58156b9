/*
 * One lazily built instance relays in two directions. onResult passes each result to the listener
 * that was set last, and each life-cycle method walks the callback list in the order it was
 * filled, calling the method of the same name. No method removes a callback, and no method is
 * synchronized.
 */
package com.belsatec.tpsdktools.impl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belsatec.tpsdktools.interfaces.IResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The game-facing hub. Channel SDKs hand their results to the game's listener through onResult,
 * and the game's activity forwards its life cycle here, to every registered callback in the
 * order they were added. Meant for the UI thread, like YinzhuoSdk.
 */
public class TpSdkTools {
    /**
     * The tests set this back to null through reflection, so the next getInstance builds an empty
     * hub.
     */
    private static TpSdkTools instance;
    /**
     * Must be set before any onResult, which calls it with no null check.
     */
    private IResultListener mResultListener;
    private List<ActivityCallBackAdapter> mActivityCallbacks = new ArrayList<ActivityCallBackAdapter>();

    public static TpSdkTools getInstance() {
        if (instance == null) {
            instance = new TpSdkTools();
        }
        return instance;
    }

    /**
     * A later call replaces the earlier listener, so only one listener receives results.
     */
    public void setResultListener(IResultListener listener) {
        mResultListener = listener;
    }

    public void onResult(ResultData result) {
        mResultListener.onResult(result);
    }

    /**
     * There is no duplicate check, so an adapter added twice runs twice for each event.
     */
    public void addActivityCallbacks(ActivityCallBackAdapter callback) {
        mActivityCallbacks.add(callback);
    }

    public void onCreate(Bundle savedInstanceState) {
        // A callback that adds another callback during this loop makes the ArrayList iterator
        // throw ConcurrentModificationException.
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onStart();
        }
    }

    public void onResume() {
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onResume();
        }
    }

    public void onPause() {
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onPause();
        }
    }

    public void onStop() {
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onStop();
        }
    }

    /**
     * The callbacks stay registered after destroy, so a new activity that uses the same instance
     * relays to them again.
     */
    public void onDestroy() {
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityCallBackAdapter callback : mActivityCallbacks) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
