/*
 * Robolectric tests of the start flow against the stub server, driving the main looper by hand so
 * the cover's countdown advances only when a test moves the clock. The tests cover several things:
 * the cover image and its stored path, the skip ring, the move to the main screen, the four free
 * tabs plus the person tab's login redirect, going back to the cover, a cover tap, an upgrade from
 * a version-2 database, and the update dialog. Each test starts the server first. shownTab is the
 * shared check of which tab fragment is visible.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalravio.widget.CircleProgress;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.StartActivity;
import com.zenmelia.ax.bussiness.entity.bean.CaoGaoBean;
import com.zenmelia.ax.bussiness.entity.bean.CarTypeBean;
import com.zenmelia.ax.bussiness.local.ColumnService;
import com.zenmelia.ax.commons.utils.EntityReflect;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.ax.ui.carport.CarPortFragment;
import com.zenmelia.ax.ui.froum.BbsFragment;
import com.zenmelia.ax.ui.homepage.HomePageFragment;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.ax.ui.person.PersonFragment;
import com.zenmelia.ax.ui.video.VideoFragment;
import com.zenmelia.zenmelia.axforum.FrameClockShadow;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The older ax layer's start: the cover, the skip countdown, the main screen with its five tabs and the update check (jobs 1, 32). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameClockShadow.class) // the forum tab's pull-to-refresh scroll ends as on a device
public class AxStartTest {

    @Test public void coverCountsDownToMainWithFiveTabs() throws Exception {
        StubServerHolder.start();
        ShadowChoreographer.setPaused(true); // the countdown moves only with the clock
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        ImageView cover = (ImageView) start.findViewById(R.id.iv_start_advert);
        // the server's cover arrives and is kept for the next start
        assertTrue(AxBrowseSteps.waitFrames(() -> cover.getDrawable() != null));
        // The URL is read back from the advert_path preferences under the key advert, with an
        // empty default, so a missing value fails the comparison instead of throwing.
        assertEquals("http://img.example/seed/cover.png",
                start.getSharedPreferences("advert_path", Activity.MODE_PRIVATE).getString("advert", ""));
        CircleProgress skip = (CircleProgress) start.findViewById(R.id.ad_progress);
        // A progress above zero shows the countdown has begun. Later tests use it as the point
        // from which to count the six seconds.
        assertTrue(AxBrowseSteps.waitFrames(() -> skip.getProgress() > 0));
        // While the countdown is still running, nothing has been started yet.
        assertNull(AxBrowseSteps.next(start));
        // five seconds later the countdown moves on to the main screen
        for (int i = 0; i < 60; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = AxBrowseSteps.next(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = (MainActivity) AxBrowseSteps.open(next);
        // The two arrays run in parallel: tab i must show fragment class i. The person tab is left
        // out because it needs a login and is checked separately below.
        int[] tabs = {R.id.rb_tab_home, R.id.rb_tab_forum, R.id.rb_tab_carport, R.id.rb_tab_video};
        Class<?>[] shown = {HomePageFragment.class, BbsFragment.class, CarPortFragment.class, VideoFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The tab switch is a fragment transaction, so the test settles before shownTab reads
            // the fragments.
            AxBrowseSteps.settle();
            assertEquals(shown[i], shownTab(main));
            // Besides showing the right fragment, the tapped tab button must report itself as
            // selected.
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // the person tab needs a login: the login screen opens and home stays
        UserAccount.exitLogin();
        main.findViewById(R.id.rb_tab_atlas).performClick();
        AxBrowseSteps.settle();
        assertEquals(LoginNewActivity.class.getName(), AxBrowseSteps.next(main).getComponent().getClassName());
        // The tab stays on home: the person fragment is not shown while the login screen opens
        // over it.
        assertEquals(HomePageFragment.class, shownTab(main));
        // no update for the installed version: no dialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test public void backFromMainCountsDownToMainOnlyOnce() throws Exception {
        StubServerHolder.start();
        ShadowChoreographer.setPaused(true); // the countdown moves only with the clock
        // The controller is kept, not just the activity, so the test can later drive the cover
        // through stop and restart.
        ActivityController<StartActivity> cover = Robolectric.buildActivity(StartActivity.class).setup().visible();
        StartActivity start = cover.get();
        CircleProgress skip = (CircleProgress) start.findViewById(R.id.ad_progress);
        assertTrue(AxBrowseSteps.waitFrames(() -> skip.getProgress() > 0));
        for (int i = 0; i < 60; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), AxBrowseSteps.next(start).getComponent().getClassName());
        // back from the main screen to the cover: its countdown runs again and opens the main screen once
        cover.pause().stop().restart().resume();
        // A plain waitFor is used because the countdown restarts on resume and no progress check
        // precedes it.
        assertTrue(AxBrowseSteps.waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), AxBrowseSteps.next(start).getComponent().getClassName());
        for (int i = 0; i < 60; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Another 6 s of looper time must start nothing further, so the restarted countdown opens
        // the main screen exactly once.
        assertNull(AxBrowseSteps.next(start));
    }

    @Test public void coverTapOpensItsLinkAndSkipGoesToMain() throws Exception {
        StubServerHolder.start();
        ShadowChoreographer.setPaused(true); // the countdown moves only with the clock
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        ImageView cover = (ImageView) start.findViewById(R.id.iv_start_advert);
        assertTrue(AxBrowseSteps.waitFrames(() -> cover.getDrawable() != null));
        // Tapping the cover opens its link in the in-app web page and finishes the cover.
        cover.performClick();
        Intent web = AxBrowseSteps.next(start);
        assertEquals(InnerWebActivity.class.getName(), web.getComponent().getClassName());
        // The page receives the link through the url extra.
        assertEquals("http://www.forum.example/", web.getStringExtra("url"));
        assertTrue(start.isFinishing());
        // the countdown was stopped: no main screen under the page
        for (int i = 0; i < 60; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNull(AxBrowseSteps.next(start));
        // leaving the page goes on to the main screen
        Activity page = AxBrowseSteps.open(web);
        // The page's top-left button is its back action, and from a cover link it continues to
        // MainActivity.
        page.findViewById(R.id.iv_top_left).performClick();
        assertEquals(MainActivity.class.getName(), AxBrowseSteps.next(page).getComponent().getClassName());

        // skip: the main screen at once, and only once
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        CircleProgress skip = (CircleProgress) again.findViewById(R.id.ad_progress);
        assertTrue(AxBrowseSteps.waitFrames(() -> skip.getProgress() > 0));
        // Tapping the progress ring skips the countdown.
        again.findViewById(R.id.ad_progress).performClick();
        assertEquals(MainActivity.class.getName(), AxBrowseSteps.next(again).getComponent().getClassName());
        for (int i = 0; i < 60; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Six seconds later no second MainActivity follows the skip.
        assertNull(AxBrowseSteps.next(again));
    }

    @Test public void startAfterUpgradeFromDatabaseVersion2ShowsTheChannels() throws Exception {
        StubServerHolder.start();
        // the database an installed older app left at version 2: its channel table has no custom column
        java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("zenmelia_db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table channel(_id INTEGER PRIMARY KEY AUTOINCREMENT,channelId TEXT,channelName TEXT,sort TEXT)");
        // The other three tables take their column lists from EntityReflect on the entity classes.
        // Only the channel table is spelled out.
        old.execSQL("create table carportlist(_id INTEGER PRIMARY KEY AUTOINCREMENT," + EntityReflect.createTableSQL(CarTypeBean.class) + ")");
        old.execSQL("create table caogao(_id INTEGER PRIMARY KEY AUTOINCREMENT," + EntityReflect.createTableSQL(CaoGaoBean.class) + ")");
        old.execSQL("create table recent(_id INTEGER PRIMARY KEY AUTOINCREMENT," + EntityReflect.createTableSQL(CaoGaoBean.class) + ")");
        // Stamping version 2 and closing the file makes the app's open of zenmelia_db see an older
        // version.
        old.setVersion(2);
        old.close();
        ColumnService.channelManage = null; // the channel store opens this run's database
        ShadowChoreographer.setPaused(true); // the countdown moves only with the clock
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        CircleProgress skip = (CircleProgress) start.findViewById(R.id.ad_progress);
        assertTrue(AxBrowseSteps.waitFrames(() -> skip.getProgress() > 0));
        for (int i = 0; i < 60; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The main screen is opened from the intent the countdown produced, as a user would reach
        // it.
        MainActivity main = (MainActivity) AxBrowseSteps.open(AxBrowseSteps.next(start));
        // the home tab shows the server's channels, stored in the upgraded table
        assertTrue(AxBrowseSteps.waitFor(() -> AxBrowseSteps.shows(main, "Headlines") && AxBrowseSteps.shows(main, "Trips")));
    }

    @Test public void olderVersionGetsForcedUpdateDialog() throws Exception {
        StubServerHolder.start();
        // The package info is changed in place before MainActivity is built, so its update check
        // reads versionName 0.9.0.
        PackageInfo info = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "0.9.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The dialog comes after the update request returns, so the test waits for it.
        assertTrue(AxBrowseSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("New version 1.0.0", ((TextView) d.findViewById(R.id.update_title)).getText().toString());
        // below the lowest supported version the update can't be put off
        assertEquals(View.GONE, d.findViewById(R.id.update_id_cancel).getVisibility());
        // Tapping OK starts a VIEW intent for the APK URL.
        d.findViewById(R.id.update_id_ok).performClick();
        Intent download = AxBrowseSteps.next(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://cms.backend.example/api/resources/apk/app.apk", download.getDataString());
        // The dialog is still showing after OK, so a forced update cannot be left.
        assertTrue(d.isShowing());
    }

    /**
     * Returns the class of the single tab fragment that is added and not hidden. It fails on two
     * visible tabs or on none. Other fragments in the manager are ignored because only the five
     * tab classes count.
     */
    static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            boolean tab = f instanceof HomePageFragment || f instanceof BbsFragment || f instanceof CarPortFragment
                    || f instanceof VideoFragment || f instanceof PersonFragment;
            if (tab && f.isAdded() && !f.isHidden()) {
                // The check runs before the assignment, so finding a second visible tab fails the
                // test.
                assertFalse("two tabs shown", shown != null);
                shown = f.getClass();
            }
        }
        assertNotNull(shown);
        return shown;
    }
}
