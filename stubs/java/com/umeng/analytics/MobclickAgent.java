// Stand-in for Umeng's analytics SDK, whose service can't be had here: each page start and end,
// session resume and pause and event is recorded to the Android log under the tag MobclickAgent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static final String TAG = "MobclickAgent";
    private static boolean debug;
    private static boolean activityDurationTrack = true;

    private static void record(String what) {
        Log.println(debug ? Log.DEBUG : Log.INFO, TAG, what);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * With tracking off, onResume and onPause record the session only, not the activity as a page.
     */
    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static void updateOnlineConfig(Context context) {
        record("online config: none");
    }

    public static void onPageStart(String page) {
        record("page start " + page);
    }

    public static void onPageEnd(String page) {
        record("page end " + page);
    }

    public static void onResume(Context context) {
        record("session resume");
        if (activityDurationTrack) onPageStart(context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        if (activityDurationTrack) onPageEnd(context.getClass().getSimpleName());
        record("session pause");
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }
}
