/*
 * Adds nothing to WXCallbackActivity; all behaviour comes from that superclass.
 */
package com.melrovo.peace.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
