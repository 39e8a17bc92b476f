package com.zenmelia.zenmelia;

import android.app.Activity;
import android.widget.EditText;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.ax.bussiness.local.UserAccount;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.zenmelia.zenmelia.R;

@RunWith(RobolectricTestRunner.class)
public class AxT12Probe1Test {
    @Test public void login() throws Exception {
        StubServerHolder.start();
        Activity a = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_login_username)).setText("dust_rider");
        ((EditText) a.findViewById(R.id.et_login_password)).setText("rider123");
        a.findViewById(R.id.rl_login_login).performClick();
        for (int i = 0; i < 40 && !UserAccount.isLogin(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        System.out.println("PROBE login=" + UserAccount.isLogin() + " toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + a.isFinishing() + " uid=" + UserAccount.getLoginUid());
    }
}
