/*
 * Robolectric tests of the forum tab, the all-boards screen and a board's own screen, run against
 * the server with a 1600dp-tall screen configuration. Before each test a fresh user is registered
 * and logged in and the app's tap guard is cleared; afterwards the app is logged out. Screens are
 * checked through the texts of their views, and favourites are also checked on the server through
 * boardsFavoured, which uses the stored token.
 */
package com.zenmelia.zenmelia.forum;

import static com.zenmelia.zenmelia.forum.ForumTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumAllActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.fragment.forum.FragmentForum;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job 8: the forum tab's boards and threads, all boards, a board with its thread tabs, favourite boards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ZenForumBoardsTest {
    /**
     * The token of the user logged in by setUp; server reads use it even after a test logs the app
     * out.
     */
    private String token;

    @Before public void setUp() throws Exception {
        // Login comes first and the guard is reset second; without the reset, the first tap of a
        // test could be dropped as a double tap.
        token = loginFreshUser();
        resetTapGuard();
    }

    @After public void tearDown() {
        // Clears the login so the next test starts as a visitor until its own setUp runs.
        logout();
    }

    /**
     * Reads only the first page of up to 20 favourite boards from the server and returns their
     * fids in server order.
     */
    private static List<String> boardsFavoured(String token) throws Exception {
        List<String> out = new ArrayList<>();
        JSONArray rows = call("app/forum/block/collectList", "token", token, "page", "1", "pageSize", "20").getJSONArray("dataList");
        for (int i = 0; i < rows.size(); i++) out.add(rows.getJSONObject(i).getString("fid"));
        return out;
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The forum tab lists the hot threads; "all boards" favourites a board, which then is a tab of the favourites plate. */
    @Test public void forumTabListsThreadsAndFavouriteBoardBecomesATab() throws Exception {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // Tab index 1 of the bottom bar is the forum tab; settle gives its fragment time to attach
        // before the search below.
        settle(200);
        FragmentForum forum = null;
        // If more than one FragmentForum is attached, the last one in the manager's list is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentForum) forum = (FragmentForum) f;
        assertNotNull(forum);
        View tab = forum.getView();
        ViewPager pager = tab.findViewById(R.id.fragment_forum_vp_content);
        waitFor(() -> !textsOf(tab, R.id.item_home_default_title).isEmpty());
        // no favourite boards yet: the hot plate, the most viewed thread first
        assertTrue(((android.widget.RadioButton) tab.findViewById(R.id.fragment_forum_hot)).isChecked());
        List<String> hot = textsOf(currentPage(pager), R.id.item_home_default_title);
        // The hot plate puts the most viewed thread first.
        assertEquals("Rebuilt my 1998 Land Cruiser", hot.get(0));
        assertTrue(hot.contains("Meet-up in Chengdu on June 8"));
        // the digest plate: digest threads only
        tab.findViewById(R.id.fragment_forum_excellent).performClick();
        waitFor(() -> textsOf(currentPage(pager), R.id.item_home_default_title).contains("Three days on the Duku highway"));
        // The Chengdu meet-up is not a digest thread, so it must drop out here.
        assertFalse(textsOf(currentPage(pager), R.id.item_home_default_title).contains("Meet-up in Chengdu on June 8"));

        // "all boards" opens for a result; there the star of a board favourites it
        tab.findViewById(R.id.fragment_forum_all_btn).performClick();
        Intent allIntent = next(main);
        assertEquals(ForumAllActivity.class.getName(), allIntent.getComponent().getClassName());
        // The intent is only recorded by Robolectric, so the all-boards screen is started by hand
        // from it.
        ForumAllActivity all = start(ForumAllActivity.class, allIntent);
        ListView zones = all.findViewById(R.id.activity_forum_all_titles);
        ExpandableListView boards = all.findViewById(R.id.activity_forum_all_content);
        waitFor(() -> boards.getChildCount() > 0);
        assertEquals(List.of("Car models", "Regions", "Topics", "Marketplace"), textsOf(zones, R.id.title));
        assertEquals(List.of("Land Cruiser Club"), textsOf(boards, R.id.title));
        // Taps the star on the first board row, which is the only board listed, Land Cruiser Club,
        // fid "10".
        boards.getChildAt(0).findViewById(R.id.favorite).performClick();
        waitFor(() -> {
            // BooleanSupplier cannot throw checked exceptions, so server errors are rethrown
            // unchecked.
            try { return boardsFavoured(token).contains("10"); } catch (Exception e) { throw new RuntimeException(e); }
        });

        // back on the forum tab the favourites plate shows one tab a favourite board, with its threads
        Shadows.shadowOf(main).receiveResult(allIntent, Activity.RESULT_CANCELED, null);
        SlidingTabLayout tabs = tab.findViewById(R.id.fragment_forum_tablayout);
        // Waits until the tab strip is visible and the page no longer shows the hot plate's
        // Chengdu thread, meaning the favourite board's page has replaced it.
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && !textsOf(currentPage(pager), R.id.item_home_default_title).contains("Meet-up in Chengdu on June 8"));
        assertEquals(List.of("Land Cruiser Club"), texts(tabs));
        assertTrue(textsOf(currentPage(pager), R.id.item_home_default_title).contains("Rebuilt my 1998 Land Cruiser"));
    }

    private static View tabAt(BlockInfoActivity board, int i) {
        // The tab layout's first child holds the tab views, so i = 2 is the third tab, "精华", the
        // digest tab.
        return ((android.view.ViewGroup) ((android.view.ViewGroup) board.findViewById(R.id.activity_block_info_tab)).getChildAt(0)).getChildAt(i);
    }

    /** A board page: its header, its thread tabs, opening a thread, and (un)favouriting the board. */
    @Test public void boardShowsThreadTabsAndIsFavouritedAndUnfavourited() throws Exception {
        BlockInfoActivity board = start(BlockInfoActivity.class, intent(BlockInfoActivity.class).putExtra("fid", "11"));
        ViewPager vp = board.findViewById(R.id.activity_block_info_vp);
        waitFor(() -> !textsOf(currentPage(vp), R.id.item_home_default_title).isEmpty());
        // The moderator line comes from the board's own call, separate from the thread list, so it
        // needs its own wait.
        waitFor(() -> "版主: mud_fox".equals(((android.widget.TextView) board.findViewById(R.id.activity_block_info_desc)).getText().toString())); // the board's own call
        assertEquals("Trip Reports", ((android.widget.TextView) board.findViewById(R.id.activity_block_info_name)).getText().toString());
        assertEquals(List.of("全部", "最新", "精华"), texts(board.findViewById(R.id.activity_block_info_tab)));
        // The Chengdu meet-up is not in board 11.
        assertFalse(textsOf(currentPage(vp), R.id.item_home_default_title).contains("Meet-up in Chengdu on June 8"));
        // the digest tab holds the board's digest threads
        tabAt(board, 2).performClick();
        // The pager may not have a view for page 2 right after the tap, so the null check comes
        // before the text search.
        waitFor(() -> vp.getCurrentItem() == 2 && currentPage(vp) != null
                && textsOf(currentPage(vp), R.id.item_home_default_title).contains("Three days on the Duku highway"));

        // a thread opens the thread page
        itemWithText(currentPage(vp), R.id.item_home_default_title, "Three days on the Duku highway").performClick();
        Intent open = next(board);
        assertEquals(ForumInfoOVActivity.class.getName(), open.getComponent().getClassName());
        // The thread page is opened by its id in the forumId extra, here "102".
        assertEquals("102", open.getStringExtra("forumId"));

        // favourite, then unfavourite: the server follows each tap
        View star = board.findViewById(R.id.activity_block_info_favorite);
        // The star's tag holds the state: "0" means not favourited and "1" means favourited.
        assertEquals("0", star.getTag());
        star.performClick();
        waitFor(() -> {
            try { return boardsFavoured(token).contains("11"); } catch (Exception e) { throw new RuntimeException(e); }
        });
        assertEquals("1", star.getTag());
        // 600 ms is longer than the half second the star waits between taps, so the second tap
        // counts.
        Thread.sleep(600); // the star takes one tap each half second
        star.performClick();
        waitFor(() -> {
            try { return !boardsFavoured(token).contains("11"); } catch (Exception e) { throw new RuntimeException(e); }
        });
        assertEquals("0", star.getTag());
    }

    /** The digest tab of a board without digest threads shows the empty view. */
    @Test public void digestTabOfBoardWithoutDigestIsEmpty() throws Exception {
        // Board 12 has no moderator ("空缺") and no digest threads.
        BlockInfoActivity board = start(BlockInfoActivity.class, intent(BlockInfoActivity.class).putExtra("fid", "12"));
        ViewPager vp = board.findViewById(R.id.activity_block_info_vp);
        waitFor(() -> !textsOf(currentPage(vp), R.id.item_home_default_title).isEmpty());
        waitFor(() -> "版主: 空缺".equals(((android.widget.TextView) board.findViewById(R.id.activity_block_info_desc)).getText().toString())); // the board's own call
        tabAt(board, 2).performClick();
        // The empty view of the digest page must be shown, not just present in the layout.
        waitFor(() -> vp.getCurrentItem() == 2 && currentPage(vp) != null && currentPage(vp).findViewById(R.id.text_empty).isShown());
        assertTrue(textsOf(currentPage(vp), R.id.item_home_default_title).isEmpty());
    }

    /** A visitor who taps a board's star is sent to log in, and nothing is stored. */
    @Test public void visitorFavouriteAsksForLogin() throws Exception {
        // The app is logged out before the board opens; token still names the user registered in
        // setUp, whose favourites are checked at the end.
        logout();
        BlockInfoActivity board = start(BlockInfoActivity.class, intent(BlockInfoActivity.class).putExtra("fid", "10"));
        // A non-null tag means the board has set the star's state.
        waitFor(() -> board.findViewById(R.id.activity_block_info_favorite).getTag() != null);
        board.findViewById(R.id.activity_block_info_favorite).performClick();
        settle(500);
        Intent login = next(board);
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The star stays unfavourited, and the server list for the setUp user does not gain board
        // 10.
        assertEquals("0", board.findViewById(R.id.activity_block_info_favorite).getTag());
        assertFalse(boardsFavoured(token).contains("10"));
    }
}
