/*
 * Drives the self-media author screens under Robolectric against a server that each test starts
 * first. The screens covered are the authors list grouped by class, following an author from a
 * row, the author page reached from the list or from the video player, its fans count, and a
 * visitor's follow. Each test logs in a new user or a visitor, starts an activity and asserts on
 * its views. It also reads the same data back through call, so what the screen shows and what the
 * server holds are checked against each other. Values such as fansNum are read before an action
 * and compared after it, so no expected count is hard-coded.
 */
package com.zenmelia.zenmelia;

import static com.zenmelia.zenmelia.SelfMediaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.activity.user.MediaUserAllActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 6: self-media authors listed by class, followed, and an author's page with news and videos. */
@RunWith(RobolectricTestRunner.class)
public class ZenSelfMediaTest {

    @Test public void authorsByClassAndFollowOne() throws Exception {
        StubServerHolder.start();
        JSONObject me = loginNewUser();
        MediaUserAllActivity a = start(MediaUserAllActivity.class);
        View right = a.getMediaUserContent();
        // The two Chinese-titled groups are expected alongside the three class titles the server
        // sends; containsAll checks membership, not order.
        assertTrue(until(() -> texts(a.getGroupTitles()).containsAll(Arrays.asList("推荐", "全部", "Reviews", "Travel", "Tech"))));
        // first the recommended authors: the one with the most fans on top
        String top = call("app/user/by/classify/media/list", "id", "-1").getJSONObject("data").getJSONArray("dataList").getJSONObject(0).getString("name");
        // top was read from the server's list for class id -1 just before, so this check follows
        // whatever author the server puts first rather than a fixed name.
        assertTrue(until(() -> texts(right).contains(top)));

        row(a.getGroupTitles(), "Travel").performClick();
        // The top title is asserted without until, so it must change on the click itself; only the
        // list reload is waited for.
        assertEquals("Travel", a.getTopTitle().getText().toString());
        // Torque Weekly being absent shows the list was replaced by the Travel authors, not
        // appended to.
        assertTrue(until(() -> texts(right).contains("Trail Cam") && !texts(right).contains("Torque Weekly")));

        View row = row(right, "Trail Cam");
        // The follow button is found inside the row located by the author's name, so the tap lands
        // on Trail Cam and not on whichever row comes first.
        row.findViewById(R.id.btn_follow_yellow_lin).performClick();
        // The label is checked at once, without until, so the button must switch on the click and
        // not only after the server answers.
        assertEquals("已关注", ((TextView) row.findViewById(R.id.btn_follow_white_text)).getText().toString());
        String token = me.getString("token");
        // The server side of the follow is read through the user's follow list with the login
        // token, and polled since the request may land after the click returns.
        assertTrue(until(() -> call("app/user/follow/list", "token", token).toString().contains("Trail Cam")));

        // Tapping the row body, not its button, opens the author page; Robolectric only records
        // the intent, which is then inspected.
        row.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalMediaActivity.class.getName(), next.getComponent().getClassName());
        // The author id travels as a String extra; in this seed Trail Cam has id 4.
        assertEquals("4", next.getStringExtra("userId"));
    }

    /** A follow tapped in the authors list stays on its row when the list, come to its end, binds its rows again. */
    @Test public void aFollowStaysOnItsRowWhenTheListBindsAgain() throws Exception {
        StubServerHolder.start();
        loginNewUser();
        MediaUserAllActivity a = start(MediaUserAllActivity.class);
        android.support.v7.widget.RecyclerView right = a.getMediaUserContent();
        assertTrue(until(() -> texts(a.getGroupTitles()).contains("Travel")));
        row(a.getGroupTitles(), "Travel").performClick();
        // Waiting for Torque Weekly to be gone makes sure the Travel list has replaced the first
        // one before its row is used.
        assertTrue(until(() -> texts(right).contains("Trail Cam") && !texts(right).contains("Torque Weekly")));
        row(right, "Trail Cam").findViewById(R.id.btn_follow_yellow_lin).performClick();
        right.smoothScrollBy(0, 200); // the list's end: it asks for more, finds none and binds its rows again
        assertTrue(until(() -> texts(right).contains("到底了")));
        // The row is looked up by name again after the rebinding, so the check reads whatever view
        // is now bound to Trail Cam and not the one tapped before.
        assertEquals("已关注", ((TextView) row(right, "Trail Cam").findViewById(R.id.btn_follow_white_text)).getText().toString());
    }

    /** From the video player the author's icon opens the author's page: news, then the videos tab, and a video plays the author's videos. */
    @Test public void authorPageFromTheVideoFeed() throws Exception {
        StubServerHolder.start();
        loginNewUser();
        // The "int:" prefix marks the extras that start must put as ints; video 1 with type 1 and
        // param 1 are the same extras the video tab sends for its first video.
        VideoInfoScrollActivity player = start(VideoInfoScrollActivity.class, "videoId", "int:1", "type", "int:1", "param", "1");
        assertTrue(until(() -> player.getRv().getChildCount() > 0 && texts(player.getRv().getChildAt(0)).contains("Dune crossing at sunset")));
        // The icon on the first player page opens the author page; the test then starts that page
        // itself with the same userId, since the started intent is only recorded.
        player.getRv().getChildAt(0).findViewById(R.id.activity_video_user_icon).performClick();
        Intent toAuthor = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(PersonalMediaActivity.class.getName(), toAuthor.getComponent().getClassName());

        PersonalMediaActivity page = start(PersonalMediaActivity.class, "userId", toAuthor.getStringExtra("userId"));
        assertTrue(until(() -> "Trail Cam".equals(page.getUserName().getText().toString())));
        assertTrue(until(() -> texts(page.getRecyclerView()).contains("Our first overland trip: Sichuan to Yunnan")));

        page.getVideoBtn().performClick();
        // The video panel is asserted visible without waiting, so the tab tap must show it on the
        // click.
        assertEquals(View.VISIBLE, page.getRlVideo().getVisibility());
        // The grid must hold exactly videos 1 and 2 in that order, not just contain them.
        assertTrue(until(() -> shownIds(page.getRvVideo()).equals(Arrays.asList(1, 2))));
        withTag(page.getRvVideo(), 1).performClick();
        Intent toVideos = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(1, toVideos.getIntExtra("videoId", 0));
        // Opening a video from an author's page switches the player to type 4 with the author id 4
        // as param.
        assertEquals(4, toVideos.getIntExtra("type", 0));
        assertEquals("4", toVideos.getStringExtra("param"));
        VideoInfoScrollActivity run = start(VideoInfoScrollActivity.class, "videoId", "int:" + toVideos.getIntExtra("videoId", 0),
                "type", "int:4", "param", "4");
        assertTrue(until(() -> run.getRv().getChildCount() > 0 && texts(run.getRv().getChildAt(0)).contains("Dune crossing at sunset")));
        // Two pages in the player match the two videos in the author's grid, so the player lists
        // only that author's videos.
        assertEquals(2, run.getRv().getAdapter().getItemCount());
    }

    /** An author's page shows the fans count the server gives, before and after the user follows the author. */
    @Test public void authorPageShowsTheServersFansCount() throws Exception {
        StubServerHolder.start();
        loginNewUser();
        PersonalMediaActivity page = start(PersonalMediaActivity.class, "userId", "2");
        // Both the follow label and the fans number must settle before before is read, so the
        // count starts from what the page shows.
        assertTrue(until(() -> "关注".equals(page.getFollowText().getText().toString())
                && String.valueOf(fansOf2()).equals(page.getMyInfoFansNum().getText().toString())));
        int before = fansOf2();
        page.getFollowBtn().performClick();
        // Only the server count is polled after the tap; the open page's number is not checked
        // here.
        assertTrue(until(() -> fansOf2() > before));

        // A second page for the same author has to load the followed label and the new count
        // itself, which shows both come from the server on load.
        PersonalMediaActivity again = start(PersonalMediaActivity.class, "userId", "2");
        assertTrue(until(() -> "已关注".equals(again.getFollowText().getText().toString())));
        assertEquals(String.valueOf(fansOf2()), again.getMyInfoFansNum().getText().toString());
    }

    /**
     * Reads author 2's fansNum straight from the media info endpoint, so the tests compare against
     * whatever count the server holds.
     */
    static int fansOf2() throws Exception {
        return call("app/user/media/info", "id", "2").getJSONObject("data").getJSONObject("info").getInt("fansNum");
    }

    /** A visitor's follow tap asks for a login first; nothing is followed. */
    @Test public void visitorFollowGoesToLogin() throws Exception {
        StubServerHolder.start();
        loginVisitor();
        PersonalMediaActivity page = start(PersonalMediaActivity.class, "userId", "2");
        // The count is taken before the tap so the last assertion can show the visitor's tap
        // changed nothing on the server.
        int fans = call("app/user/media/info", "id", "2").getJSONObject("data").getJSONObject("info").getInt("fansNum");
        page.getFollowBtn().performClick();
        idle();
        // The login screen must be the next activity started from the page.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(fans, call("app/user/media/info", "id", "2").getJSONObject("data").getJSONObject("info").getInt("fansNum"));
    }
}
