package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Launches the activity as Android's launcher does, and reads what the engine and the SDK were told. */
final class Host {
    private Host() {
    }

    static ActivityController<UnityPlayerActivity> controller() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(UnityPlayerActivity.class, launch);
    }

    static UnityPlayerActivity launch() {
        return controller().setup().get();
    }

    /** A later launch: the privacy policy was agreed to on an earlier one. */
    static UnityPlayerActivity launchAgreed() {
        prefs("file").edit().putBoolean("AGREE", true).commit();
        return launch();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** What the engine was told, the lines that start with prefix. */
    static List<String> engine(String prefix) {
        return told(UnityPlayer.TAG, prefix);
    }

    /** What the SDK was told, the lines that start with prefix. */
    static List<String> sdk(String prefix) {
        return told("QuickSDK", prefix);
    }

    static String last(List<String> lines) {
        return lines.get(lines.size() - 1);
    }

    private static List<String> told(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg)
                .filter(message -> message.startsWith(prefix)).collect(Collectors.toList());
    }
}
