package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.preferences.nav.SerializableNavigation;
import com.zenmelia.zenmelia.model.service.AdService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The splash ads: AdService saves the server's ad images, and the splash's ad route goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test public void adImagesAreSavedAndTheSplashGoesOnToMain() throws Exception {
        StubServerHolder.start();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtils prefs = PreferenceUtils.getInstance(app);
        prefs.setSettingAdBitmap(new ArrayList<SerializableNavigation>());
        prefs.setSettingIsFirst(false);

        Robolectric.buildService(AdService.class, new Intent(app, AdService.class)).create().startCommand(0, 1);
        List<SerializableNavigation> ads = prefs.getSettingAdBitmap();
        for (int i = 0; i < 20 && (ads.isEmpty() || ads.get(0).getImgData() == null); i++) {
            ShareTest.run(1);
            ads = prefs.getSettingAdBitmap();
        }
        assertEquals(1, ads.size());
        assertEquals("http://img.example/seed/ad1.png", ads.get(0).getImg());
        byte[] png = ads.get(0).getImgData();
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));

        // with saved ads the splash takes its ad route, which leads to the main screen
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        ShareTest.run(4);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
