/*
 * Exercises the video features under Robolectric against a server that each test starts first. The
 * features are the video tab's bars reached by launching through the splash screen, and the
 * scrolling player with its comments and its swipe to the next video. Also covered are a like kept
 * across rebinding, and like, favourite and share in the single-video player. The last two are
 * deleting one's own video and a visitor's refused like. Apart from the launch test, each test
 * logs in a new user or a visitor before starting a screen. Server values are read through call
 * before an action and compared after it, so the tests do not depend on seed counts.
 */
package com.zenmelia.zenmelia;

import static com.zenmelia.zenmelia.SelfMediaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.search.SearchPageActivity;
import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;
import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;
import com.zenmelia.zenmelia.common.widget.commentdialog.CommentDialog;
import com.zenmelia.zenmelia.fragment.video.FragmentVideo;
import com.zenmelia.zenmelia.fragment.video.comment.ComDialogFragment;
import com.zenmelia.zenmelia.fragment.video.f1.FragmentVideoDefault;
import com.zenmelia.zenmelia.presenter.adapter.home.tab.FragmentHomeTabPagerAdapter;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 20: watching videos, their comments, likes, favourites, shares and deleting one's own. */
@RunWith(RobolectricTestRunner.class)
public class ZenVideoTest {

    /** From the launcher: the video tab's bars, the "Hot" bar lists its videos, a tap opens the scrolling player on it. */
    @Test public void videoTabListsVideosByBar() throws Exception {
        StubServerHolder.start();
        // Reaches MainActivity by launching SplashActivity through ScreenMain.land, so the video
        // tab is checked as a user arriving from the launcher sees it.
        MainActivity main = (MainActivity) ScreenMain.land(SplashActivity.class, null, 3);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        idle();
        FragmentVideo tab = null;
        // Selecting tab index 2 of the bottom bar attaches the video fragment, which is then found
        // by type; if several were attached, the last one found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentVideo) tab = (FragmentVideo) f;
        // tab is copied into the effectively final video so the lambdas below can capture it.
        FragmentVideo video = tab;
        // The bar titles are only read after the pager adapter reports two pages.
        assertTrue(until(() -> video.getViewPager().getAdapter().getCount() == 2));
        assertEquals(Arrays.asList("Hot", "Trails"), texts(video.getTabTl()));
        video.getTabTl().setCurrentTab(0);
        idle();
        FragmentVideoDefault hot = (FragmentVideoDefault) ((FragmentHomeTabPagerAdapter) video.getViewPager().getAdapter()).getItem(0);
        assertTrue(until(() -> texts(hot.getRecyclerView()).containsAll(Arrays.asList("Dune crossing at sunset", "Snorkel fitting"))));
        // Rock crawl in the rain is not in this bar's list, which shows the list holds only the
        // Hot bar's videos.
        assertFalse(texts(hot.getRecyclerView()).contains("Rock crawl in the rain"));

        View first = withText(hot.getRecyclerView(), "Dune crossing at sunset");
        while (first.getParent() != hot.getRecyclerView()) first = (View) first.getParent();
        first.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VideoInfoScrollActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("videoId", 0));
        // The player is opened on video 1 with param as the String 1, the same extras the player
        // tests start with.
        assertEquals("1", next.getStringExtra("param"));

