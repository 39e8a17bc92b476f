package com.zenmelia.zenmelia;

import android.app.Activity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZenForumExploreTest {
    @Test public void explore() throws Exception {
        StubServerHolder.start();
        Activity a = ScreenMain.land(SplashActivity.class, null, 3);
        BottomNavigationBar bar = (BottomNavigationBar) a.findViewById(R.id.bottom_navigation_bar);
        bar.selectTab(1);
        for (int i = 0; i < 8; i++) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); Thread.sleep(250); }
        ScreenMain.dump(a.getWindow().getDecorView(), "");
    }
}
