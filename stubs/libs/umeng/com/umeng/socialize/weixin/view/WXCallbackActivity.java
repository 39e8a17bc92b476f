// Stand-in for the Umeng Social SDK 6.0.x (com.umeng.socialize.weixin.view): the screen that the
// WeChat client returns to after a share or sign-in. No WeChat client answers here, so it closes
// at once.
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
