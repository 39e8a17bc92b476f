package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The zenmelia start: the launcher runs its splash and lands on the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test public void splashLandsOnMainWithFourTabs() throws Exception {
        StubServerHolder.start();
        Activity a = ScreenMain.land(SplashActivity.class, null, 3);
        assertEquals(MainActivity.class, a.getClass());
    }
}
