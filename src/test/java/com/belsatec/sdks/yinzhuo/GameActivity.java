/*
 * Logs each result under its tag as the type, platform and data joined by spaces, which are the
 * lines the tests read back. Every life-cycle override calls super first and then relays to
 * TpSdkTools, so the registered callbacks run after the framework's own handling.
 */
package com.belsatec.sdks.yinzhuo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.belsatec.tpsdktools.impl.ResultData;
import com.belsatec.tpsdktools.impl.TpSdkTools;
import com.belsatec.tpsdktools.interfaces.IResultListener;

/**
 * The game's part: starts the SDK, logs each result and forwards its life cycle to TpSdkTools.
 */
public class GameActivity extends Activity {
    /**
     * The tests look up results by this tag, so renaming it breaks them.
     */
    private static final String TAG = "GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the listener is set and before onCreate is relayed below, so any callbacks
        // that initSdk registers are already listed when onCreate reaches them.
        YinzhuoSdk.getInstance().initSdk(this, "yinzhuo");
        TpSdkTools.getInstance().setResultListener(new IResultListener() {
            @Override
            public void onResult(ResultData result) {
                // Empty data shows as a trailing space, for example "onResult 8 yinzhuo " for a
                // logout, while null data would print as the word null.
                Log.d(TAG, "onResult " + result.getType() + " " + result.getPlatform() + " " + result.getData());
            }
        });
        TpSdkTools.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TpSdkTools.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TpSdkTools.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TpSdkTools.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TpSdkTools.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TpSdkTools.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on, so each callback has to pick out its own.
        TpSdkTools.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TpSdkTools.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TpSdkTools.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK's permission request uses code 200, and its answer reaches the registered
        // callbacks through this relay.
        TpSdkTools.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
