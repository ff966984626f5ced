// Stand-in for Umeng's Yixin share callback: no Yixin client calls back here, so it closes itself.
package com.umeng.socialize.yixin.controller.activity;

import android.app.Activity;
import android.os.Bundle;

public class YXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
