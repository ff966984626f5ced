// Stand-in for Umeng's analytics SDK, whose service can't be had here: it records each call to the
// Android log under the tag MobclickAgent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    private static void record(String what) {
        Log.i(TAG, what);
    }

    public static void setDebugMode(boolean debug) {
        record("debug mode " + debug);
    }

    public static void openActivityDurationTrack(boolean track) {
        record("activity duration track " + track);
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
    }

    public static void onPause(Context context) {
        record("session pause");
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }
}