        // The search button lives in the fragment's own view, not the activity's.
        video.getView().findViewById(R.id.fragment_video_search_btn).performClick();
        idle();
        assertEquals(SearchPageActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void videoOpensWithCommentsAndAPostedCommentIsListed() throws Exception {
        StubServerHolder.start();
        JSONObject me = loginNewUser();
        // The newest comment is read from the server first, so the dialog check does not rely on
        // seed text.
        String newest = call("app/video/comment/list", "id", "1").getJSONObject("data").getJSONArray("dataList").getJSONObject(0).getString("content");
        VideoInfoScrollActivity a = start(VideoInfoScrollActivity.class, "videoId", "int:1", "type", "int:1", "param", "1");
        assertTrue(until(() -> a.getRv().getChildCount() > 0 && texts(a.getRv().getChildAt(0)).contains("Dune crossing at sunset")));
        View page = a.getRv().getChildAt(0);

        page.findViewById(R.id.activity_video_comment_lin).performClick();
        idle();
        // The comment sheet is found by the tag commontFragment as it stands.
        ComDialogFragment com = (ComDialogFragment) a.getSupportFragmentManager().findFragmentByTag("commontFragment");
        assertTrue(until(() -> texts(com.getView()).contains(newest)));

        com.getView().findViewById(R.id.tv).performClick();
        idle();
        // The text entry dialog opened by the sheet's tv view is found under the tag comment.
        CommentDialog dialog = (CommentDialog) a.getSupportFragmentManager().findFragmentByTag("comment");
        // Appending the new user's mobile makes the comment unique per run, so a match cannot come
        // from an earlier comment.
        String mine = "Which camera was that? " + me.getString("mobile");
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_comment_content)).setText(mine);
        dialog.getDialog().findViewById(R.id.dialog_comment_send).performClick();
        assertTrue(until(() -> texts(com.getView()).contains(mine)));
        // The posted comment must now be first in the server's list, the same place newest was
        // read from.
        assertEquals(mine, call("app/video/comment/list", "id", "1").getJSONObject("data").getJSONArray("dataList").getJSONObject(0).getString("content"));
    }

    /** Swiping up in the player goes to the bar's next video and plays it (the stand-in player: state only); it is kept as watched. */
    @Test public void scrollToTheNextVideoAndPlayIt() throws Exception {
        StubServerHolder.start();
        JSONObject me = loginNewUser();
        VideoInfoScrollActivity a = start(VideoInfoScrollActivity.class, "videoId", "int:1", "type", "int:1", "param", "1");
        // More than one item is needed for there to be a next video to scroll to.
        assertTrue(until(() -> a.getRv().getAdapter() != null && a.getRv().getAdapter().getItemCount() > 1));
        a.getRv().smoothScrollToPosition(1);
        // A single child means the player shows one full page at a time, and that page must now be
        // Snorkel fitting.
        assertTrue(until(() -> a.getRv().getChildCount() == 1 && texts(a.getRv().getChildAt(0)).contains("Snorkel fitting")));
        // A GONE play icon is what this test takes as the playing state.
        assertEquals(View.GONE, a.getRv().getChildAt(0).findViewById(R.id.activity_video_play_icon).getVisibility());
        String token = me.getString("token");
        // The swipe must be recorded in the user's footmark list, read with the login token.
        assertTrue(until(() -> call("app/footmark/videoList", "token", token).toString().contains("Snorkel fitting")));
    }

    /** A like on a player page is still shown when the list, come to its end, binds its pages again and the user goes back to it. */
    @Test public void aLikeStaysOnItsPageWhenThePagesAreBoundAgain() throws Exception {
        StubServerHolder.start();
        loginNewUser();
        VideoInfoScrollActivity a = start(VideoInfoScrollActivity.class, "videoId", "int:1", "type", "int:1", "param", "1");
        assertTrue(until(() -> a.getRv().getChildCount() > 0 && a.getRv().getAdapter().getItemCount() > 1));
        // The like is made on the first page before any scrolling, so rebinding later has to
        // restore it.
        a.getRv().getChildAt(0).findViewById(R.id.activity_video_like_lin).performClick();
        idle();
        a.getRv().smoothScrollToPosition(1); // the last page: the list asks for more, finds none and binds its pages again
        // The refresh layout's end text shows the load-more ran, after which the pages are bound
        // again.
        assertTrue(until(() -> texts(a.getRefreshLayout()).contains("没有更多数据了")));
        a.getRv().smoothScrollToPosition(0);
        assertTrue(until(() -> a.getRv().getChildCount() == 1 && texts(a.getRv().getChildAt(0)).contains("Dune crossing at sunset")));
        // The like button's tag must be the String 1 on this page after the rebinding and the
        // scroll back.
        assertEquals("1", a.getRv().getChildAt(0).findViewById(R.id.activity_video_like_lin).getTag());
    }

    /** Like and favourite a video; sharing to WeChat finds no client (the stand-in), so the share count stays. */
    @Test public void likeFavouriteAndShareAVideo() throws Exception {
        StubServerHolder.start();
        JSONObject me = loginNewUser();
        // The share count is read first so the WeChat tap can be shown to leave it unchanged.
        int shares = call("app/video/info", "id", "2").getJSONObject("data").getJSONObject("info").getInt("shareNum");
        VideoPlayActivity a = start(VideoPlayActivity.class, "videoId", "int:2");
        assertTrue(until(() -> texts(a.getWindow().getDecorView()).contains("Snorkel fitting")));
        TextView likes = a.findViewById(R.id.activity_video_like_text);
        // The shown like count is parsed as the base, so the +1 below holds for any seed count.
        int before = Integer.parseInt(likes.getText().toString());
        a.findViewById(R.id.activity_video_like_lin).performClick();
        idle();
        assertEquals(String.valueOf(before + 1), likes.getText().toString());

        a.findViewById(R.id.ll_share).performClick();
        idle();
        View sheet = lastDialog();
        // The share sheet hides delete for a video the user does not own.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_delete).getVisibility());
        sheet.findViewById(R.id.ll_collect).performClick();
        idle();
        sheet.findViewById(R.id.ll_wechat).performClick();
        idle();

        String token = me.getString("token");
        // Favourite and like are checked together through the server's flags for this token.
        assertTrue(until(() -> call("app/video/info", "id", "2", "token", token).getJSONObject("data").getJSONObject("info").getInt("isCollect") == 1
                && call("app/video/info", "id", "2", "token", token).getJSONObject("data").getJSONObject("info").getInt("isLike") == 1));
        JSONObject info = call("app/video/info", "id", "2", "token", token).getJSONObject("data").getJSONObject("info");
        assertEquals(before + 1, info.getInt("likeNum"));
        assertEquals(shares, info.getInt("shareNum"));
        // The screen's share text must equal the count read before the share attempt.
        assertEquals(String.valueOf(shares), ((TextView) a.findViewById(R.id.tv_share)).getText().toString());
    }

    /** The owner deletes a video of their own from its share sheet; the screen closes and the video is gone. */
    @Test public void deleteOwnVideo() throws Exception {
        StubServerHolder.start();
        JSONObject me = loginNewUser();
        // recordedVideo adds a video owned by the new user, so the share sheet offers delete to
        // this user.
        int id = recordedVideo(me.getInt("id"), "My first clip");
        VideoPlayActivity a = start(VideoPlayActivity.class, "videoId", "int:" + id);
        assertTrue(until(() -> texts(a.getWindow().getDecorView()).contains("My first clip")));
        a.findViewById(R.id.ll_share).performClick();
        idle();
        View delete = lastDialog().findViewById(R.id.ll_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idle();
        // The confirm dialog's button is matched by its literal text.
        clickText(lastDialog(), "确定");
        assertTrue(until(a::isFinishing));
        // After the delete, the info endpoint answers with recode 10007 for that id.
        assertEquals(10007, call("app/video/info", "id", String.valueOf(id)).getInt("recode"));
    }

    /** A visitor's like is refused by the server (10006) and its message shown; the count on the server stays. */
    @Test public void visitorCannotLike() throws Exception {
        StubServerHolder.start();
        loginVisitor();
        // likeNum is read before the tap so the check is relative to whatever the server holds.
        int likes = call("app/video/info", "id", "3").getJSONObject("data").getJSONObject("info").getInt("likeNum");
        VideoPlayActivity a = start(VideoPlayActivity.class, "videoId", "int:3");
        assertTrue(until(() -> texts(a.getWindow().getDecorView()).contains("Rock crawl in the rain")));
        a.findViewById(R.id.activity_video_like_lin).performClick();
        assertTrue(until(() -> "please log in first".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(likes, call("app/video/info", "id", "3").getJSONObject("data").getJSONObject("info").getInt("likeNum"));
    }
}
