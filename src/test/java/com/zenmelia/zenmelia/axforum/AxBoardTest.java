/*
 * Drives a forum board's thread-list screen against the stub server, using the AxForumSteps clock
 * so that main-thread tasks and network answers interleave. The two helpers are shared by every
 * test: openBoard starts the screen for a board id and waits for its header, and favourite reads
 * the star's state from the drawable resource the icon was made from. Each test first starts the
 * stub server and sets the login state, either a freshly registered user or no account, because
 * favouriting and writing both depend on it. Robolectric starts no screen by itself, so a child
 * screen's result is handed back to the board with receiveResult.
 */
package com.zenmelia.zenmelia.axforum;

import static com.zenmelia.zenmelia.axforum.AxForumSteps.run;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.shows;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.ui.froum.AreaChoiceActivity;
import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A board's thread list (job 8): its tabs, the area choice, and (un)favouriting the board. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameClockShadow.class)
public class AxBoardTest {

    /**
     * Builds the intent by hand with the "fid" extra and starts it through AxForumSteps.start,
     * which also runs 300 ms of app time. It then polls until the header names the board, so
     * callers get a screen whose board data has come in, though its thread pages may still be
     * loading.
     */
    static PostListActivity openBoard(String fid) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class);
        in.putExtra("fid", fid);
        PostListActivity board = AxForumSteps.start(PostListActivity.class, in);
        assertTrue(until(() -> shows(board.findViewById(R.id.tv_post_name), "Land Cruiser Club")));
        return board;
    }

    /**
     * Compares the resource id the icon's drawable was created from with the highlighted tab-bar
     * star. Any other drawable counts as not favourite.
     */
    static boolean favourite(PostListActivity board) {
        ImageView icon = (ImageView) board.findViewById(R.id.iv_post_collect);
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.tabbar_collection_highlighted;
    }

    @Test public void boardListsThreadsByTabAndIsFavouritedAndUnfavourited() throws Exception {
        StubServerHolder.start();
        AxForumSteps.freshUser();
        PostListActivity board = openBoard("10");
        // Kept as a plain View because shows takes one; it is cast to ViewPager only where pages
        // are switched or their children are read.
        View pager = board.findViewById(R.id.viewpager_post);
        // latest replies: the sticky thread and the board's moderator
        assertTrue(until(() -> shows(pager, "Rebuilt my 1998 Land Cruiser")));
        assertTrue(shows(board.findViewById(R.id.ll_post_bm), "dust_rider"));
        assertFalse(favourite(board));
        // the digest tab loads when it is chosen
        ((ViewPager) pager).setCurrentItem(2, false);
        run(300);
        assertTrue(until(() -> shows(((ViewPager) pager).getChildAt(2), "Rebuilt my 1998 Land Cruiser")));

        // favourite the board: the server keeps it, so it shows as a favourite when opened again
        board.findViewById(R.id.rl_post_collect).performClick();
        AxForumSteps.answered(); // the star shows at once; the server keeps it when the call is answered
        assertTrue(favourite(board));
        board.finish();
        // The -1 default tells a missing extra apart from a real 0, so this checks both that the
        // screen set a result and that it reports the board as favourited.
        assertEquals(1, Shadows.shadowOf(board).getResultIntent().getIntExtra("favoriteState", -1));
        // A new screen for the same board gets its state from the server again, so a star kept
        // only in the first screen's views would fail here.
        PostListActivity again = openBoard("10");
        assertTrue(favourite(again));
        // and unfavourite it
        again.findViewById(R.id.rl_post_collect).performClick();
        AxForumSteps.answered();
        assertFalse(favourite(again));
        // A third, fresh screen checks that the unfavourite also reached the server.
        assertFalse(favourite(openBoard("10")));
    }

    @Test public void areaChoiceFiltersTheThreads() throws Exception {
        StubServerHolder.start();
        // With no stored account the board loads as a guest; the area choice below needs no login.
        UserAccount.exitLogin();
        PostListActivity board = openBoard("10");
        View pager = board.findViewById(R.id.viewpager_post);
        assertTrue(until(() -> shows(pager, "Rebuilt my 1998 Land Cruiser")));
        // the board's threads carry areas, so the area choice shows
        assertEquals(View.VISIBLE, board.findViewById(R.id.ll_post_choicearea).getVisibility());
        board.findViewById(R.id.ll_post_choicearea).performClick();
        // next returns null when nothing was started, and the class-name check makes sure the tap
        // opened the area list and not some other screen.
        Intent choose = AxForumSteps.next(board);
        assertEquals(AreaChoiceActivity.class.getName(), choose.getComponent().getClassName());
        AreaChoiceActivity areas = (AreaChoiceActivity) AxForumSteps.open(choose);
        ListView list = (ListView) areas.findViewById(R.id.lv_pulltorefresh);
        // Sichuan: the board's only thread is from Guangdong
        int sichuan = java.util.Arrays.asList(areas.getResources().getStringArray(R.array.ax_area_names)).indexOf("四川");
        list.setSelection(sichuan);
        run(100);
        // getChildAt counts from the first visible row, hence the subtraction. For example, if the
        // index were 22 and the list showed rows from 20 on, child 2 is clicked, with 22 passed as
        // the item's position and id.
        list.performItemClick(list.getChildAt(sichuan - list.getFirstVisiblePosition()), sichuan, sichuan);
        assertTrue(areas.isFinishing());
        // Passes the area screen's own result code and intent back to the board under the request
        // it was started with, as the system would.
        Shadows.shadowOf(board).receiveResult(choose, Shadows.shadowOf(areas).getResultCode(), Shadows.shadowOf(areas).getResultIntent());
        assertTrue(until(() -> shows(board.findViewById(R.id.tv_post_choicearea), "四川")));
        assertTrue(until(() -> shows(((ViewPager) pager).getChildAt(0), "暂无帖子")));
        assertFalse(shows(((ViewPager) pager).getChildAt(0), "Rebuilt my 1998 Land Cruiser"));
    }

    /**
     * Starts with no login, so both taps below must go to the login screen and leave the board as
     * it was.
     */
    @Test public void favouriteWithoutLoginOpensLogin() throws Exception {
        StubServerHolder.start();
        UserAccount.exitLogin();
        PostListActivity board = openBoard("10");
        board.findViewById(R.id.rl_post_collect).performClick();
        Intent login = AxForumSteps.next(board);
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        // The star stays off because the tap only asked for a login.
        assertFalse(favourite(board));
        // writing a thread asks for a login too
        board.findViewById(R.id.rl_post_write).performClick();
        assertEquals(LoginNewActivity.class.getName(), AxForumSteps.next(board).getComponent().getClassName());
    }
}
