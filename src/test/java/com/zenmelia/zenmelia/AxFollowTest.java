package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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
    @Before public void server() {
        StubServerHolder.start();
    }

    static PersonalHomeActivity homeOf(String uid) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalHomeActivity.class).putExtra("uid", uid);
        PersonalHomeActivity home = AxT12.start(PersonalHomeActivity.class, i);
        return home;
    }

    /** The text of every row a list's adapter holds (header and footer rows left out). */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item != null) sb.append(new com.google.gson.Gson().toJson(item)).append('\n');
        }
        return sb.toString();
    }

    @Test public void followAUserFromTheHomePageThenSeeFansAndUnfollow() throws Exception {
        UserDataBean other = AxT12.newUser("host");
        UserDataBean me = AxT12.newUser("fan");
        PersonalHomeActivity home = homeOf(other.uid);
        assertTrue(AxT12.waitFor(() -> other.username.equals(AxT12.text(home, R.id.tv_uname))));
        assertEquals("0", AxT12.text(home, R.id.tv_fan));

        AxT12.click(home, R.id.guanzhu);
        assertTrue(AxT12.waitFor(() -> AxT12.toasted("添加关注成功")));
        PersonalHomeActivity again = homeOf(other.uid);
        assertTrue(AxT12.waitFor(() -> "1".equals(AxT12.text(again, R.id.tv_fan))));

        AxT12.click(home, R.id.ll_fan);
        Activity fans = AxT12.follow(home);
        assertEquals(FansListActivity.class, fans.getClass());
        assertTrue(AxT12.waitFor(() -> rows(fans.findViewById(R.id.lv_pulltorefresh)).contains(me.username)));

        // my own follows, as the @-friends picker lists them
        Activity friends = AxT12.start(PersonalFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalFriendsActivity.class).putExtra("from", 1));
        AxT12.settle();
        assertTrue(AxT12.waitFor(() -> rows(friends.findViewById(R.id.lv_mine_friends)).contains(other.username)));

        AxT12.click(again, R.id.guanzhu);
        // the open friends picker hears "update_friends" and reloads: no follows left
        assertTrue(AxT12.waitFor(() -> AxT12.toasted("暂无好友")));
        PersonalHomeActivity after = homeOf(other.uid);
        assertTrue(AxT12.waitFor(() -> "0".equals(AxT12.text(after, R.id.tv_fan))));
    }

    @Test public void homePageListsPostsAndOpensProfileDetailsAndQrCard() throws Exception {
        AxT12.newUser("viewer");
        PersonalHomeActivity home = homeOf("3");
        assertTrue(AxT12.waitFor(() -> "mud_fox".equals(AxT12.text(home, R.id.tv_uname))));
        ListView posts = home.findViewById(R.id.lv_pulltorefresh);
        assertTrue(AxT12.waitFor(() -> rows(posts).contains("Snow on the Duku highway today.")));
        posts.setSelection(posts.getHeaderViewsCount());
        assertTrue(AxT12.waitFor(() -> AxT12.shows(posts, "Snow on the Duku highway today.")));
        posts.setSelection(0);
        AxT12.click(home, R.id.ll_detail);
        Activity details = AxT12.follow(home);
        assertEquals(PersonalDetailes.class, details.getClass());
        assertTrue(AxT12.text(details, R.id.tv_nickname).contains("mud_fox"));

        AxT12.click(home, R.id.ll_erweima);
        Activity qr = AxT12.follow(home);
        assertEquals(MineEncodeActivity.class, qr.getClass());
        assertEquals("mud_fox", AxT12.text(qr, R.id.tv_nick));
        assertTrue(((ImageView) qr.findViewById(R.id.iv_photo)).getDrawable() instanceof BitmapDrawable);
    }

    @Test public void followingYourselfIsRefused() throws Exception {
        UserDataBean me = AxT12.newUser("self");
        PersonalHomeActivity home = homeOf(me.uid);
        assertTrue(AxT12.waitFor(() -> me.username.equals(AxT12.text(home, R.id.tv_uname))));
        AxT12.click(home, R.id.guanzhu);
        assertTrue(AxT12.waitFor(() -> AxT12.toasted("you cannot follow yourself")));
    }
}
