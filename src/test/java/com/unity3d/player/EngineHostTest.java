/*
 * Robolectric tests that drive UnityPlayerActivity through its lifecycle, memory trims,
 * configuration and focus changes, key, touch and motion input, new intents, results, destroy and
 * engine unload. Each check reads back log lines: Host.engine returns those under UnityPlayer.TAG
 * and Host.sdk those under "QuickSDK", filtered by prefix. The log builds up over a test, so
 * ShadowLog.clear comes before any step whose lines are counted or compared as a whole list.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineHostTest {

    /** Pauses, stops, restarts and resumes; returns what the engine was told at each of the four steps. */
    private static List<String> cycle(ActivityController<UnityPlayerActivity> controller) {
        // Clearing first drops the lines from setup, so each joined string below lists only the
        // engine lines sent since this cycle began, in order.
        ShadowLog.clear();
        controller.pause();
        String paused = String.join(",", Host.engine(""));
        controller.stop();
        String stopped = String.join(",", Host.engine(""));
        controller.restart();
        String started = String.join(",", Host.engine(""));
        controller.resume();
        return Arrays.asList(paused, stopped, started, String.join(",", Host.engine("")));
    }

    @Test
    public void lifecyclePausesInOnPauseOrWithResizableWindowsInOnStop() {
        ActivityController<UnityPlayerActivity> controller = Host.controller().setup();

        // Each entry is cumulative. In a normal window the engine is paused at onPause, is told
        // nothing at stop or restart, and gets "resume" only at resume, giving "pause" three times
        // and then "pause,resume".
        assertEquals(Arrays.asList("pause", "pause", "pause", "pause,resume"), cycle(controller));
        // With an empty prefix, every SDK line since the clear comes back, so this shows that each
        // of the five lifecycle callbacks reached the SDK, in order.
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume"), Host.sdk(""));

        shadowOf(controller.get()).setInMultiWindowMode(true);
        // In multi-window mode nothing is sent at pause (""), the pause comes at stop, and the
        // resume comes already at restart, so the final resume adds nothing.
        assertEquals(Arrays.asList("", "pause", "pause,resume", "pause,resume"), cycle(controller));
    }

    @Test
    public void memoryConfigurationAndFocusReachTheEngine() {
        ActivityController<UnityPlayerActivity> controller = Host.controller().setup();
        UnityPlayerActivity activity = controller.get();
        ShadowLog.clear();

        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // TRIM_MEMORY_RUNNING_LOW sends nothing; only the critical trim and onLowMemory each send
        // one lowMemory line, giving the count of 2 below.
        assertEquals(0, Host.engine("lowMemory").size());
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        assertEquals(2, Host.engine("lowMemory").size());

        // Copying the current configuration means orientation is the only field that differs, and
        // the expected line embeds the whole Configuration's toString.
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(portrait);
        assertEquals(Arrays.asList("configurationChanged " + portrait), Host.engine("configurationChanged"));

        controller.windowFocusChanged(false);
        assertEquals(Arrays.asList("windowFocusChanged false"), Host.engine("windowFocusChanged"));
    }

    @Test
    public void keysTouchAndMotionReachTheEngine() {
        // launchAgreed starts with the privacy agreement already stored, so no first-launch dialog
        // sits in front of input dispatch.
        UnityPlayerActivity activity = Host.launchAgreed();
        ShadowLog.clear();
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent hover = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 10, 10, 0);
        // Setting the mouse source makes the hover a pointer event that arrives through
        // dispatchGenericMotionEvent rather than the touch path.
        hover.setSource(InputDevice.SOURCE_MOUSE);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // The (time, characters, deviceId, flags) constructor builds an ACTION_MULTIPLE key event
        // carrying the text "ab", which injected.get(2) checks for.
        activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
        activity.dispatchTouchEvent(touch);
        activity.dispatchGenericMotionEvent(hover);

        List<String> injected = Host.engine("injectEvent");
        // The list itself is the failure message, so a wrong count prints every injected line.
        assertEquals(injected.toString(), 5, injected.size());
        assertTrue(injected.get(0).contains("ACTION_DOWN") && injected.get(1).contains("ACTION_UP"));
        assertTrue(injected.get(2).contains("ACTION_MULTIPLE"));
        // Index 3 is the touch and index 4 the hover, so the lines reach the engine in dispatch
        // order.
        assertTrue(injected.get(3).contains("MotionEvent") && injected.get(4).contains("ACTION_HOVER_MOVE"));
    }

    @Test
    public void newIntentAndResultsAreHandedOnAndDestroyReachesTheEngine() {
        ActivityController<UnityPlayerActivity> controller = Host.controller().setup();
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("unity", "-force-gles");

        controller.newIntent(intent);

        // The activity must replace its intent with the new one, so later getIntent calls see it.
        assertSame(intent, controller.get().getIntent());
        assertEquals(Arrays.asList("newIntent " + intent), Host.engine("newIntent"));
        assertTrue(Host.sdk("").contains("onNewIntent " + intent));
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        // RESULT_OK is -1, so the SDK line reads "onActivityResult 7 -1"; null data is accepted.
        assertTrue(Host.sdk("").contains("onActivityResult 7 -1"));

        // The lifecycle is walked down through pause and stop before destroy.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("destroy"), Host.engine("destroy"));
    }

    @Test
    public void engineUnloadMovesTheTaskToTheBack() {
        UnityPlayerActivity activity = Host.launchAgreed();

        activity.onUnityPlayerUnloaded();

        // An engine unload leaves the activity in place and moves its task to the back.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
