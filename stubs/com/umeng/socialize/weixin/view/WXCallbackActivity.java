/*
 * Stand-in for the Umeng share SDK's WeChat callback activity
 * (com.umeng.socialize.weixin.view.WXCallbackActivity), which is not served: WeChat opens it with
 * the result of a share or login; with no WeChat client behind the stand-in there is nothing to
 * pass on, so it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
