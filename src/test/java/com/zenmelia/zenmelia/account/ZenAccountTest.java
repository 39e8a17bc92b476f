package com.zenmelia.zenmelia.account;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZenAccountTest {
    static void waitFor(BooleanSupplier c) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test public void passwordLogin() throws Exception {
        StubServerHolder.start();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) a.findViewById(R.id.activity_login_account_edit)).setText("dust_rider");
        ((EditText) a.findViewById(R.id.activity_login_pwd_edit)).setText("rider123");
        long t0 = System.currentTimeMillis();
        a.findViewById(R.id.activity_login_btn).performClick();
        waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        System.out.println("took " + (System.currentTimeMillis() - t0) + " toast " + ShadowToast.getTextOfLatestToast());
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dust_rider", PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingUserName());
    }
}
