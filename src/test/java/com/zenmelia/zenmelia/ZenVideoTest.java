package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.fragment.video.FragmentVideo;
import com.zenmelia.zenmelia.fragment.video.f1.FragmentVideoDefault;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZenVideoTest {
    static void idle() throws Exception {
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(150);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test public void videoTabListsVideos() throws Exception {
        StubServerHolder.start();
        MainActivity main = (MainActivity) ScreenMain.land(SplashActivity.class, null, 3);
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
        bar.selectTab(2);
        idle();
        FragmentVideo fv = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentVideo) fv = (FragmentVideo) f;
        assertNotNull(fv);
        ViewPager vp = fv.getViewPager();
        System.out.println("pager items " + vp.getAdapter().getCount() + " current " + vp.getCurrentItem());
        vp.setCurrentItem(0);
        idle();
        ScreenMain.dump(main.getWindow().getDecorView(), "");
    }
}
