/*
 * Robolectric tests of following between users: a home page follows and unfollows, the fans count
 * and fans list reflect it, and the friends picker lists the people the signed-in user follows.
 * Each test makes fresh users with AxPersonSteps.newUser, so their counts start at zero. In the
 * first test the second user created is the one that appears on the first user's fans list, so the
 * latest user made acts as the viewer. rows turns a list's adapter data into searchable text, so
 * checks do not depend on which rows happen to be bound.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.commons.qr.MineEncodeActivity;
import com.zenmelia.ax.ui.person.FansListActivity;
import com.zenmelia.ax.ui.person.PersonalDetailes;
import com.zenmelia.ax.ui.person.PersonalFriendsActivity;
import com.zenmelia.ax.ui.person.PersonalHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ax layer: a user's home page with follow / unfollow, fans and follows, details and QR card. */
@RunWith(RobolectricTestRunner.class)
public class AxFollowTest {
    /**
     * Runs before each test, ahead of any screen start.
     */
    @Before public void server() {
        StubServerHolder.start();
    }

    /**
     * Opens a home page by its uid extra. Tests open a new page to read counts loaded after a
     * change, rather than re-reading a page opened earlier.
     */
    static PersonalHomeActivity homeOf(String uid) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalHomeActivity.class).putExtra("uid", uid);
        PersonalHomeActivity home = AxPersonSteps.start(PersonalHomeActivity.class, i);
        return home;
    }

    /** The text of every row a list's adapter holds (header and footer rows left out). */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = list.getAdapter();
        // Each non-null item is serialized with Gson, one per line, so a username can be found in
        // whichever field of a row holds it.
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item != null) sb.append(new com.google.gson.Gson().toJson(item)).append('\n');
        }
        return sb.toString();
    }

    @Test public void followAUserFromTheHomePageThenSeeFansAndUnfollow() throws Exception {
        UserDataBean other = AxPersonSteps.newUser("host");
        UserDataBean me = AxPersonSteps.newUser("fan");
        PersonalHomeActivity home = homeOf(other.uid);
        assertTrue(AxPersonSteps.waitFor(() -> other.username.equals(AxPersonSteps.text(home, R.id.tv_uname))));
        // A freshly made user starts with no fans.
        assertEquals("0", AxPersonSteps.text(home, R.id.tv_fan));

        AxPersonSteps.click(home, R.id.guanzhu);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.toasted("添加关注成功")));
        // The count is read on a newly opened page, which loads it after the follow.
        PersonalHomeActivity again = homeOf(other.uid);
        assertTrue(AxPersonSteps.waitFor(() -> "1".equals(AxPersonSteps.text(again, R.id.tv_fan))));

        // The fans area of the first page opens the fans list, which must include the follower.
        AxPersonSteps.click(home, R.id.ll_fan);
        Activity fans = AxPersonSteps.follow(home);
        assertEquals(FansListActivity.class, fans.getClass());
        assertTrue(AxPersonSteps.waitFor(() -> rows(fans.findViewById(R.id.lv_pulltorefresh)).contains(me.username)));

        // my own follows, as the @-friends picker lists them
        Activity friends = AxPersonSteps.start(PersonalFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalFriendsActivity.class).putExtra("from", 1));
        // Lets the picker finish its first load before its rows are polled.
        AxPersonSteps.settle();
        assertTrue(AxPersonSteps.waitFor(() -> rows(friends.findViewById(R.id.lv_mine_friends)).contains(other.username)));

        // The follow button on the page opened after the follow is clicked again, this time to
        // unfollow.
        AxPersonSteps.click(again, R.id.guanzhu);
        // the open friends picker hears "update_friends" and reloads: no follows left
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.toasted("暂无好友")));
        PersonalHomeActivity after = homeOf(other.uid);
        // A newly opened page reads the fans count back at 0.
        assertTrue(AxPersonSteps.waitFor(() -> "0".equals(AxPersonSteps.text(after, R.id.tv_fan))));
    }

    /** A follow made on someone's fans list stays shown when the list binds its rows again. */
    @Test public void aFollowOnAFansListStaysWhenItsRowIsBoundAgain() throws Exception {
        // Here the host is followed by the fan, and then a third user is made who views the host's
        // fans list, where the fan's row offers a follow box.
        UserDataBean host = AxPersonSteps.newUser("host");
        UserDataBean fan = AxPersonSteps.newUser("fan");
        AxPersonSteps.click(homeOf(host.uid), R.id.guanzhu);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.toasted("添加关注成功")));
        AxPersonSteps.newUser("me");
        // The uid extra names whose fans list is shown, here the host's, so the viewer is not the
        // list's owner.
        Activity fans = AxPersonSteps.start(FansListActivity.class, new Intent(RuntimeEnvironment.getApplication(), FansListActivity.class)
                .putExtra("from", 22).putExtra("uid", host.uid));
        ListView list = fans.findViewById(R.id.lv_pulltorefresh);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(list, fan.username)));
        // findViewById on the list returns the box of the first bound row that has one.
        CheckBox box = list.findViewById(R.id.iv_attention);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.toasted("followed " + fan.username)));
        ((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged(); // as a scroll back binds it
        AxPersonSteps.settle();
        // The box is looked up again after the rebind and must still be checked.
        assertTrue(((CheckBox) list.findViewById(R.id.iv_attention)).isChecked());
    }

    /**
     * Uses a seeded user with uid 3, whose name and post are checked below.
     */
    @Test public void homePageListsPostsAndOpensProfileDetailsAndQrCard() throws Exception {
        AxPersonSteps.newUser("viewer");
        PersonalHomeActivity home = homeOf("3");
        assertTrue(AxPersonSteps.waitFor(() -> "mud_fox".equals(AxPersonSteps.text(home, R.id.tv_uname))));
        ListView posts = home.findViewById(R.id.lv_pulltorefresh);
        assertTrue(AxPersonSteps.waitFor(() -> rows(posts).contains("Snow on the Duku highway today.")));
        // Selecting the first position after the headers brings the first post on screen. The rows
        // check reads adapter data, while shows checks the bound views.
        posts.setSelection(posts.getHeaderViewsCount());
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(posts, "Snow on the Duku highway today.")));
        // Scrolls back to the top so the header with the detail and QR areas is laid out before
        // they are clicked.
        posts.setSelection(0);
        AxPersonSteps.click(home, R.id.ll_detail);
        Activity details = AxPersonSteps.follow(home);
        assertEquals(PersonalDetailes.class, details.getClass());
        assertTrue(AxPersonSteps.text(details, R.id.tv_nickname).contains("mud_fox"));

        AxPersonSteps.click(home, R.id.ll_erweima);
        Activity qr = AxPersonSteps.follow(home);
        assertEquals(MineEncodeActivity.class, qr.getClass());
        assertEquals("mud_fox", AxPersonSteps.text(qr, R.id.tv_nick));
        // The QR card shows a bitmap the screen builds, so its drawable is expected to be a
        // BitmapDrawable.
        assertTrue(((ImageView) qr.findViewById(R.id.iv_photo)).getDrawable() instanceof BitmapDrawable);
    }

    /**
     * A user's own home page must refuse a follow with a toast.
     */
    @Test public void followingYourselfIsRefused() throws Exception {
        UserDataBean me = AxPersonSteps.newUser("self");
        PersonalHomeActivity home = homeOf(me.uid);
        assertTrue(AxPersonSteps.waitFor(() -> me.username.equals(AxPersonSteps.text(home, R.id.tv_uname))));
        AxPersonSteps.click(home, R.id.guanzhu);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.toasted("you cannot follow yourself")));
    }
}
