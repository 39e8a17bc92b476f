/*
 * Robolectric tests of the video tab's list and the video detail screen against the stub server.
 * video opens the detail screen for an "nid" extra and waits until a title beginning "Video: "
 * shows. count parses a numeric TextView, and drawable returns the resource id an ImageView's
 * drawable was created from, so like and favourite states are checked by icon. The tests reopen a
 * video's page to show that likes, dislikes, favourites and comments were stored by the server,
 * not just shown by the screen.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.ui.homepage.HomePageComment;
import com.zenmelia.ax.ui.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** ax video tab: the list of videos and a video's page with comments, like and favourite (job 20). */
@RunWith(RobolectricTestRunner.class)
public class AxVideoTest {

    /**
     * Each call starts a new VideoActivity, so a later call reads state fresh from the server
     * instead of reusing the earlier screen.
     */
    static Activity video(String nid) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        i.putExtra("nid", nid);
        Activity v = AxBrowseSteps.start(VideoActivity.class, i);
        AxBrowseSteps.waitText(v, "Video: ");
        return v;
    }

    static int count(Activity a, int id) {
        // parseInt throws NumberFormatException on empty or non-numeric text, so it is only called
        // after video() has waited for the page to load.
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    static int drawable(Activity a, int id) {
        // Comparing the id the drawable was created from against R.drawable ids tells which icon
        // variant, plain or highlighted, is shown.
        return Shadows.shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test public void videoTabListsVideosAndOneOpens() throws Exception {
        StubServerHolder.start();
        MainActivity main = AxBrowseSteps.start(MainActivity.class, null);
        // Clicking the tab's radio button switches the main screen to videos, and settle lets the
        // tab's content start loading.
        main.findViewById(R.id.rb_tab_video).performClick();
        AxBrowseSteps.settle();
        AbsListView list = (AbsListView) main.findViewById(R.id.lv_pulltorefresh);
        // The test waits for at least two items before searching, because both titles below must
        // be found in the list.
        assertTrue(AxBrowseSteps.waitFor(() -> list.getAdapter().getCount() >= 2));
        assertNotNull(AxBrowseSteps.scrollTo(list, "Video: fitting a snorkel in 20 minutes"));
        TextView dunes = AxBrowseSteps.scrollTo(list, "Video: crossing the Dzungarian dunes");
        assertNotNull(dunes);
        assertTrue(AxBrowseSteps.shows(list, "03:12"));
        // getChildAt counts only visible rows, so the row for adapter position pos is child pos
        // minus the first visible position.
        int pos = list.getPositionForView(dunes);
        TextView plays = list.getChildAt(pos - list.getFirstVisiblePosition()).findViewById(R.id.tv_homepage_newitem_video_playCount);
        // The play-count label must be one or more digits followed by the fixed suffix.
        assertTrue(plays.getText().toString().matches("\\d+次播放"));
        // pos is passed as both position and id, and the item click handler is expected to start
        // VideoActivity.
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
        Intent open = AxBrowseSteps.next(main);
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        // The dunes video carries nid "5" in the stub data, which the third test also opens
        // directly.
        assertEquals("5", open.getStringExtra("nid"));

        Activity v = AxBrowseSteps.open(open);
        AxBrowseSteps.waitText(v, "Video: crossing the Dzungarian dunes");
        assertTrue(AxBrowseSteps.shows(v, "Tyre pressure and momentum."));
        // the related video of the same channel
        assertTrue(AxBrowseSteps.shows(v, "Our first overland trip"));
    }

    @Test public void commentLikeAndFavouriteAVideo() throws Exception {
        StubServerHolder.start();
        UserDataBean me = AxBrowseSteps.newUser("ax10v");
        Activity v = video("6");
        // The like count is read first, so the later checks compare with +1 whatever the stub
        // server started with.
        int likes = count(v, R.id.like_count);
        // The favourite icon starts in its plain form; the reopened page must show the highlighted
        // form.
        assertEquals(R.drawable.tabbar_collection, drawable(v, R.id.iv_news_collect));

        v.findViewById(R.id.like_button).performClick();
        assertTrue(AxBrowseSteps.waitFor(v.findViewById(R.id.like_button)::isClickable)); // again when the server has answered
        assertEquals(likes + 1, count(v, R.id.like_count));
        v.findViewById(R.id.iv_news_collect).performClick();
        assertTrue(AxBrowseSteps.waitFor(v.findViewById(R.id.iv_news_collect)::isClickable));

        // Adding the username keeps the comment text unique to this test's user, so the search
        // cannot match an older comment.
        String text = "Which sealant? " + me.username;
        v.findViewById(R.id.rl_news_write).performClick();
        Intent compose = AxBrowseSteps.next(v);
        assertEquals(HomePageComment.class.getName(), compose.getComponent().getClassName());
        // The shared send helper from AxNewsTest completes the compose intent and posts the
        // comment.
        AxNewsTest.send(v, compose, text);
        AbsListView comments = (AbsListView) v.findViewById(R.id.lv_news_comments);
        assertNotNull(AxBrowseSteps.scrollTo(comments, text));

        // stored: the page opened again shows the like, the favourite and the comment
        Activity again = video("6");
        // A fresh screen shows the highlighted like icon, which can only come from state stored on
        // the server.
        assertEquals(R.drawable.detail_video_like_highlighted, drawable(again, R.id.like_button));
        assertEquals(likes + 1, count(again, R.id.like_count));
        assertEquals(R.drawable.tabbar_collection_highlighted, drawable(again, R.id.iv_news_collect));
        assertNotNull(AxBrowseSteps.scrollTo((AbsListView) again.findViewById(R.id.lv_news_comments), text));
    }

    @Test public void likeIsNotRepeatedAndDislikeTakesItBack() throws Exception {
        StubServerHolder.start();
        AxBrowseSteps.newUser("ax10d");
        Activity v = video("5");
        int likes = count(v, R.id.like_count), dislikes = count(v, R.id.unlike_count);
        v.findViewById(R.id.like_button).performClick();
        assertTrue(AxBrowseSteps.waitFor(v.findViewById(R.id.like_button)::isClickable));
        // The second like is refused on the client with a toast, so the latest toast is read right
        // away without waiting.
        v.findViewById(R.id.like_button).performClick();
        assertEquals("请不要重复操作", ShadowToast.getTextOfLatestToast());
        // Reopening proves the refused second like was not counted: the total is only one above
        // the starting count.
        Activity again = video("5");
        assertEquals(likes + 1, count(again, R.id.like_count));
        // Disliking a liked video takes the like back: the third page shows the original like
        // count and one more dislike.
        again.findViewById(R.id.unlike_button).performClick();
        assertTrue(AxBrowseSteps.waitFor(again.findViewById(R.id.unlike_button)::isClickable));
        Activity third = video("5");
        assertEquals(likes, count(third, R.id.like_count));
        assertEquals(dislikes + 1, count(third, R.id.unlike_count));
        assertEquals(R.drawable.detail_video_dislike_highlighted, drawable(third, R.id.unlike_button));
    }
}
