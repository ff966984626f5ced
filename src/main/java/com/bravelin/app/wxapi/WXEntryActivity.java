/*
 * Empty subclass exposing Umeng's WeChat callback activity under the wxapi package.
 */
package com.bravelin.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
