/*
 * Robolectric tests of the first-launch privacy dialog and the storage-permission notice.
 * Agreement is kept as boolean "AGREE" in the preferences file "file", and a start after the first
 * is marked by "isfer" in the file "is". The tests look for "init" lines in the SDK log to see
 * whether SDK init ran, and expect it only after agreement and, where the notice is involved, only
 * after a permission answer.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void firstLaunchShowsPrivacyTextOverTheEngineAndInitialisesNothing() throws Exception {
        UnityPlayerActivity activity = Host.launch();

        // The engine view stays the first child of the content view, so the dialog is shown over
        // the engine instead of replacing it.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.dialog.isShowing());
        assertEquals("隐私政策授权提示", ((TextView) activity.dialog.findViewById(R.id.tv_title)).getText().toString());
        // The path is relative, so the test has to run from the project directory for the asset
        // file to be found.
        String policy = new String(Files.readAllBytes(Paths.get("src/main/assets/privacy.txt")), StandardCharsets.UTF_8);
        assertEquals(policy, ((TextView) activity.dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(Collections.emptyList(), Host.sdk("init"));
    }

    @Test
    public void agreeStoresTheAgreementAndLaterLaunchesInitialiseAtOnce() {
        UnityPlayerActivity activity = Host.launch();

        activity.dialog.findViewById(R.id.btn_agree).performClick();

        assertFalse(activity.dialog.isShowing());
        assertTrue(Host.prefs("file").getBoolean("AGREE", false));
        // Tapping agree closes the dialog, stores AGREE and runs SDK init exactly once.
        assertEquals(1, Host.sdk("init").size());

        UnityPlayerActivity later = Host.launch();
        assertNull(later.dialog);
        // The second launch in the same test reads the stored AGREE and never builds the dialog.
        // The log is not cleared, so the count grows from 1 to 2.
        assertEquals(2, Host.sdk("init").size());
    }

    @Test
    public void disagreeEndsTheProcessWithStatusZero() {
        UnityPlayerActivity activity = Host.launch();
        // Starting at -1 means a later 0 can only come from checkExit.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit trapped");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.dialog.findViewById(R.id.btn_disagree).performClick();
            // fail throws an AssertionError, which is not a RuntimeException, so it escapes the
            // catch below.
            fail("the process went on");
        } catch (RuntimeException trapped) {
            assertEquals(0, status[0]);
        } finally {
            // Restored in finally, so later tests run without the trapping manager.
            System.setSecurityManager(previous);
        }
        assertEquals(Collections.emptyList(), Host.sdk("init"));
    }

    @Test
    public void storageRightsOnFirstStartAskWithANoticeAndEitherAnswerInitialises() {
        // Runs the same flow twice, once granting and once denying the permission.
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            // Clearing "is" removes "isfer", so each pass counts as a first start.
            Host.prefs("is").edit().clear().commit();
            UnityPlayerActivity activity = Host.launch();

            activity.StartInitRights();

            assertTrue(activity.noticeDialog.isShowing());
            assertEquals("电话以及存储权限使用说明",
                    ((TextView) activity.noticeDialog.findViewById(R.id.notice_title)).getText().toString());
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // The log builds up across both passes, so inits are counted before the answer and
            // compared after it.
            int inits = Host.sdk("init").size();

            activity.onRequestPermissionsResult(activity.REQUESTCODE,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{answer});

            assertFalse(activity.noticeDialog.isShowing());
            // Either answer closes the notice and runs init once more.
            assertEquals(inits + 1, Host.sdk("init").size());
        }

        // The game's first login on a fresh install asks as well.
        Host.prefs("is").edit().clear().commit();
        UnityPlayerActivity firstLogin = Host.launchAgreed();
        firstLogin.SdkLogin();
        assertTrue(firstLogin.noticeDialog.isShowing());
    }

    @Test
    public void storageRightsOnALaterStartInitialiseDirectly() {
        // "isfer" false marks a start after the first, so no notice is shown and no permission is
        // asked for.
        Host.prefs("is").edit().putBoolean("isfer", false).commit();
        UnityPlayerActivity activity = Host.launch();

        activity.StartInitRights();

        assertNull(activity.noticeDialog);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, Host.sdk("init").size());
    }
}
