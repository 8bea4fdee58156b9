/*
 * Routes a game's SDK calls through one shared object to EGSDK, and also sends key moments to
 * TalkingData, AppsFlyer and Facebook. initSdk stores the activity, the platform label and the
 * activity's private preferences. It then registers an EGSDK login callback and an
 * activity-callback adapter with TpSdkTools, and starts TalkingData and AppsFlyer. Later calls
 * such as login, pay, binding and submitGameData read the stored fields. Results reach the game as
 * ResultData objects passed to TpSdkTools.onResult, each tagged with a numeric code and mPlatform.
 * Several events are sent only while a boolean key is absent from the preferences, and the key is
 * written right after sending.
 */
package com.belsatec.sdks.yinzhuo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.enjoygame.sdk.api.EGSDK;
import com.enjoygame.sdk.third.facebook.Fb;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.belsatec.tpsdktools.impl.ActivityCallBackAdapter;
import com.belsatec.tpsdktools.impl.GameData;
import com.belsatec.tpsdktools.impl.LoginResult;
import com.belsatec.tpsdktools.impl.PayParams;
import com.belsatec.tpsdktools.impl.ResultData;
import com.belsatec.tpsdktools.impl.TpSdkTools;
import com.belsatec.tpsdktools.utils.SdkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide wrapper that connects the game-facing TpSdkTools interface to EGSDK and reports
 * events to TalkingData, AppsFlyer and Facebook. Every public method except getInstance expects
 * initSdk to have run first, because mActivity, mPlatform and mSharedPref are only set there.
 */
