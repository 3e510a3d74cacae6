package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The start example, left out of the test run by its name: mvn -q test -Dtest=StartExample
 * Android launches the activity; then, as the game's scripts would, it signs in, reports a role, pays,
 * switches account and exits. After each step it shows what the engine (Unity) and the SDK (QuickSDK) were told.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private int shown;

    private void show(String step) {
        System.out.println("== " + step);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; shown < logs.size(); shown++) {
            ShadowLog.LogItem log = logs.get(shown);
            if (log.tag.equals(UnityPlayer.TAG) || log.tag.equals("QuickSDK")) {
                System.out.println("   " + log.tag + ": " + log.msg);
            }
        }
    }

    @Test
    public void run() {
        UnityPlayerActivity activity = Host.launch();
        System.out.println(((TextView) activity.dialog.findViewById(R.id.tv_title)).getText());
        String policy = ((TextView) activity.dialog.findViewById(R.id.tv_content)).getText().toString();
        System.out.println(policy.substring(0, policy.indexOf('\n', policy.indexOf("一、")) + 1));
        show("launched; the privacy dialog shows");

        activity.dialog.findViewById(R.id.btn_agree).performClick();
        show("tapped 同意");

        activity.SdkLogin();
        show("SdkLogin(); on this first start the storage notice shows too: " + activity.noticeDialog.isShowing());

        activity.UpdateRoleInfo("createRole", "10001", "Hero", "1", "1", "S1", "0", "0", "", "1700000000", "");
        show("UpdateRoleInfo(createRole, ...)");

        activity.pay("gem60", "6.00", "60 gems", "", "cp-1", "S1", "10001", "Hero", "1", "1", "0",
                "1700000000", "", "");
        show("pay(gem60, 6.00, ...)");

        activity.switchAccount();
        show("switchAccount()");

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(shadowOf(confirm).getTitle() + " / " + shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show("back, then 确定; the activity is finishing: " + activity.isFinishing());
    }
}
