/*
 * Reuses GameActivityTest's helpers and fresh start, then calls YinzhuoSdk directly against the
 * activity that startGame builds. The tests cover pay outcomes chosen by the code set on EGSDK,
 * events that fire only once, the level and dungeon filters, and when the TalkingData account
 * changes. Every check reads the logged lines.
 */
package com.belsatec.sdks.yinzhuo;

import android.app.Activity;
import android.content.Context;

import com.belsatec.tpsdktools.impl.GameData;
import com.enjoygame.sdk.api.EGSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.belsatec.sdks.yinzhuo.GameActivityTest.gameData;
import static com.belsatec.sdks.yinzhuo.GameActivityTest.last;
import static com.belsatec.sdks.yinzhuo.GameActivityTest.lastResult;
import static com.belsatec.sdks.yinzhuo.GameActivityTest.logs;
import static com.belsatec.sdks.yinzhuo.GameActivityTest.payParams;
import static com.belsatec.sdks.yinzhuo.GameActivityTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class YinzhuoSdkTest {
    private Activity game;
    private YinzhuoSdk sdk;

    @Before
    public void setUp() throws Exception {
        // The activity is kept so a test can read its private preferences.
        game = startGame().get();
        sdk = YinzhuoSdk.getInstance();
    }

    private void submit(String type, String expansion, int level) {
        sdk.submitGameData(gameData(type, expansion, level));
    }

    private List<String> newEvents(int before) {
        // before is a count taken earlier, so the sublist holds only the events logged since then.
        List<String> events = logs("TalkingDataGA");
        return events.subList(before, events.size());
    }

    @Test
    public void paidPaymentReportsTenWithPurchaseEventsAndCancelEleven() {
        // 0 makes the next pay answer paid. EGSDK sets the code back to 2 after each pay, so the
        // second payment sets 1 again.
        EGSDK.getInstance().setNextPayCodeForTest(0);
        sdk.pay(payParams("499"));
        assertEquals("onResult 10 yinzhuo ", lastResult());
        // The revenue goes to Fb once, as 4.99 USD from 499 cents.
        assertEquals(Arrays.asList("logPurchase 4.99 USD"), logs("Fb"));
        assertTrue(logs("TDGAVirtualCurrency").contains("onChargeSuccess o1"));
        assertEquals("onEvent Purchase {af_currency=USD, af_revenue=4.99, af_content_id=gem, af_content_type=Pay}",
                last("TalkingDataGA"));
        EGSDK.getInstance().setNextPayCodeForTest(1);
        sdk.pay(payParams("499"));
        assertEquals("onResult 11 yinzhuo ", lastResult());
    }

    @Test
    public void nonNumericPriceThrowsBeforePaymentStarts() {
        try {
            // The comma makes the cent text unparsable. The exception leaves pay before any EGSDK
            // pay line is logged, which the loop checks.
            sdk.pay(payParams("4,99"));
            fail();
        } catch (NumberFormatException expected) {
            for (String call : logs("EGSDK")) {
                assertFalse(call.startsWith("pay"));
            }
        }
    }

    @Test
    public void onceOnlyEventsAreReportedOnce() {
        // A second GameActivity on the same singletons repeats start-up, yet the launch event
        // still counts only once.
        Robolectric.buildActivity(GameActivity.class).setup();
        sdk.login();
        sdk.login();
        for (int i = 0; i < 2; i++) {
            submit("version_check", "1.0.1", 1);
            submit("update_complete", "1.0.1", 1);
        }
        List<String> events = logs("TalkingDataGA");
        assertEquals(1, events.stream().filter(e -> e.startsWith("onEvent 启动游戏")).count());
        assertEquals(1, events.stream().filter(e -> e.startsWith("onEvent 版本确认")).count());
        assertEquals(1, events.stream().filter(e -> e.startsWith("onEvent 更新完毕")).count());
        // The once-only mark is stored in the activity's private preferences under
        // resource_loaded.
        assertTrue(game.getPreferences(Context.MODE_PRIVATE).contains("resource_loaded"));
    }

    @Test
    public void onlyLevelsFiveFifteenAndTwentyFiveAreReported() {
        // Levels 4 to 26 are each submitted once. Only 5, 15 and 25 reach Fb.
        for (int level = 4; level <= 26; level++) {
            submit(GameData.TYPE_LEVEL_UP, null, level);
        }
        assertEquals(Arrays.asList("logEvent Lv5", "logEvent Lv15", "logEvent Lv25"), logs("Fb"));
    }

    @Test
    public void enterServerChangesTheAccountOnlyAfterLogin() {
        // Before login there is no account, so nothing reaches TDGAAccount.
        submit(GameData.TYPE_ENTER_SERVER, null, 7);
        assertTrue(logs("TDGAAccount").isEmpty());
        sdk.login();
        submit(GameData.TYPE_ENTER_SERVER, null, 7);
        List<String> calls = logs("TDGAAccount");
        // The first two account lines come from login. Entering the server then sets level 7 and
        // server S1 on the guest account.
        assertTrue(calls.get(2).matches("setLevel guest-\\S+ 7"));
        assertTrue(calls.get(3).matches("setGameServer guest-\\S+ S1"));
    }

    @Test
    public void unknownTypesAndUnlistedDungeonsGiveNoEvent() {
        int before = logs("TalkingDataGA").size();
        submit("no_such_type", "1", 1);
        // An unlisted dungeon id and an unknown type both give no TalkingData or Fb event.
        submit("PassDungeon", "95004", 1);
        assertTrue(newEvents(before).isEmpty());
        assertTrue(logs("Fb").isEmpty());
    }

    @Test
    public void dungeonsAreLabelledByIdNotByOrder() {
        int before = logs("TalkingDataGA").size();
        // Submitted in reverse order to show that the label follows the id: 1000107 is labelled
        // 1-6 and 1000102 is labelled 1-7.
        submit("PassDungeon", "1000107", 1);
        submit("PassDungeon", "1000102", 1);
        List<String> events = newEvents(before);
        assertTrue(events.get(0).startsWith("onEvent Pass 1-6 {"));
        assertTrue(events.get(1).startsWith("onEvent Pass 1-7 {"));
    }
}
