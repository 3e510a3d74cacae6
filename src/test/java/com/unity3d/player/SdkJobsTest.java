/*
 * Robolectric tests of the SDK jobs that the game calls on the activity: init, login, real-name
 * check, logout, account switch, role report, pay and the back-key exit. Lines the activity sends
 * to the engine start with "Driver.", and every SDK call leaves a line under "QuickSDK". Most
 * tests start with launchAgreed, so SDK init has already run before the job under test is called.
 * The real-name record in the preferences file "quicksdk_realname" decides whether a login is
 * forwarded and whether logout finishes the activity.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    /** The uid of the account that the SDK signed in last. */
    private static String signedInUid() {
        // Keeps the digits between "uid=" and the next comma of the last SDK line, so "login
        // ...uid=123456, ..." gives "123456". A line with no such match comes back whole.
        return Host.last(Host.sdk("")).replaceAll(".*uid=(\\d+),.*", "$1");
    }

    @Test
    public void initAfterAgreementRunsOnce() {
        UnityPlayerActivity activity = Host.launch();
        activity.dialog.findViewById(R.id.btn_agree).performClick();

        // Agreeing has already run init, so this call must not add a second "init" line.
        activity.StartInitQuickSDk();

        assertEquals(1, Host.sdk("init").size());
    }

    @Test
    public void loginTellsTheEngineNothingBeforeInitThenForwardsTheAccount() {
        // "isfer" false keeps the storage notice from opening on login.
        Host.prefs("is").edit().putBoolean("isfer", false).commit();
        UnityPlayerActivity activity = Host.launch();

        activity.SdkLogin();
        // Before agreement the SDK is not initialised, and login sends nothing to the engine.
        assertEquals(Collections.emptyList(), Host.engine("Driver."));

        activity.dialog.findViewById(R.id.btn_agree).performClick();
        activity.SdkLogin();

        assertEquals(1, Host.engine("Driver.").size());
        assertTrue(Host.engine("Driver.").get(0), Host.engine("Driver.").get(0).matches(
                "Driver\\.onLoginSuccess 0," + signedInUid() + ",[0-9a-f]{32},0,0"));
        // GetUid stays empty even after a successful login.
        assertEquals("", activity.GetUid());
    }

    @Test
    public void realNameCheckForwardsOnlyWhenRealNameOrResumeGameAndKeepsTheAge() {
        Object[][] records = {
                // realName, resumeGame, forwarded
                {false, false, false}, {true, false, true}, {false, true, true}};
        for (Object[] record : records) {
            // Clearing first makes each row a full record of age, realName and resumeGame.
            Host.prefs("quicksdk_realname").edit().clear().putInt("age", 20)
                    .putBoolean("realName", (Boolean) record[0]).putBoolean("resumeGame", (Boolean) record[1]).commit();
            ShadowLog.clear();
            UnityPlayerActivity activity = Host.launchAgreed();

            activity.SdkLogin();

            assertEquals(Arrays.toString(record), record[2], Host.engine("Driver.").size() == 1);
            // The age from the record is kept in every row, whether or not the login is forwarded.
            assertEquals(20, activity.playerAge);
        }

        // The record left by the last row has realName false; without resumeGame as well, nothing
        // is forwarded.
        Host.prefs("quicksdk_realname").edit().remove("resumeGame").commit();
        ShadowLog.clear();
        Host.launchAgreed().SdkLogin();
        assertEquals(Collections.emptyList(), Host.engine("Driver."));
    }

    @Test
    public void logoutTellsTheEngineButFinishesForAMinor() {
        UnityPlayerActivity activity = Host.launchAgreed();
        activity.SdkLogin();

        activity.switchAccount();

        // An adult's logout reaches the engine as "Driver.LogoutAccountResp " with an empty
        // argument after the space.
        assertEquals("Driver.LogoutAccountResp ", Host.last(Host.engine("Driver.")));
        assertFalse(activity.isFinishing());

        // Age 15 with realName true makes this account a minor.
        Host.prefs("quicksdk_realname").edit().putInt("age", 15)
                .putBoolean("realName", true).putBoolean("resumeGame", false).commit();
        ShadowLog.clear();
        UnityPlayerActivity minor = Host.launchAgreed();
        minor.SdkLogin();

        minor.switchAccount();

        assertTrue(minor.isFinishing());
        // For a minor, logout finishes the activity instead of telling the engine.
        assertFalse(Host.engine("Driver.").contains("Driver.LogoutAccountResp "));
    }

    @Test
    public void accountSwitchedInsideTheSdkSendsSwitchThenTheNewLogin() {
        UnityPlayerActivity activity = Host.launchAgreed();
        activity.SdkLogin();

        // A second login while signed in is a switch, so three lines are expected: the first
        // login, the switch, then the new login.
        activity.SdkLogin();

        List<String> driver = Host.engine("Driver.");
        assertEquals(3, driver.size());
        assertEquals("Driver.SwichAccountResp ", driver.get(1));
        assertTrue(driver.get(2), driver.get(2).startsWith("Driver.onLoginSuccess 0," + signedInUid() + ","));
        // The new login line carries a new account, so it differs from the first one.
        assertFalse(driver.get(2).equals(driver.get(0)));
    }

    @Test
    public void roleReportIsMarkedNewOnlyForCreateRole() {
        UnityPlayerActivity activity = Host.launchAgreed();

        // Arguments are the report type, role ID, name, level, server ID, server name, balance,
        // VIP level, party name and create time, as the expected string below maps them.
        activity.UpdateRoleInfo("createRole", "r1", "Hero", "3", "s1", "ServerOne", "100", "2", "Guild", "1700000000", "");
        String created = Host.last(Host.sdk("setGameRoleInfo"));
        activity.UpdateRoleInfo("levelUp", "r1", "Hero", "4", "s1", "ServerOne", "100", "2", "Guild", "1700000000", "");
        String updated = Host.last(Host.sdk("setGameRoleInfo"));

        assertTrue(created, created.contains("serverID=s1, serverName=ServerOne, gameRoleName=Hero, gameRoleID=r1,"
                + " gameUserLevel=3, vipLevel=2, gameBalance=100, partyName=Guild, roleCreateTime=1700000000"));
        assertTrue(created, created.endsWith("isCreate=true"));
        // Only "createRole" sets isCreate; "levelUp" reports the new level with isCreate false.
        assertTrue(updated, updated.contains("gameUserLevel=4") && updated.endsWith("isCreate=false"));
    }

    @Test
    public void payHandsTheOrderAndRoleToTheSdkAndIsAnsweredUnpaid() {
        UnityPlayerActivity activity = Host.launchAgreed();

        activity.pay("gem60", "6.499", "60 gems", "extra1", "cp-1", "ServerOne", "r1", "Hero", "3", "s1", "2",
                "1700000000", "manager", "1");

        String pay = Host.last(Host.sdk("pay"));
        // The amount "6.499" reaches the order as 6.5, and cpOrderID is all digits, not the "cp-1"
        // passed in; goodsDesc repeats goodsName and count is 1.
        assertTrue(pay, pay.matches("pay OrderInfo\\{cpOrderID=\\d+, goodsName=60 gems, count=1, amount=6\\.5,"
                + " goodsID=gem60, extrasParams=extra1, goodsDesc=60 gems\\} GameRoleInfo\\{serverID=s1,"
                + " serverName=ServerOne, gameRoleName=Hero, gameRoleID=r1, gameUserLevel=3, .*"));
        // Every order is answered unpaid, and the activity then logs a failure message under
        // "UnitySDK".
        assertEquals(1, Host.sdk("answered unpaid").size());
        assertTrue(ShadowLog.getLogsForTag("UnitySDK").stream().anyMatch(log -> log.msg.startsWith("支付失败")));
    }

    @Test
    public void backAsksToConfirmAndOnlyConfirmExitsThroughTheSdk() {
        UnityPlayerActivity activity = Host.launchAgreed();

        // The back key does not finish at once; it opens a confirm dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(confirm).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Cancelling leaves the activity running and never calls SDK exit.
        assertEquals(Collections.emptyList(), Host.sdk("exit"));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, Host.sdk("exit").size());
        // Confirming calls SDK exit once, and the activity finishes.
        assertTrue(activity.isFinishing());
    }
}
