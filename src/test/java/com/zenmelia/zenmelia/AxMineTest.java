/*
 * Checks the favourites screen and the my-threads screen under Robolectric. The favourites test
 * registers a user and, through done, calls the app's services directly to add two news items, a
 * thread and a board as favourites. It then walks the favourites tabs and waits for each title to
 * show. The threads test logs in an existing account and switches from its threads tab to its
 * replies tab in the same frame.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.ForumService;
import com.zenmelia.ax.bussiness.remote.NewsDetailService;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.person.PersonalCollectionActivity;
import com.zenmelia.ax.ui.person.PersonalPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ax layer: my favourites (news, videos, threads, boards) and my threads and replies. */
@RunWith(RobolectricTestRunner.class)
public class AxMineTest {
    @Before public void server() {
        StubServerHolder.start();
    }

    /** Runs one favourite call of the app's services and waits for its answer. */
    static void done(java.util.function.Consumer<ServiceCallBack> call) throws Exception {
        // A one-slot array lets the anonymous callback report back. The slot stays null until
        // either callback method runs, which is what waitFor polls for.
        final String[] out = new String[1];
        call.accept(new ServiceCallBack() {
            @Override public void failed(int code, String errorInfo, String source) {
                out[0] = "failed " + errorInfo;
            }

            @Override public void success(RespBean resp, Response payload) {
                out[0] = "ok";
            }
        });
        assertTrue(AxPersonSteps.waitFor(() -> out[0] != null));
        // A failure fails this assert with the error text in the message, for example expected ok
        // but was failed plus errorInfo.
        assertEquals("ok", out[0]);
    }

    @Test public void favouritesListNewsVideosThreadsAndBoards() throws Exception {
        AxPersonSteps.newUser("keeper");
        // The token belongs to the account newUser has just saved.
        String token = UserAccount.getLoginToken();
        done(cb -> new NewsDetailService().addFavorite("1", token, cb));
        done(cb -> new NewsDetailService().addFavorite("5", token, cb));
        done(cb -> new ForumService().requestPostFavorite("101", token, true, cb));
        done(cb -> new ForumService().requestForumFavorite("11", token, true, cb));

        PersonalCollectionActivity c = AxPersonSteps.start(PersonalCollectionActivity.class, null);
        View pager = c.findViewById(R.id.vp_shoucang);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(pager, "New Land Cruiser tested on the Tibetan plateau")));
        // Each tab button changes the page inside the same pager. shows searches the whole pager
        // but only matches TextViews that are currently shown.
        AxPersonSteps.click(c, R.id.ll_shoucang_video);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(pager, "Video: crossing the Dzungarian dunes")));
        AxPersonSteps.click(c, R.id.ll_shoucang_tiezi);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(pager, "Meet-up in Chengdu on June 8")));
        AxPersonSteps.click(c, R.id.ll_shoucang_plate);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(pager, "Trip Reports")));
    }

    @Test public void myThreadsAndMyReplies() throws Exception {
        AxPersonSteps.logIn("dust_rider", "rider123");
        Activity posts = AxPersonSteps.start(PersonalPostActivity.class, null);
        View frame = posts.findViewById(R.id.fl_post_fragments);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(frame, "Rebuilt my 1998 Land Cruiser")));
        // The replies tab swaps the content of the same frame, so the same view is searched again.
        AxPersonSteps.click(posts, R.id.rb_replies);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(frame, "Meet-up in Chengdu on June 8")));
    }
}
