/*
 * Robolectric tests that drive the fourth tab of MainActivity and the profile, follow, favourite,
 * history, content, settings and feedback screens it leads to, against the server that setUp
 * starts. Each test begins as a visitor, then logs in as a seed user or registers a new one before
 * building any screen, since the screens read the session from prefs(). Taps are followed either
 * by waitStarted, which checks the intent they launched after clearStarted has emptied the record,
 * or by waitFor on what the screen shows. Server-side effects are confirmed separately through
 * SelfMediaTestSupport calls retried with until.
 */
package com.zenmelia.zenmelia;

import static com.zenmelia.zenmelia.ZenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenmelia.zenmelia.activity.about.AboutActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.me.ReportActivity;
import com.zenmelia.zenmelia.activity.me.TipActivity;
import com.zenmelia.zenmelia.activity.me.collect.MyCollectActivity;
import com.zenmelia.zenmelia.activity.me.comment.MyCommentActivity;
import com.zenmelia.zenmelia.activity.me.content.ContentManageActivity;
import com.zenmelia.zenmelia.activity.me.follow.MyFollowActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.me.like.MyLikeActivity;
import com.zenmelia.zenmelia.activity.me.trail.MyTrailActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.setting.SettingActivity;
import com.zenmelia.zenmelia.activity.updateinfo.UpdateInfoActivity;
import com.zenmelia.zenmelia.activity.user.MessageActivity;
import com.zenmelia.zenmelia.activity.user.MyBadgeActivity;
import com.zenmelia.zenmelia.activity.user.MyForumActivity;
import com.zenmelia.zenmelia.activity.user.PendingActivity;
import com.zenmelia.zenmelia.activity.user.PersonalForumActivity;
import com.zenmelia.zenmelia.common.event.observer.impl.EventObserver;
import com.zenmelia.zenmelia.common.event.subject.impl.EventSubject;
import com.zenmelia.zenmelia.fragment.me.FragmentMe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The zenmelia "me" tab and its screens, with the stand-in server's seed users
 * (read only) or a user registered for the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenMeTest {

    /**
     * Runs before every test, so a test only has a user session if it calls logIn or register
     * itself; the visitor test relies on this.
     */
    @Before public void setUp() {
        StubServerHolder.start();
        asVisitor();
    }

    /** The main screen on its me tab, and the tab's view. */
    private static View meTab(ActivityController<MainActivity> main) throws InterruptedException {
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // A one-slot array, because the lambda handed to waitFor cannot assign a local variable;
        // it carries the found view out of the condition.
        View[] tab = new View[1];
        // The fragment transaction for the selected tab may not have run yet, so the condition is
        // retried until a FragmentMe exists and has inflated its view.
        waitFor("the me tab", () -> {
            // Every fragment the manager holds is scanned; if several FragmentMe instances had
            // views, the last one in the list would win.
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentMe && f.getView() != null) {
                    tab[0] = f.getView();
                }
            }
            // True only once a FragmentMe view has been stored, which ends the wait and makes the
            // return below non-null.
            return tab[0] != null;
        });
        // The view belongs to the fragment, so later findViewById calls on it see the tab's state
        // after resume and refresh as well.
        return tab[0];
    }

    /**
     * Clicks a view looked up inside the tab's view rather than the activity, after a 20 ms pause.
     */
    private static void tapIn(View tab, int id) throws InterruptedException {
        Thread.sleep(20);
        tab.findViewById(id).performClick();
    }

    /**
     * Walks every entry of the tab as a logged-in seed user and checks which activity each one
     * starts and with which extras.
     */
    @Test public void meTabShowsTheUserAndLeadsToEachScreen() throws Exception {
        logIn("dust_rider", "rider123");
        View tab = meTab(Robolectric.buildActivity(MainActivity.class).setup().visible());
        // The follow count of 2 comes from the server, so the test waits for it before reading the
        // name, which is filled in from the same user data.
        waitFor("the follow count", () -> "2".equals(((android.widget.TextView) tab.findViewById(R.id.tv_follow_num)).getText().toString()));
        assertEquals("dust_rider", ((android.widget.TextView) tab.findViewById(R.id.tv_user_name)).getText().toString());
        // With a session present, the login entry is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_login_btn).getVisibility());
        // Drops the intents recorded while building MainActivity, so each waitStarted below
        // matches only the intent its own tap launched.
        clearStarted();

        tapIn(tab, R.id.rl_user);
        Intent info = waitStarted(MyInfoActivity.class);
        // The profile entry passes this user's id as a string and from=2; the other profile tests
        // use from=2 for the user's own profile and from=1 for someone else's.
        assertEquals("1", info.getStringExtra("userId"));
        assertEquals(2, info.getIntExtra("from", 0));
        tapIn(tab, R.id.ll_my_collect_btn);
        waitStarted(MyCollectActivity.class);
        tapIn(tab, R.id.ll_my_comment_btn);
        waitStarted(MyCommentActivity.class);
        tapIn(tab, R.id.ll_my_like_btn);
        waitStarted(MyLikeActivity.class);
        tapIn(tab, R.id.ll_my_trail_btn);
        waitStarted(MyTrailActivity.class);
        tapIn(tab, R.id.ll_fans_btn);
        // The fans entry opens the follow screen with from=1; the default of 0 in getIntExtra
        // would show if the extra were absent.
        assertEquals(1, waitStarted(MyFollowActivity.class).getIntExtra("from", 0));
        tapIn(tab, R.id.rl_content_btn);
        // The content entry asks for the first tab, index 0; the default is -1 so that a missing
        // extra cannot pass as 0.
        assertEquals(0, waitStarted(ContentManageActivity.class).getIntExtra("index", -1));
        tapIn(tab, R.id.rl_message_btn);
        waitStarted(PendingActivity.class);
        tapIn(tab, R.id.rl_setting_btn);
        waitStarted(SettingActivity.class);
        tapIn(tab, R.id.rl_feedback_btn);
        waitStarted(ReportActivity.class);
    }

    /**
     * No logIn here, so this test runs on the visitor session that setUp left.
     */
    @Test public void aVisitorSeesTheLoginEntryAndIsAskedToLogIn() throws Exception {
        View tab = meTab(Robolectric.buildActivity(MainActivity.class).setup().visible());
        // Without a session the login entry shows and the user block is hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_login_btn).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_user).getVisibility());
        clearStarted();
        tapIn(tab, R.id.ll_my_collect_btn);
        // Favourites need a session, so a visitor is sent to LoginActivity instead.
        waitStarted(LoginActivity.class);
        tapIn(tab, R.id.rl_setting_btn);
        // Settings also redirect a visitor to LoginActivity.
        waitStarted(LoginActivity.class);
        tapIn(tab, R.id.rl_feedback_btn); // feedback needs no login
        waitStarted(ReportActivity.class);
    }

    /**
     * The same activity shows editing for the user's own profile (from=2) and a follow button for
     * another user (from=1).
     */
    @Test public void ownProfileOffersEditingAndAnotherUsersProfileOffersFollowing() throws Exception {
        logIn("dust_rider", "rider123");
        MyInfoActivity own = start(MyInfoActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), MyInfoActivity.class)
                .putExtra("from", 2).putExtra("userId", "1").putExtra("userType", 1));
        // The list content comes from the server, so visibility is checked only after the user's
        // thread has appeared.
        waitFor("own threads", () -> shown(own.findViewById(R.id.rv_forum)).contains("Rebuilt my 1998 Land Cruiser"));
        assertEquals(View.VISIBLE, own.findViewById(R.id.rl_editor_btn).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.img_follow).getVisibility());

        // Registering replaces the seed session, so the follow below is made by a fresh user who
        // does not yet follow user 3.
        String[] user = register();
        MyInfoActivity other = start(MyInfoActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), MyInfoActivity.class)
                .putExtra("from", 1).putExtra("userId", "3").putExtra("userType", 1));
        // Opens user 3 as someone else's profile and waits for that user's threads.
        waitFor("mud_fox's threads", () -> shown(other.findViewById(R.id.rv_forum)).contains("Meet-up in Chengdu on June 8"));
        assertEquals("mud_fox", text(other, R.id.tv_name));
        assertEquals(View.VISIBLE, other.findViewById(R.id.img_follow).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.rl_editor_btn).getVisibility());
        tap(other, R.id.img_follow);
        // The follow button's tag goes from "0" to "1" once the follow has been answered.
        waitFor("the follow", () -> "1".equals(other.findViewById(R.id.img_follow).getTag()));
        // Following someone must leave the stored session untouched; the user name in prefs is
        // still the one registered above.
        assertEquals(user[1], prefs().getSettingUserName());
    }

    /** A media author's own profile, as the me tab opens it, lists each of the author's three articles once. */
    @Test public void ownMediaProfileListsEachArticleOnce() throws Exception {
        // The seed media account, logged in by mobile number.
        logIn("13800000002", "torque123"); // Torque Weekly
        MyInfoActivity own = start(MyInfoActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), MyInfoActivity.class)
                .putExtra("from", 2).putExtra("userId", String.valueOf(prefs().getSettingId())).putExtra("userType", 2));
        tap(own, R.id.ll_tab_news_btn);
        waitFor("the name in the title", () -> "Torque Weekly".equals(text(own, R.id.top_toolbar_title)));
        waitFor("the articles", () -> shown(own.findViewById(R.id.rv_news)).contains("New Land Cruiser tested on the Tibetan plateau"));
        // Lets pending loads finish, so a second delivery of the same page would already have
        // added its rows before the count is read.
        settle();
        // Reads the adapter through presenterField; exactly 3 items means no article was added
        // twice.
        assertEquals(3, ((android.support.v7.widget.RecyclerView.Adapter<?>) presenterField(own, "mNewsAdapter")).getItemCount());
    }

    /**
     * The seed user's follows include one media account and one person, and the fans tab lists the
     * person.
     */
    @Test public void followsAndFans() throws Exception {
        logIn("dust_rider", "rider123");
        MyFollowActivity follows = start(MyFollowActivity.class);
        waitFor("the follows", () -> shown(follows.findViewById(R.id.rv_follow)).contains("Torque Weekly"));
        assertTrue(shown(follows.findViewById(R.id.rv_follow)).contains("mud_fox"));
        tap(follows, R.id.ll_fans_btn);
        waitFor("the fans", () -> shown(follows.findViewById(R.id.rv_fans)).contains("mud_fox"));
        // Switching to fans hides the follows container, so only one list shows at a time.
        assertEquals(View.GONE, follows.findViewById(R.id.cl_follow).getVisibility());
    }

    /** A followed user's row shows that user's own fan count: one, the follower, not one more. */
    @Test public void aFollowedUserShowsItsOwnFanCount() throws Exception {
        // The first registered user is the one to be followed; its id is captured now, before the
        // next register changes what prefs hold.
        String[] followed = register();
        String followedId = String.valueOf(prefs().getSettingId());
        // The second registration becomes the session that does the following.
        register();
        MyInfoActivity profile = start(MyInfoActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), MyInfoActivity.class)
                .putExtra("from", 1).putExtra("userId", followedId).putExtra("userType", 1));
        // Waits until the profile shows the followed name and the button tag "0", meaning not yet
        // followed, so the tap below follows rather than unfollows.
        waitFor("the follow button", () -> followed[1].equals(text(profile, R.id.tv_name)) && "0".equals(profile.findViewById(R.id.img_follow).getTag()));
        followAndWaitForTheNotice(profile);
        // The follower's token, read after the follow, asks the server directly whether the follow
        // was stored.
        String token = prefs().getSettingToken();
        assertTrue(SelfMediaTestSupport.until(() -> SelfMediaTestSupport.call("app/user/follow/list", "token", token).toString().contains(followed[1])));

        MyFollowActivity follows = start(MyFollowActivity.class);
        waitFor("the follow", () -> shown(follows.findViewById(R.id.rv_follow)).contains(followed[1]));
        // "1个粉丝" is the fan-count text for one fan; a count of 2 would mean the row added the
        // viewer's follow on top of the server's count, which already includes it.
        assertTrue(shown(follows.findViewById(R.id.rv_follow)), find(follows.findViewById(R.id.rv_follow), "1个粉丝") != null);
    }

    /**
     * Taps a profile's follow button and waits until the app tells the lists of the follow, as it
     * does once the server has answered, so that no later screen gets the notice.
     */
    static void followAndWaitForTheNotice(Activity profile) throws InterruptedException {
        // Collects event types delivered to the observer; any entry ends the wait below.
        List<String> notices = new java.util.ArrayList<>();
        EventObserver observer = new EventObserver() {
            @Override public void onChange(String eventType) { notices.add(eventType); }
        };
        // Registered before the tap, so a notice sent as soon as the server answers is not missed.
        EventSubject.getInstance().registerObserver("com.zenmelia.zenmelia.follow", observer);
        tap(profile, R.id.img_follow);
        // Returning only after the notice arrives keeps it from reaching screens that the calling
        // test opens next.
        waitFor("the follow notice", () -> !notices.isEmpty());
        // Removing the observer stops it from collecting notices from later follows made with the
        // same event key.
        EventSubject.getInstance().removeObserver("com.zenmelia.zenmelia.follow", observer);
    }

    /** A media author's profile opened to follow shows the author unfollowed, and a tap follows the author. */
    @Test public void aMediaProfileFollowsOnTheFirstTap() throws Exception {
        // A fresh user who follows nobody, so the media author starts unfollowed.
        register();
        MyInfoActivity profile = start(MyInfoActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), MyInfoActivity.class)
                .putExtra("from", 1).putExtra("userId", "4").putExtra("userType", 2));
        // Seed user 4 is opened as a media author (userType 2); the tag "0" confirms the
        // unfollowed state before the tap.
        waitFor("the follow button", () -> "Trail Cam".equals(text(profile, R.id.tv_name)) && "0".equals(profile.findViewById(R.id.img_follow).getTag()));
        followAndWaitForTheNotice(profile);
        String token = prefs().getSettingToken();
        assertTrue(SelfMediaTestSupport.until(() -> SelfMediaTestSupport.call("app/user/follow/list", "token", token).toString().contains("Trail Cam")));
        // One tap is enough: the tag is "1" once the server lists the follow.
        assertEquals("1", profile.findViewById(R.id.img_follow).getTag());
    }

    /** A follow ended on the follows list stays ended, with the fan count it left, when the list binds its rows again at its end. */
    @Test public void anUnfollowOnTheListStaysWhenItsRowIsBoundAgain() throws Exception {
        // Both users are made directly through the server; the second one's follows are what
        // MyFollowActivity lists.
        org.json.JSONObject followed = SelfMediaTestSupport.loginNewUser();
        org.json.JSONObject me = SelfMediaTestSupport.loginNewUser();
        // The second user follows the first through the server, so the list opens with a row whose
        // count is one fan.
        SelfMediaTestSupport.call("app/user/collect/new/media", "token", me.getString("token"), "id", String.valueOf(followed.getInt("id")));
        MyFollowActivity follows = start(MyFollowActivity.class);
        android.support.v7.widget.RecyclerView list = follows.findViewById(R.id.rv_follow);
        waitFor("the follow", () -> find(list, "1个粉丝") != null);
        // findViewById returns the first matching view, which is the only row's follow button;
        // clicking it ends the follow.
        list.findViewById(R.id.btn_follow_yellow_lin).performClick();
        // Waits until the server no longer lists the followed user before the list is made to bind
        // again.
        assertTrue(SelfMediaTestSupport.until(() -> !SelfMediaTestSupport.call("app/user/follow/list", "token", me.getString("token")).toString().contains(followed.getString("username"))));
        list.smoothScrollBy(0, 200); // at the list's end it asks for more and binds its rows again
        // "到底了" is the end-of-list footer; its appearance shows that the load-more request has
        // returned.
        waitFor("the list's end", () -> find(list, "到底了") != null);
        // "关注" is the follow label, so the row still offers following after being bound again
        // instead of reverting to followed.
        assertEquals("关注", ((android.widget.TextView) list.findViewById(R.id.btn_follow_white_text)).getText().toString());
        // The fan count stays at 0 after the rebind, rather than going back to the server's
        // earlier 1.
        assertTrue(shown(list), find(list, "0个粉丝") != null);
    }

    /**
     * Changes region, sex and avatar through UpdateInfoActivity, then opens a new instance to
     * check that the server kept the changes.
     */
    @Test public void editTheProfileRegionSexAndAvatar() throws Exception {
        String[] user = register();
        MyInfoActivity own = start(MyInfoActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), MyInfoActivity.class)
                .putExtra("from", 2).putExtra("userId", String.valueOf(prefs().getSettingUId())).putExtra("userType", 1));
        tap(own, R.id.rl_editor_btn);
        // follow turns the started intent into a running UpdateInfoActivity so its views can be
        // used.
        UpdateInfoActivity edit = follow(waitStarted(UpdateInfoActivity.class), UpdateInfoActivity.class);
        waitFor("the profile", () -> user[1].equals(text(edit, R.id.activity_update_info_username)));
        // "待完善" is the placeholder a newly registered user has in place of a region.
        assertEquals("待完善", text(edit, R.id.activity_update_info_region));

        // the picker offers the regions that getRegion brought: a person waits for them to come
        waitFor("the region list", () -> !((List<?>) presenterField(edit, "provinceList")).isEmpty());
        // No scrolling happens, so confirming stores the first province and city, which the next
        // line expects as Guangdong Guangzhou.
        tap(edit, R.id.activity_update_info_region_btn); // the picker starts on the first province and city
        tapInDialog("确定");
        waitFor("the new region", () -> "Guangdong Guangzhou".equals(text(edit, R.id.activity_update_info_region)));

        tap(edit, R.id.activity_update_info_sex_btn);
        tapInDialog("女");
        waitFor("the new sex", () -> "女".equals(text(edit, R.id.activity_update_info_sex)));

        // An 8 by 8 ARGB image compressed to PNG gives a small but decodable file to upload as the
        // avatar.
        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(edit, R.id.activity_update_info_icon_btn);
        // The icon button starts a picker for a result; the intent is taken from the shadow so
        // that the result can be delivered to it.
        Intent pick = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the picker with RESULT_OK and the file's Uri, as a gallery would.
        Shadows.shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload is done once prefs store an icon URL under the server's image host.
        waitFor("the new avatar", () -> prefs().getSettingIcon().startsWith("http://img.example/"));

        // A new activity loads the profile from the server again, so region and sex reflect what
        // was saved, not the old screen's state.
        UpdateInfoActivity again = start(UpdateInfoActivity.class);
        waitFor("the stored profile", () -> "Guangdong Guangzhou".equals(text(again, R.id.activity_update_info_region)));
        assertEquals("女", text(again, R.id.activity_update_info_sex));
    }

    /**
     * Starts from the tab, goes through the own profile to the editor, renames the user, and
     * checks the tab and profile after the change.
     */
    @Test public void changeTheUserNameFromTheMeTab() throws Exception {
        String[] user = register();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        View tab = meTab(main);
        clearStarted();
        tapIn(tab, R.id.rl_user);
        Intent profile = waitStarted(MyInfoActivity.class);
        // Runs the profile intent the tab launched and opens the editor from it.
        tap(follow(profile, MyInfoActivity.class), R.id.rl_editor_btn);
        UpdateInfoActivity edit = follow(waitStarted(UpdateInfoActivity.class), UpdateInfoActivity.class);
        waitFor("the profile", () -> user[1].equals(text(edit, R.id.activity_update_info_username)));

        tap(edit, R.id.activity_update_info_username_btn);
        // The name input is a dialog; the wait lasts until the latest dialog holds the input
        // field.
        waitFor("the name input", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_intr) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText name = input.findViewById(R.id.et_intr);
        // The input starts filled with the current name.
        assertEquals(user[1], name.getText().toString());
        // user[0] is the mobile; dropping its first five characters keeps the rest, so an
        // eleven-digit mobile gives "ranger" plus its last six digits, a name as unique as the
        // mobile.
        String newName = "ranger" + user[0].substring(5);
        name.setText(newName);
        input.findViewById(R.id.btn_submit).performClick();
        // The editor shows the new name only after the server has confirmed it with this toast.
        waitToast("修改成功");
        assertEquals(newName, text(edit, R.id.activity_update_info_username));
        // Passing MainActivity through pause and resume, as when returning from another screen,
        // lets the tab show the new name.
        main.pause().resume();
        assertEquals(newName, ((android.widget.TextView) tab.findViewById(R.id.tv_user_name)).getText().toString());

        // A second profile built from the tab's original intent loads its title from the server,
        // which must already hold the new name.
        MyInfoActivity again = follow(profile, MyInfoActivity.class);
        waitFor("the new name from the server", () -> newName.equals(text(again, R.id.top_toolbar_title)));
    }

    /**
     * Favourites an article and a thread from their own screens, confirms both on the server, then
     * finds them in MyCollectActivity.
     */
    @Test public void favouritesMadeInTheNewsAndForumScreensShowUp() throws Exception {
        register();
        NewsInfoActivity news = start(NewsInfoActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), NewsInfoActivity.class).putExtra("newsId", 1));
        // The tag is set once the article's favourite state has loaded, so the tap below adds the
        // favourite rather than toggling an unknown state.
        waitFor("the article's favourite mark", () -> news.findViewById(R.id.rl_collect).getTag() != null);
        tap(news, R.id.rl_collect);
        // Thread 101 is passed as a string id, unlike the article's integer id.
        ForumInfoOVActivity thread = start(ForumInfoOVActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), ForumInfoOVActivity.class).putExtra("forumId", "101"));
        waitFor("the thread's favourite mark", () -> thread.findViewById(R.id.rl_collect).getTag() != null);
        thread.findViewById(R.id.rl_collect).performClick();
        // the screens show nothing when the server has stored the favourites: ask the server
        String token = prefs().getSettingToken();
        assertTrue(SelfMediaTestSupport.until(() -> SelfMediaTestSupport.call("app/user/collect/forumList", "token", token).toString().contains("Meet-up in Chengdu on June 8")
                && SelfMediaTestSupport.call("app/user/collect/newsList", "token", token).toString().contains("New Land Cruiser tested on the Tibetan plateau")));

        // Opened only after the server lists both, so the lists load the stored favourites.
        MyCollectActivity collect = start(MyCollectActivity.class);
        waitFor("the thread", () -> shown(collect.findViewById(R.id.rv_forum)).contains("Meet-up in Chengdu on June 8"));
        // Threads show first; the articles tab must be selected before its list fills.
        tap(collect, R.id.ll_news_btn);
        waitFor("the article", () -> shown(collect.findViewById(R.id.rv_news)).contains("New Land Cruiser tested on the Tibetan plateau"));
    }

    @Test public void browsingHistoryListsWhatWasOpened() throws Exception {
        register();
        // Opening an article is all this test does to create history.
        NewsInfoActivity news = start(NewsInfoActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), NewsInfoActivity.class).putExtra("newsId", 4));
        waitFor("the article", () -> news.findViewById(R.id.rl_collect).getTag() != null); // its call marks it as seen
        MyTrailActivity trail = start(MyTrailActivity.class);
        // The article tab must be selected before its list fills.
        tap(trail, R.id.ll_news_btn);
        waitFor("the article", () -> shown(trail.findViewById(R.id.rv_news)).contains("Pickup sales up 20 percent this spring"));
        tap(trail, R.id.ll_forum_btn);
        // No thread was opened, so the thread tab shows its empty view.
        waitFor("no threads", () -> trail.findViewById(R.id.tv_forum_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * The seed media account lists its own articles, and after the tab switch its videos.
     */
    @Test public void myContentListsOwnArticlesAndVideos() throws Exception {
        logIn("Trail Cam", "trailcam1");
        ContentManageActivity content = start(ContentManageActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), ContentManageActivity.class).putExtra("index", 0));
        tap(content, R.id.ll_news_btn);
        waitFor("own articles", () -> shown(content.findViewById(R.id.rv_news)).contains("Our first overland trip: Sichuan to Yunnan"));
        tap(content, R.id.ll_video_btn);
        // the video cells show the cover and the view count: Trail Cam's two videos
        waitFor("own videos", () -> count(content.findViewById(R.id.rv_video), R.id.item_video_cover) == 2);
    }

    /**
     * Comments are checked as one seed user and likes as another, logging in again between the two
     * screens.
     */
    @Test public void myCommentsAndLikes() throws Exception {
        logIn("dust_rider", "rider123");
        MyCommentActivity comments = start(MyCommentActivity.class);
        waitFor("own comments", () -> shown(comments.findViewById(R.id.rv_forum)).contains("BFG KO2, 33 inch."));

        logIn("mud_fox", "fox12345");
        MyLikeActivity likes = start(MyLikeActivity.class);
        waitFor("liked articles", () -> shown(likes.findViewById(R.id.rv_news)).contains("New Land Cruiser tested on the Tibetan plateau"));
        // The likes screen hides its thread tab and shows only articles.
        assertEquals(View.GONE, likes.findViewById(R.id.ll_forum_btn).getVisibility());
    }

    @Test public void anotherUsersForumPageLeadsToTheirBoardsAndBadges() throws Exception {
        // Uses the visitor session from setUp; another user's page needs no login.
        PersonalForumActivity page = start(PersonalForumActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), PersonalForumActivity.class).putExtra("uid", "1"));
        waitFor("the threads", () -> shown(page.findViewById(R.id.activity_personal_forum_list)).contains("Rebuilt my 1998 Land Cruiser"));
        assertEquals("dust_rider", text(page, R.id.tv_user_name));
        // The group title comes with the user's data, next to the name.
        assertEquals("Trail Scout", text(page, R.id.activity_personal_forum_group_title));
        // Clears earlier intents, so the waits below match only the taps on this page.
        clearStarted();

        tap(page, R.id.activity_personal_forum_favorite_btn);
        MyForumActivity boards = follow(waitStarted(MyForumActivity.class), MyForumActivity.class);
        waitFor("the boards", () -> shown(boards.findViewById(R.id.activity_my_forum_list)).contains("Land Cruiser Club"));
        // The boards screen shows one board, the count matching the listed board.
        assertEquals("1", text(boards, R.id.activity_my_forum_num));

        tap(page, R.id.ll_badge_btn);
        MyBadgeActivity badges = follow(waitStarted(MyBadgeActivity.class), MyBadgeActivity.class);
        WebView web = badges.findViewById(R.id.activity_my_badge_web);
        // The badge screen builds HTML and loads it into the WebView; the shadow records the last
        // loaded data.
        waitFor("the badge page", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The page must name the user and group and mark an unearned badge as not yet gained; the
        // HTML is the failure message.
        assertTrue(html, html.contains("dust_rider") && html.contains("Trail Scout") && html.contains("Storyteller (not yet)"));
    }

    @Test public void pendingAndMessageScreens() throws Exception {
        PendingActivity pending = start(PendingActivity.class);
        // PendingActivity only shows a fixed placeholder text, which is found in the whole window.
        assertTrue(shown(pending.getWindow().getDecorView()).contains("该功能正在开发中，敬请期待"));
        MessageActivity messages = start(MessageActivity.class);
        settle();
        android.support.v7.widget.RecyclerView list = messages.findViewById(R.id.activity_message_list);
        // After settle the message list is still empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test public void settingsClearTheCacheShowAboutAndLogOut() throws Exception {
        register();
        // Seeds the cache size that settings should show before clearing.
        prefs().setSettingCache("120kb");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        View tab = meTab(main);
        clearStarted();
        tapIn(tab, R.id.rl_setting_btn);
        SettingActivity settings = follow(waitStarted(SettingActivity.class), SettingActivity.class);
        assertEquals("120kb", text(settings, R.id.activity_setting_cache_text));
        tap(settings, R.id.activity_setting_cache_btn);
        // Checked right after the tap, with no wait: clearing the cache sets the text to 0kb
        // before the tap returns.
        assertEquals("0kb", text(settings, R.id.activity_setting_cache_text));
        assertEquals("清理缓存成功!", ShadowToast.getTextOfLatestToast());

        tap(settings, R.id.activity_setting_about_btn);
        AboutActivity about = follow(waitStarted(AboutActivity.class), AboutActivity.class);
        // The about page shows the same version text as the settings screen.
        assertTrue(shown(about.getWindow().getDecorView()).contains(text(settings, R.id.activity_setting_version_text)));

        tap(settings, R.id.activity_setting_logout_btn);
        waitToast("登出成功");
        // Logging out finishes the settings screen, which leads back to the tab.
        assertTrue(settings.isFinishing());
        // The tab rereads the session on resume, so it falls back to its visitor state.
        main.pause().resume(); // back on the me tab
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_login_btn).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_user).getVisibility());
    }

    @Test public void sendFeedbackAndReportContent() throws Exception {
        String[] user = register();
        ReportActivity report = start(ReportActivity.class);
        // The contact field is prefilled with the registered mobile, user[0].
        assertEquals("the stored mobile is the contact", user[0], text(report, R.id.activity_report_contact_edit));
        Shadows.shadowOf(report).clickMenuItem(R.id.action_submit);
        // Submitting with empty feedback shows only a prompt toast and sends nothing; the screen
        // stays open for the text typed next.
        assertEquals("请输入用户反馈", ShadowToast.getTextOfLatestToast());
        type(report, R.id.activity_report_feedback_edit, "The trail map is great.");
        Shadows.shadowOf(report).clickMenuItem(R.id.action_submit);
        waitToast("发送成功");
        // The screen closes once the server has accepted the feedback.
        assertTrue(report.isFinishing());

        TipActivity tip = start(TipActivity.class, new Intent().setClass(RuntimeEnvironment.getApplication(), TipActivity.class)
                .putExtra("contentId", "2").putExtra("contentType", 1));
        type(tip, R.id.activity_report_feedback_edit, "Spam");
        Shadows.shadowOf(tip).clickMenuItem(R.id.action_submit);
        waitToast("操作成功");
        // Like the feedback screen, the report screen finishes once its submit succeeds.
        assertTrue(tip.isFinishing());
    }
}
