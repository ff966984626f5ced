// Stand-in for Umeng's update SDK: no update server can be had here, so the check records that it
// ran and found no update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check for " + context.getPackageName() + ": no update");
    }
}
