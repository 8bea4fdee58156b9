/*
 * Each test resets the singletons, starts GameActivity through Robolectric and drives YinzhuoSdk.
 * It then checks the lines that GameActivity, EGSDK, the TalkingData classes and Fb write, read
 * back from ShadowLog by tag. Because every check compares log text, the exact message formats are
 * part of what is tested. The static helpers are shared with YinzhuoSdkTest, so changing one
 * affects both classes.
 */
package com.belsatec.sdks.yinzhuo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belsatec.tpsdktools.impl.GameData;
import com.belsatec.tpsdktools.impl.PayParams;
import com.belsatec.tpsdktools.impl.TpSdkTools;
import com.enjoygame.sdk.api.EGSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job, each through GameActivity as a game starts the SDK. The README's start command
 * runs this class with the log on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Order matters: the request is compared as an ordered list, and the grant results below line
     * up with these two entries.
     */
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    private ActivityController<GameActivity> game;
    private YinzhuoSdk sdk;

    /** The singletons outlive a test, so each test starts the game on fresh ones. */
    static ActivityController<GameActivity> startGame() throws Exception {
        // Each class must keep a static field named instance, or getDeclaredField throws and setup
        // fails.
        for (Class<?> singleton : new Class<?>[]{YinzhuoSdk.class, TpSdkTools.class, EGSDK.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            // The field is static, so the receiver is null, and the next getInstance call builds a
            // fresh object.
            instance.set(null, null);
        }
        // setup runs create, start, postCreate, resume and visible, so the start-up log lines
        // already exist when a test body starts.
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String last(String tag) {
        List<String> messages = logs(tag);
        // Throws IndexOutOfBoundsException when nothing was logged under the tag.
        return messages.get(messages.size() - 1);
    }

    static String lastResult() {
        return last("GameActivity");
    }

    static JSONObject lastLogin() throws Exception {
        // Strips the prefix of a type 4 result on channel yinzhuo and parses the rest as JSON. Any
        // other last result makes the parse fail.
        return new JSONObject(lastResult().substring("onResult 4 yinzhuo ".length()));
    }

    @Before
    public void setUp() throws Exception {
        game = startGame();
        sdk = YinzhuoSdk.getInstance();
    }

    @Test
    public void startUpInitialisesSdksAndAsksForPermissions() {
        // The saved state logs as null because setup creates the activity without one.
        assertTrue(logs("EGSDK").contains("init YOUR_EG_APP_ID YOUR_EG_APP_KEY YOUR_EG_CHANNEL_ID null"));
        assertTrue(logs("TalkingDataGA").contains("init YOUR_TALKINGDATA_APP_ID YOUR_TALKINGDATA_CHANNEL_ID"));
        assertTrue(logs("TalkingDataGA").contains("onEvent 启动游戏 {}"));
        ShadowActivity.PermissionsRequest request = shadowOf(game.get()).getLastRequestedPermission();
        // 200 is the code that EGSDK.requestPermission passes to the activity.
        assertEquals(200, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void permissionDenialIsReportedEachTimeAndGrantOnce() {
        // Two rounds of denial then grant. Each denial logs an event but only the first grant
        // does, which gives events 2 to 4 as denial, grant, denial.
        for (int i = 0; i < 2; i++) {
            // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, so this answer refuses the
            // second permission.
            game.get().onRequestPermissionsResult(200, PERMISSIONS, new int[]{0, -1});
            game.get().onRequestPermissionsResult(200, PERMISSIONS, new int[]{0, 0});
        }
        assertEquals(Arrays.asList("onEvent 权限未通过 {}", "onEvent 获取权限 {}", "onEvent 权限未通过 {}"),
                logs("TalkingDataGA").subList(2, 5));
        // Entries 0 and 1 are the start-up init and launch lines, so a total of five means the
        // second grant added nothing.
        assertEquals(5, logs("TalkingDataGA").size());
    }

    @Test
    public void loginHandsTheGameItsUser() throws Exception {
        sdk.login();
        JSONObject login = lastLogin();
        assertEquals("yinzhuo", login.getString("channel"));
        assertEquals("yinzhuo", login.getString("platform"));
        // A fresh guest has neither binding, so both flags are false.
        assertEquals("{\"egBinding\":false,\"emallBinding\":false}", login.getString("expansion"));
        // The same sid is the account name passed to TalkingData.
        assertTrue(logs("TDGAAccount").contains("setAccount " + login.getString("sid")));
    }

    @Test
    public void switchAccountLogsInANewUser() throws Exception {
        sdk.login();
        String first = lastLogin().getString("sid");
        sdk.switchAccount();
        // EGSDK.switchAccount always makes a new guest with a random UUID, whereas login reuses
        // the current user.
        assertNotEquals(first, lastLogin().getString("sid"));
    }

    @Test
    public void logoutReportsEight() {
        sdk.logout();
        // EGSDK.egLogout answers code 3, which reaches the game as type 8 with empty data.
        assertEquals("onResult 8 yinzhuo ", lastResult());
    }

    @Test
    public void unpaidPaymentReportsEleven() {
        // EGSDK.pay answers 2 unless a test has set another code, so this payment ends as type 11.
        sdk.pay(payParams("499"));
        // 499 cents become 4.99 USD in cash and 499.0 as the virtual amount. The payment type
        // prints as an empty string.
        assertTrue(logs("TDGAVirtualCurrency").contains("onChargeRequest o1 gem 4.99 USD 499.0 "));
        assertEquals("onResult 11 yinzhuo ", lastResult());
    }

    @Test
    public void exitReportsSeventeen() {
        sdk.exit();
        assertEquals("onResult 17 yinzhuo ", lastResult());
    }

    @Test
    public void bindingBindsOpensUserCentreOrShowsPage() {
        sdk.login();
        // Login must come first, because EGSDK.bindingUser answers 1 when there is no user. "1"
        // binds the account and reports 27, and "2" binds the email and reports 29.
        sdk.binding("1");
        assertEquals("onResult 27 yinzhuo ", lastResult());
        sdk.binding("2");
        assertEquals("onResult 29 yinzhuo ", lastResult());
        // "3" opens the user centre and reports no result.
        sdk.binding("3");
        assertTrue(logs("EGSDK").contains("openUCenter"));
        // A value that is not one of these codes starts WebActivity with it as the URL extra.
        sdk.binding("https://example.com/bind");
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // setContentView makes the WebView the only child of the content frame.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/bind", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void createRoleIsReported() {
        // The event attributes come from the role, server and level fields. The expansion stays
        // null.
        sdk.submitGameData(gameData(GameData.TYPE_CREATE_ROLE, null, 1));
        assertEquals("onEvent 创建角色 {level=1, roleid=r1, rolename=Anne, servername=S1, serverid=s1}",
                last("TalkingDataGA"));
    }

    @Test
    public void lifeCycleReachesEgsdk() {
        game.get().onActivityResult(1, 2, null);
        game.get().onConfigurationChanged(new Configuration());
        // The controller drives the remaining steps in framework order. The expected list starts
        // at the first onStart, so the earlier init lines are skipped. onConfigurationChanged is
        // not in the list because EGSDK has no method for it.
        game.saveInstanceState(new Bundle()).pause().stop().destroy();
        List<String> calls = new ArrayList<String>();
        for (String message : logs("EGSDK")) {
            // Keeps only the method name, which is the first word of each line.
            calls.add(message.split(" ")[0]);
        }
        assertEquals(Arrays.asList("onStart", "onResume", "onPermissionResume", "onActivityResult", "onSaveInstanceState",
                "onPause", "onStop", "destroy"), calls.subList(calls.indexOf("onStart"), calls.size()));
    }

    /**
     * Leaves name, role, level and server unset, since the tests check only the order id, product
     * id and price.
     */
    static PayParams payParams(String price) {
        PayParams params = new PayParams();
        params.setProductID("gem");
        params.setOrderId("o1");
        params.setPrice(price);
        return params;
    }

    static GameData gameData(String type, String expansion, int level) {
        GameData data = new GameData();
        data.setDataType(type);
        data.setExpansion(expansion);
        data.setRoleID("r1");
        data.setRoleName("Anne");
        data.setServerId("s1");
        data.setServerName("S1");
        data.setLevel(level);
        return data;
    }
}
