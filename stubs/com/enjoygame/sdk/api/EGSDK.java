/*
 * Stand-in for the EnjoyGame platform SDK (sign-in, billing and account binding), which no
 * registry serves. It lets YinzhuoSdk run: each call writes one log line, sign-in answers with a
 * guest user that it makes, and pay answers unpaid unless a test has set another answer.
 */
package com.enjoygame.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class EGSDK {
    private static final String TAG = "EGSDK";
    private static EGSDK instance;
    private LoginCallback mLoginCallback;
    private UserInfo mUser;
    private int mPayCode = 2;

    public static EGSDK getInstance() {
        if (instance == null) {
            instance = new EGSDK();
        }
        return instance;
    }

    public interface LoginCallback {
        void onLoginResult(int code, UserInfo userInfo);
    }

    public interface PayCallback {
        void onPayResult(int code);
    }

    public interface BindindCallback {
        void onBindResult(int code, UserInfo userInfo);
    }

    public static class UserInfo {
        public String cp_uid;
        public String cp_token;
        public boolean is_account_bound;
        public boolean is_email_bound;
    }

    public void addActivity(Activity activity) {
        Log.d(TAG, "addActivity " + activity);
    }

    public void init(Activity activity, String appId, String appKey, String channelId, Bundle savedInstanceState) {
        Log.d(TAG, "init " + appId + " " + appKey + " " + channelId + " " + savedInstanceState);
    }

    public void setLoginCallback(LoginCallback callback) {
        Log.d(TAG, "setLoginCallback " + callback);
        mLoginCallback = callback;
    }

    /** Signs in the current guest, or a new one when there is none. */
    public void login() {
        Log.d(TAG, "login");
        if (mUser == null) {
            mUser = newGuest();
        }
        mLoginCallback.onLoginResult(0, mUser);
    }

    public void switchAccount() {
        Log.d(TAG, "switchAccount");
        mUser = newGuest();
        mLoginCallback.onLoginResult(0, mUser);
    }

    public void egLogout() {
        Log.d(TAG, "egLogout");
        mLoginCallback.onLoginResult(3, mUser);
    }

    public void pay(Map<String, String> payInfo, PayCallback callback) {
        Log.d(TAG, "pay " + payInfo);
        int code = mPayCode;
        mPayCode = 2;
        callback.onPayResult(code);
    }

    /** For tests only: the code that the next pay answers (0 paid, 1 cancelled). */
    public void setNextPayCodeForTest(int code) {
        mPayCode = code;
    }

    /** bindAccount answers 0 and bindEmail 4 for a signed-in user; without one, 1. */
    public void bindingUser(String type, BindindCallback callback) {
        Log.d(TAG, "bindingUser " + type);
        if (mUser == null) {
            callback.onBindResult(1, null);
        } else if (type.equals("bindAccount")) {
            mUser.is_account_bound = true;
            callback.onBindResult(0, mUser);
        } else if (type.equals("bindEmail")) {
            mUser.is_email_bound = true;
            callback.onBindResult(4, mUser);
        }
    }

    public void openUCenter() {
        Log.d(TAG, "openUCenter");
    }

    /** Asks the activity for the permissions with request code 200. */
    public void requestPermission(Activity activity, String[] permissions) {
        Log.d(TAG, "requestPermission " + Arrays.toString(permissions));
        activity.requestPermissions(permissions, 200);
    }

    public void onPermissionResume(String[] permissions) {
        Log.d(TAG, "onPermissionResume " + Arrays.toString(permissions));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState " + outState);
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    private static UserInfo newGuest() {
        UserInfo user = new UserInfo();
        user.cp_uid = "guest-" + UUID.randomUUID();
        user.cp_token = UUID.randomUUID().toString();
        return user;
    }
}