public class YinzhuoSdk {
    private static String TAG="YinzhuoSdk";
    /**
     * Single shared instance; it stays null until the first getInstance call.
     */
    private static YinzhuoSdk instance;
    /**
     * Set by initSdk and used as the context for tracking calls, permission checks and activity
     * launches; it is null before initSdk runs.
     */
    private Activity mActivity;
    /**
     * Platform label given to initSdk; it is copied into every ResultData and into the login
     * result.
     */
    private String mPlatform;
    /**
     * Private preferences of the activity given to initSdk; they hold the once-only flags
     * first_start_game, request_permissions, resource_loaded, version_check and update_complete.
     */
    private SharedPreferences mSharedPref;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static YinzhuoSdk getInstance() {
        if(instance==null) {
            instance = new YinzhuoSdk();
        }
        return instance;
    }
    /**
     * Used twice: checkPermissions requests whichever of these are missing, and onResume passes the
     * same list to EGSDK.onPermissionResume. Keep both uses in mind when editing the list.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Must run before any other member is used. It stores the fields, registers the activity with
     * EGSDK, checks permissions, starts TalkingData and AppsFlyer, then registers the login
     * callback and the lifecycle adapter. EGSDK.init itself is not called here; it waits for the
     * adapter's onCreate, which supplies the saved-instance bundle.
     */
    public void initSdk(final Activity activity,String platform) {
        mActivity=activity;
        mPlatform=platform;
        // getPreferences is scoped to this activity's class, so the once-only flags live in that
        // activity's own preference file.
        mSharedPref=activity.getPreferences(Context.MODE_PRIVATE);
        Log.d(TAG,"init appid:"+SdkConfig.getString("appId")+",cpchannlid:"+SdkConfig.getString("cpchannelId"));
        // The activity is registered with EGSDK before checkPermissions calls
        // EGSDK.requestPermission with it.
        EGSDK.getInstance().addActivity(mActivity);
        // Missing permissions are requested at once; the adapter below only inspects permission
        // results that carry request code 200.
        checkPermissions();
        TalkingDataGA.init(mActivity,SdkConfig.getString("TalkingdataId"),SdkConfig.getString("TalkingdataChannelId"));
        //初始化AF
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
                Log.d(TAG,"onInstallConversionDataLoaded");
            }
            @Override
            public void onInstallConversionFailure(String s) {
                Log.d(TAG,"onInstallConversionFailure");
            }
            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                Log.d(TAG,"onAppOpenAttribution");
            }
            @Override
            public void onAttributionFailure(String s) {
                Log.d(TAG,"onAttributionFailure");
            }
        };

        // init registers the AppsFlyer key and listener; startTracking is then given the
        // Application rather than the activity.
        AppsFlyerLib.getInstance().init(SdkConfig.getString("AfId"), conversionDataListener,mActivity);
        AppsFlyerLib.getInstance().startTracking(mActivity.getApplication());
        // Maps EGSDK login codes: 3 sends result code 8 with an empty payload, 0 builds a
        // LoginResult and sends code 4, and 1 or any other code is only logged. A cancelled or
        // failed login therefore sends the game no result.
        EGSDK.getInstance().setLoginCallback(new EGSDK.LoginCallback() {
            @Override
            public void onLoginResult(int code, EGSDK.UserInfo userInfo) {
                Log.d(TAG, "Login code=" + code);
                if (code == 3) {
                    Log.d(TAG, "注销成功");
                    TpSdkTools.getInstance().onResult(new ResultData(8, mPlatform, ""));
                } else if (code == 0) {
                    // userToJson is called twice on success, once for this log line and once for
                    // the expansion field.
                    Log.d(TAG, "login success,uid:" + userInfo.cp_uid + "expansion:"+userToJson(userInfo));
                    LoginResult loginResult = new LoginResult();
                    loginResult.setSid(userInfo.cp_uid);
                    loginResult.setToken(userInfo.cp_token);
                    loginResult.setChannel(SdkConfig.getString("channel"));
                    loginResult.setPlatform(mPlatform);
                    loginResult.setExpansion(userToJson(userInfo));
                    // The login JSON carries sid and token from cp_uid and cp_token, the channel
                    // from SdkConfig, and the binding flags as expansion.
                    TpSdkTools.getInstance().onResult(new ResultData(4, mPlatform, loginResult.toJsonString()));
                    // Sets the account field that submitGameData's enter-server branch uses; until
                    // a successful login it stays null and that branch does nothing.
                    account = TDGAAccount.setAccount(userInfo.cp_uid);
                    account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
                } else if(code == 1){
                    Log.d(TAG, "取消登录 code" + code);
                }else{
                    Log.d(TAG, "登录失败 code" + code);
                }
            }
        });
        // Lifecycle and permission hooks arrive through TpSdkTools; most of them call super and
        // then forward to the matching EGSDK method.
        TpSdkTools.getInstance().addActivityCallbacks(new ActivityCallBackAdapter() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                // EGSDK is initialised with appId, appKey, cpchannelId and the saved state. This
                // adapter exists only after initSdk registers it, so an onCreate delivered before
                // that never reaches EGSDK.
                EGSDK.getInstance().init(mActivity, SdkConfig.getString("appId"), SdkConfig.getString("appKey"), SdkConfig.getString("cpchannelId"), savedInstanceState);
                Map<String, Object> map = new HashMap<String, Object>();
                // The first-launch event goes to TalkingData and AppsFlyer with an empty map. The
                // flag is written with commit, which saves synchronously, so a later onCreate sees
                // the flag and skips both events.
                if(! mSharedPref.contains("first_start_game")){
                    TalkingDataGA.onEvent("启动游戏", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "first_start_game", map);
                    mSharedPref.edit().putBoolean("first_start_game",true).commit();
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                Log.d(TAG, "onRequestPermissionsResult " + requestCode);
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Only request code 200 is examined; results with other codes just reach super.
                if (requestCode == 200) {
                    boolean permissionDenied = false;
                    // A single denied entry marks the whole result as denied; an empty
                    // grantResults array counts as fully granted.
                    for(int grantResult:grantResults){
                        if(grantResult != PackageManager.PERMISSION_GRANTED){
                            Log.d(TAG,"grantResult: "+grantResult);
                            permissionDenied = true;
                        }
                    }
                    // The denial event has no preference flag, so it is sent on every denied
                    // result.
                    if (permissionDenied) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        TalkingDataGA.onEvent("权限未通过", map);
                        Log.d(TAG, "权限获取失败 ");
                    }else{
                        Log.d(TAG, "权限获取成功 ");
                        // The success event is sent once only; its flag is saved with apply, which
                        // writes asynchronously.
                        if(! mSharedPref.contains("request_permissions")){
                            Map<String, Object> map = new HashMap<String, Object>();
                            TalkingDataGA.onEvent("获取权限", map);
                            mSharedPref.edit().putBoolean("request_permissions",true).apply();
                        }
                    }
                }
            }

            // Only calls super; EGSDK is not told about configuration changes.
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
            }



            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                EGSDK.getInstance().onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                super.onSaveInstanceState(outState);
                EGSDK.getInstance().onSaveInstanceState(outState);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                EGSDK.getInstance().destroy();
            }

            @Override
            public void onStop() {
                super.onStop();
                EGSDK.getInstance().onStop();
            }

            @Override
            public void onStart() {
                Log.d(TAG,"sdkstart");
                super.onStart();
                EGSDK.getInstance().onStart();
            }

            @Override
            public void onResume() {
                super.onResume();
                EGSDK.getInstance().onResume();
                // Passes the same permissions array to EGSDK on every resume.
                EGSDK.getInstance().onPermissionResume(permissions);
            }

            @Override
            public void onPause() {
                super.onPause();
                EGSDK.getInstance().onPause();
            }
        });
    }
    /**
     * Collects each entry of permissions that is not yet granted and, only if at least one is
     * missing, asks EGSDK to request them together. For example, with storage granted and phone
     * state not granted, the request holds just READ_PHONE_STATE.
     */
    private void checkPermissions(){
        boolean permissionMissing = false;
        List<String> reqPermissions = new ArrayList<String>();
        for(String permissionStr:permissions){
            if(ContextCompat.checkSelfPermission(mActivity, permissionStr)!=PackageManager.PERMISSION_GRANTED){
                Log.d(TAG,"permission "+permissionStr+" not pass!");
                permissionMissing = true;
                reqPermissions.add(permissionStr);
            }
        }
        if(permissionMissing){
            EGSDK.getInstance().requestPermission(mActivity, reqPermissions.toArray(new String[reqPermissions.size()]));
        }
    }
    /**
     * Starts EGSDK login, whose outcome arrives through the login callback set in initSdk. The
     * AppsFlyer resource_loaded event is sent only on the first call ever, with its flag committed
     * synchronously.
     */
    public void login(){
        Log.d(TAG,"sdklogin");
        EGSDK.getInstance().login();
        Map<String, Object> map = new HashMap<String, Object>();
        if(! mSharedPref.contains("resource_loaded")){
            AppsFlyerLib.getInstance().trackEvent(mActivity, "resource_loaded", map);
            mSharedPref.edit().putBoolean("resource_loaded",true).commit();
        }
    }
    /**
     * Delegates straight to EGSDK; this method sends no result itself.
     */
    public void switchAccount(){
        EGSDK.getInstance().switchAccount();
    }
    /**
     * TalkingData account set by a successful login; it is null until then.
     */
    TDGAAccount account;
    /**
     * Builds the EGSDK order map from PayParams, reports the charge request to TalkingData, then
     * starts EGSDK pay. The price string is treated as hundredths of a dollar: a price of 499
     * gives 4.99 USD to TalkingData, Facebook and AppsFlyer, while the raw 499 is TalkingData's
     * virtual currency amount. Double.parseDouble throws before EGSDK is reached if the price is
     * null or not numeric.
     */
    public void pay(final PayParams data){
        Log.d(TAG,"call pay");
        final Map<String, String> payInfo = new HashMap<String, String>();
        payInfo.put("goods_id",data.getProductID());
        payInfo.put("goods_name",data.getProductName());
        payInfo.put("role_id",data.getRoleId());
        // Role level is turned into a string by concatenation with an empty string.
        payInfo.put("role_level",""+data.getRoleLevel());
        payInfo.put("server_id",data.getServerId());
        // The order id is sent as pay_description, and the same id links the TalkingData request
        // call to the later success call.
        payInfo.put("pay_description",data.getOrderId());
        payInfo.put("notify_cp_url",null);
        final String money = data.getPrice();

        // The charge request is logged before EGSDK.pay runs, so it is recorded even when the
        // payment is then cancelled; success is marked only in the code 0 branch.
        TDGAVirtualCurrency.onChargeRequest(data.getOrderId(),data.getProductID(),Double.parseDouble(money)/100,"USD",Double.parseDouble(money),"");//talkingdata充值统计
        EGSDK.getInstance().pay(payInfo, new EGSDK.PayCallback() {
            @Override
            public void onPayResult(int code) {
                Log.d(TAG, "支付结果:" + code);
                // Code 0 sends result 10 plus every purchase event, codes 1 and 2 both send result
                // 11, and any other code sends nothing.
                if (code == 0) {
                    Log.d(TAG, "支付成功");
                    TpSdkTools.getInstance().onResult(new ResultData(10, mPlatform, ""));
                    Fb.getInstance().logPurchase(Double.parseDouble(money)/100,"USD");//facebook统计
                    Map<String, Object> eventValue = new HashMap<String, Object>();
                    // af_revenue is sent as a string; a money value of 499 becomes "4.99".
                    eventValue.put("af_revenue", ""+Double.parseDouble(money)/100);
                    eventValue.put("af_content_type", "Pay");
                    eventValue.put("af_content_id", data.getProductID());
                    eventValue.put("af_currency", "USD");
                    TDGAVirtualCurrency.onChargeSuccess(data.getOrderId());//talkingdata充值统计
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "af_purchase", eventValue);//AF充值统计
                    // The same eventValue map, AppsFlyer keys included, is reused as the
                    // TalkingData event payload.
                    TalkingDataGA.onEvent("Purchase", eventValue);//Talkingdata 充值统计
                }else if (code == 1) {
                    Log.d(TAG, "支付取消");
                    TpSdkTools.getInstance().onResult(new ResultData(11, mPlatform, ""));
                } else if(code==2){
                    Log.d(TAG, "支付失败 code" + code);
                    TpSdkTools.getInstance().onResult(new ResultData(11, mPlatform, ""));
                }
            }
        });
    }
    /**
     * Asks EGSDK to log out; this method sends no result itself.
     */
    public void logout(){
        Log.d(TAG,"logout");
        EGSDK.getInstance().egLogout();

    }
    /**
     * Does not call EGSDK; it only reports result code 17 to the game.
     */
    public void exit(){
        TpSdkTools.getInstance().onResult(new ResultData(17, mPlatform, ""));
    }
    /**
     * The type string picks the action. "1" binds an EG account and reports 27 on code 0, "2"
     * binds an email and reports 29 on code 4, "3" opens the user centre, and any other value is
     * treated as a URL for WebActivity. Each bind callback ignores every other code, so a failed
     * bind sends nothing. A null type throws at the first equals.
     */
    public void binding(String type){
        Log.d(TAG,"binding:"+type);
        if (type.equals("1")){
            EGSDK.getInstance().bindingUser("bindAccount", new EGSDK.BindindCallback() {
                @Override
                public void onBindResult(int code, EGSDK.UserInfo userInfo) {
                    if (code == 0) {
                        Log.d(TAG, "Eg帐号绑定成功");
                        TpSdkTools.getInstance().onResult(new ResultData(27, mPlatform, ""));
                    }
                }
            });
        }else if (type.equals("2")){
            EGSDK.getInstance().bindingUser("bindEmail", new EGSDK.BindindCallback() {
                @Override
                public void onBindResult(int code, EGSDK.UserInfo userInfo) {
                    if (code == 4) {
                        Log.d(TAG, "邮箱绑定成功");
                        TpSdkTools.getInstance().onResult(new ResultData(29, mPlatform, ""));
                    }
                }
            });
        }else if(type.equals("3")){
            Log.d(TAG,"个人中心");
            EGSDK.getInstance().openUCenter();
        }else{
            Log.d(TAG,"open url "+type);
            // The URL is carried in the intent extra named URL.
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("URL",type);
            mActivity.startActivity(intent);
        }

    }
    /**
     * Builds one map of role id, role name, server id, server name and level, then picks a branch
     * by data type. Each branch sends that map to some mix of TalkingData, AppsFlyer and Facebook,
     * and unlisted types send nothing. Branches that read getExpansion need a non-null value,
     * because both a switch on a null string and equals called on it throw NullPointerException.
     */
    public void submitGameData(GameData gameData){
        Log.d(TAG, "submitGameData:" + gameData.getDataType()+" "+gameData.getExpansion());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("roleid", gameData.getRoleID());
        map.put("rolename", gameData.getRoleName());
        map.put("serverid", gameData.getServerId());
        map.put("servername", gameData.getServerName());
        map.put("level",gameData.getLevel());
        // Role creation goes to TalkingData and AppsFlyer only, not Facebook.
        if (gameData.getDataType().equals(GameData.TYPE_CREATE_ROLE)) {
            TalkingDataGA.onEvent("创建角色", map);
            AppsFlyerLib.getInstance().trackEvent(mActivity, "register_character", map);
        } else if (gameData.getDataType().equals(GameData.TYPE_ENTER_GAME)) {
            TalkingDataGA.onEvent("进入游戏", map);
        } else if (gameData.getDataType().equals(GameData.TYPE_ENTER_SERVER)) {
            // Updates level and server on the TalkingData account only after a login has set it.
            if(account != null) {
                account.setLevel(gameData.getLevel());
                account.setGameServer(gameData.getServerName());
            }
        }else if(gameData.getDataType().equals(GameData.TYPE_LEVEL_UP)){
            // Only levels 5, 15 and 25 send events; for example, reaching level 15 sends Lv15,
            // while reaching 16 sends nothing.
            if(gameData.getLevel() == 5){
                Fb.getInstance().logEvent("Lv5");
                TalkingDataGA.onEvent("Lv5", map);
                AppsFlyerLib.getInstance().trackEvent(mActivity, "Lv5", map);
            }else if(gameData.getLevel() == 15){
                Fb.getInstance().logEvent("Lv15");
                TalkingDataGA.onEvent("Lv15", map);
                AppsFlyerLib.getInstance().trackEvent(mActivity, "Lv15", map);
            }else if(gameData.getLevel() == 25){
                Fb.getInstance().logEvent("Lv25");
                TalkingDataGA.onEvent("Lv25", map);
                AppsFlyerLib.getInstance().trackEvent(mActivity, "Lv25", map);
            }
        }else if (gameData.getDataType().equals("version_check")) {
            // version_check and update_complete are each sent once, guarded by flags saved with
            // apply; the expansion is first added to the shared map as versionInfo.
            if(! mSharedPref.contains("version_check")){
                map.put("versionInfo", gameData.getExpansion());
                TalkingDataGA.onEvent("版本确认", map);
                mSharedPref.edit().putBoolean("version_check",true).apply();
            }
        }else if (gameData.getDataType().equals("update_complete")) {
            if(! mSharedPref.contains("update_complete")){
                map.put("versionInfo", gameData.getExpansion());
                TalkingDataGA.onEvent("更新完毕", map);
                mSharedPref.edit().putBoolean("update_complete",true).apply();
            }
        }
        else if (gameData.getDataType().equals("FirstLoginServer")){
            Fb.getInstance().logEvent("login");
            TalkingDataGA.onEvent("首次登陆游戏服务器", map);
            AppsFlyerLib.getInstance().trackEvent(mActivity, "login", map);
        }else if (gameData.getDataType().equals("get_fellow")){
            // Only the expansion values 9007, 9008 and 9009 send events.
            switch (gameData.getExpansion()){
                case "9007":
                    Fb.getInstance().logEvent("Got fellow 9007");
                    TalkingDataGA.onEvent("获得英雄伊丽莎白", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "获得英雄伊丽莎白", map);
                    break;
                case "9008":
                    Fb.getInstance().logEvent("Got fellow 9008");
                    TalkingDataGA.onEvent("获得英雄威尔", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "获得英雄威尔", map);
                    break;
                case "9009":
                    Fb.getInstance().logEvent("Got fellow 9009");
                    TalkingDataGA.onEvent("获得英雄布吉", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "获得英雄布吉", map);
                    break;
                default:
                    break;
            }
        }else if (gameData.getDataType().equals("vip_up")){
            // Only expansion values "2", "7" and "10" send events.
            if (gameData.getExpansion().equals("2")){
                Fb.getInstance().logEvent("Vip2");
                TalkingDataGA.onEvent("VIP2", map);
                AppsFlyerLib.getInstance().trackEvent(mActivity, "VIP2", map);
            }else if(gameData.getExpansion().equals("7")){
                Fb.getInstance().logEvent("Vip7");
                TalkingDataGA.onEvent("VIP7", map);
                AppsFlyerLib.getInstance().trackEvent(mActivity, "VIP7", map);
            }else if(gameData.getExpansion().equals("10")){
                Fb.getInstance().logEvent("Vip10");
                TalkingDataGA.onEvent("VIP10", map);
                AppsFlyerLib.getInstance().trackEvent(mActivity, "VIP10", map);
            }
        }else if (gameData.getDataType().equals("tutorial")){
            // Only tutorial value 22101 sends events.
            switch (gameData.getExpansion()){
                case "22101":
                    TalkingDataGA.onEvent("第一阶段新手引导结束", map);
                    Fb.getInstance().logEvent("Tutorial Completion");
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "TutorialCompletion", map);
                    break;
                default:
                    break;
            }
        }else if (gameData.getDataType().equals("change_name")){
            TalkingDataGA.onEvent("成功设定昵称", map);
            AppsFlyerLib.getInstance().trackEvent(mActivity, "change_name", map);
        }else if (gameData.getDataType().equals("lottery")){
            // Only expansion "4" sends the event.
            if (gameData.getExpansion().equals("4")){
                Log.d(TAG,"首次10连抽");
                TalkingDataGA.onEvent("首次10连抽", map);
            }
        }else if (gameData.getDataType().equals("arena")){
            Log.d(TAG,"完成首次竞技场战斗");
            TalkingDataGA.onEvent("完成首次竞技场战斗", map);
        }else if (gameData.getDataType().equals("hero_quality_up")){
            TalkingDataGA.onEvent("完成一次英雄升阶", map);
        }else if (gameData.getDataType().equals("equip_up")){
            TalkingDataGA.onEvent("完成一次装备锻造", map);
        }else if (gameData.getDataType().equals("skill_up")){
            TalkingDataGA.onEvent("完成一次技能升级", map);
        }else if (gameData.getDataType().equals("join_guild")) {
            Log.d(TAG,"加入工会");
            TalkingDataGA.onEvent("加入工会", map);
        }else if (gameData.getDataType().equals("unlock_ship")) {
            if(gameData.getExpansion().equals("501")){
                Log.d(TAG,"解锁海鸥号");
                TalkingDataGA.onEvent("解锁海鸥号", map);
            }
        }else if (gameData.getDataType().equals("playing_time")) {
            // Only the expansion values 10, 20 and 30 send an event.
            switch (gameData.getExpansion()){
                case "10":
                    TalkingDataGA.onEvent("10分钟游戏", map);
                    break;
                case "20":
                    TalkingDataGA.onEvent("20分钟游戏", map);
                    break;
                case "30":
                    TalkingDataGA.onEvent("30分钟游戏", map);
                    break;
                default:
                    break;
            }
        }else if (gameData.getDataType().equals("PassDungeon")) {
            // Maps dungeon ids to stage labels, but the ids are not in stage order: 1000102
            // becomes Pass 1-7 while 1000103 becomes Pass 1-5. Check the existing cases before
            // adding one. Unlisted ids send nothing.
            switch (gameData.getExpansion()){
                case "95001":
                    TalkingDataGA.onEvent("Pass 1-1", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 1-1", map);
                    break;
                case "95002":
                    TalkingDataGA.onEvent("Pass 1-2", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 1-2", map);
                    break;
                case "95003":
                    TalkingDataGA.onEvent("Pass 1-3", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 1-3", map);
                    break;
                case "1000101":
                    TalkingDataGA.onEvent("Pass 1-4", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 1-4", map);
                    break;
                case "1000103":
                    TalkingDataGA.onEvent("Pass 1-5", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 1-5", map);
                    break;
                case "1000107":
                    TalkingDataGA.onEvent("Pass 1-6", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 1-6", map);
                    break;
                case "1000102":
                    TalkingDataGA.onEvent("Pass 1-7", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 1-7", map);
                    break;
                case "1000104":
                    TalkingDataGA.onEvent("Pass 1-8", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 1-8", map);
                    break;
                case "1000105":
                    TalkingDataGA.onEvent("Pass 1-9", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 1-9", map);
                    break;
                case "95015":
                    TalkingDataGA.onEvent("Pass 2-1", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 2-1", map);
                    break;
                case "95018":
                    TalkingDataGA.onEvent("Pass 2-2", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 2-2", map);
                    break;
                case "95020":
                    TalkingDataGA.onEvent("Pass 2-3", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 2-3", map);
                    break;
                case "1000207":
                    TalkingDataGA.onEvent("Pass 2-10", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 2-10", map);
                    break;
                case "95030":
                    TalkingDataGA.onEvent("Pass 3-1", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 3-1", map);
                    break;
                case "95043":
                    TalkingDataGA.onEvent("Pass 4-1", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 4-1", map);
                    break;
                case "95058":
                    Log.d(TAG,"Pass 5-1");
                    TalkingDataGA.onEvent("Pass 5-1", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 5-1", map);
                    break;
                case "95071":
                    Log.d(TAG,"Pass 6-1");
                    TalkingDataGA.onEvent("Pass 6-1", map);
                    AppsFlyerLib.getInstance().trackEvent(mActivity, "Pass 6-1", map);
                    break;
            }
        } else if (gameData.getDataType().equals("Retention")) {
            // Expansion "1" sends the D2/Day2 events and "6" the D7/Day7 events; AppsFlyer gets
            // the short names, while Facebook and TalkingData get the Day names.
            if (gameData.getExpansion().equals("1")) {
                Log.d(TAG, "D2");
                Fb.getInstance().logEvent("Day2");
                AppsFlyerLib.getInstance().trackEvent(mActivity, "D2", map);
                TalkingDataGA.onEvent("Day2", map);
            } else if (gameData.getExpansion().equals("6")) {
                Log.d(TAG, "D7");
                Fb.getInstance().logEvent("Day7");
                AppsFlyerLib.getInstance().trackEvent(mActivity, "D7", map);
                TalkingDataGA.onEvent("Day7", map);
            }
        }
    }
    /**
     * Serialises the two binding flags under egBinding and emallBinding. If put throws
     * JSONException, the trace is printed and whatever was added so far is returned, so the result
     * is a JSON object string either way.
     */
    private String userToJson(EGSDK.UserInfo userInfo){
        JSONObject js = new JSONObject();
        try {
            js.put("egBinding",userInfo.is_account_bound);
            js.put("emallBinding",userInfo.is_email_bound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js.toString();
    }
}
