package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.fragment.forum.FragmentForum;
import com.zenmelia.zenmelia.fragment.home.FragmentHome;
import com.zenmelia.zenmelia.fragment.me.FragmentMe;
import com.zenmelia.zenmelia.fragment.video.FragmentVideo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The zenmelia start: the launcher runs its splash and lands on the main screen with four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test public void splashLandsOnMainWithFourTabs() throws Exception {
        StubServerHolder.start();
        Activity a = ScreenMain.land(SplashActivity.class, null, 3);
        assertEquals(MainActivity.class, a.getClass());
        MainActivity main = (MainActivity) a;
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
        List<Class<?>> tabs = Arrays.asList(FragmentHome.class, FragmentForum.class, FragmentVideo.class, FragmentMe.class);
        for (int i = 0; i < tabs.size(); i++) {
            bar.selectTab(i);
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && !f.isHidden() && tabs.contains(f.getClass())) shown = f;
            }
            assertEquals(tabs.get(i), shown == null ? null : shown.getClass());
        }
    }
}
