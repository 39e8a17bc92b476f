/*
 * Checks the zenmelia start-up path and the main screen in Robolectric. The first test follows the
 * splash with ScreenMain.land, then selects each bottom tab and finds which of the four tab
 * fragments is visible. The second recreates MainActivity and collects the unhidden tab fragments.
 * The third lowers the installed versionCode, waits for the update dialog, confirms it, and
 * inspects the install intent, the progress dialogs and the downloaded file. Server answers arrive
 * on other threads, so the tests wait with looper idling and ZenSteps.waitFor.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.common.constant.Constant;
import com.zenmelia.zenmelia.fragment.forum.FragmentForum;
import com.zenmelia.zenmelia.fragment.home.FragmentHome;
import com.zenmelia.zenmelia.fragment.me.FragmentMe;
import com.zenmelia.zenmelia.fragment.video.FragmentVideo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The zenmelia start: the launcher runs its splash and lands on the main screen with four tabs; the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test public void splashLandsOnMainWithFourTabs() throws Exception {
        StubServerHolder.start();
        // Follows at most three started screens from the splash; the screen it ends on must be
        // MainActivity.
        Activity a = ScreenMain.land(SplashActivity.class, null, 3);
        assertEquals(MainActivity.class, a.getClass());
        MainActivity main = (MainActivity) a;
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
        // The list order must match the bar's tab order, so that selectTab(i) shows tabs.get(i).
        List<Class<?>> tabs = Arrays.asList(FragmentHome.class, FragmentForum.class, FragmentVideo.class, FragmentMe.class);
        for (int i = 0; i < tabs.size(); i++) {
            bar.selectTab(i);
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Hidden fragments and fragments without a shown view are skipped. If several
                // qualify, the last one in the fragment manager's order is kept.
                if (f.isVisible() && !f.isHidden() && tabs.contains(f.getClass())) shown = f;
            }
            // Mapping null to null lets a missing fragment fail with both classes in the message
            // instead of a NullPointerException.
            assertEquals(tabs.get(i), shown == null ? null : shown.getClass());
        }
    }

    /** Turning the device recreates the main screen: it shows one tab again, not the restored one under a new one. */
    @Test public void recreatedMainShowsOneTab() throws Exception {
        StubServerHolder.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        ((BottomNavigationBar) controller.get().findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity and rebuilds it from saved state, as a configuration
        // change does. Restored fragments therefore come back next to any that onCreate adds.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        List<Class<?>> tabs = Arrays.asList(FragmentHome.class, FragmentForum.class, FragmentVideo.class, FragmentMe.class);
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // isAdded counts fragments whose views have not been laid out yet. The FragmentVideo
            // chosen before recreating must not be among the unhidden ones.
            if (f.isAdded() && !f.isHidden() && tabs.contains(f.getClass())) shown.add(f.getClass());
        }
        assertEquals(Arrays.<Class<?>>asList(FragmentHome.class), shown);
    }

    /** An older installed version: the update's 确定 downloads the package once and hands it to the installer. */
    @Test public void olderVersionDownloadsTheUpdateOnceAndInstallsIt() throws Exception {
        StubServerHolder.start();
        Application app = RuntimeEnvironment.getApplication();
        // below the server's last version (the seed's "last" is 1), at its "min" (0): the optional update
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // Grants both storage permissions so the app finds them already granted.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Only the latest dialog is searched, and it is matched by its message text.
        ZenSteps.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ZenSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "检测到最新版本，请及时更新") != null);
        ZenSteps.tapInDialog("确定");
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes each intent from the queue, so every round drains the
        // queue and keeps the last ACTION_VIEW intent seen. The one-element array lets the lambda
        // store it.
        ZenSteps.waitFor("the installer", () -> {
            Intent next;
            while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // one download: one progress dialog, closed, and the package handed over is the file served at the address
        List<Dialog> progress = new ArrayList<>();
        // getShownDialogs lists every dialog shown so far in this test, so exactly one
        // ProgressDialog means that one download ran.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog) progress.add(d);
        assertEquals(1, progress.size());
        assertFalse(progress.get(0).isShowing());
        // The installer gets a content URI under the app's fileprovider authority, not a file
        // path.
        assertEquals("content://" + app.getPackageName() + ".fileprovider/update/update.apk", install[0].getDataString());
        try (InputStream served = new URL(Constant.DOWNLOAD_APK).openStream()) {
            // The bytes served at Constant.DOWNLOAD_APK must equal update.apk in the app's
            // external files directory.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(app.getExternalFilesDir(null), "update.apk").toPath()));
        }
    }
}
