// Stand-in for the Umeng Social SDK 6.0.x (com.umeng.socialize.media): the screen that the Weibo
// client returns to after a share. No Weibo client answers here, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
