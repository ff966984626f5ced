/*
 * Empty subclass exposing Umeng's Yixin callback activity under the yxapi package.
 */
package com.bravelin.app.yxapi;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

public class YXEntryActivity extends YXCallbackActivity {
}
