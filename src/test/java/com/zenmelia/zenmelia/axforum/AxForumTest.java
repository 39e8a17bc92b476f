/*
 * Checks the ax forum tab's pages against the same server. The pages are the digest with its
 * slide, boards grouped by area, and all boards by category, including after the screen is
 * recreated. The rest are a category with no zones, the favourite boards page with and without a
 * login, and recent boards refreshed by a broadcast. Most tests start MainActivity, tap the forum
 * radio button and find BbsFragment by its forum tag. They then switch its ax_bbs_pager to a page
 * index: 1 recent, 2 boards by area, 3 favourites, 4 all boards. Each page's fragment is then
 * found by class among BbsFragment's child fragments. FrameClockShadow is installed for every
 * test, and run and until come from AxForumSteps.
 */
package com.zenmelia.zenmelia.axforum;

import static com.zenmelia.zenmelia.axforum.AxForumSteps.run;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.shows;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.db.dao.RecentBrowseStorage;
import com.zenmelia.ax.entity.bean.CaoGaoBean;
import com.zenmelia.ax.ui.froum.AearFragment;
import com.zenmelia.ax.ui.froum.AllPlateFragment;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.froum.BbsFragment;
import com.zenmelia.ax.ui.froum.CollectFragment;
import com.zenmelia.ax.ui.froum.ForumFragment;
import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The ax forum tab (job 8): its pages show the seed's digest, boards and all boards by category. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameClockShadow.class)
public class AxForumTest {

    @Test public void forumTabShowsDigestBoardsAndAllBoards() throws Exception {
        StubServerHolder.start();
        UserAccount.exitLogin();
        MainActivity main = AxForumSteps.start(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_forum).performClick();
        BbsFragment bbs = (BbsFragment) main.getSupportFragmentManager().findFragmentByTag("forum");
        View tab = bbs.getView();
        // digest: the slide and the digest threads of the first menu
        assertTrue(until(() -> shows(tab, "Meet-up in Chengdu") && shows(tab, "Rebuilt my 1998 Land Cruiser")));
        // Featured is checked once, after the until above has already seen the digest content.
        assertTrue(shows(tab, "Featured"));
        // a digest row names its board and its time
        assertTrue(until(() -> shows(tab, "Land Cruiser Club · ")));
        // the slide opens its thread
        ViewPager slides = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is the slides' ViewPager, and its first child is the first
        // slide.
        slides.getChildAt(0).performClick();
        Intent slide = AxForumSteps.next(main);
        assertEquals(BbsDetailActivity.class.getName(), slide.getComponent().getClassName());
        // The slide passes thread id 101 as a String tid extra.
        assertEquals("101", slide.getStringExtra("tid"));

        ViewPager pages = (ViewPager) tab.findViewById(R.id.ax_bbs_pager);
        // boards by area: the first area's zone on the left, its boards on the right
        pages.setCurrentItem(2, false);
        // The page is switched without smooth scrolling and run(300) is given before the lookup,
        // because page() throws if the fragment is not attached yet.
        run(300);
        View boards = page(bbs, ForumFragment.class).getView();
        assertTrue(until(() -> shows(boards, "Regions") && shows(boards, "Southwest")));
        ViewPager areas = (ViewPager) boards.findViewById(R.id.pager_forum);
        // Area page 1 holds the Car models zone with its boards, while the first area page showed
        // Southwest.
        areas.setCurrentItem(1, false);
        assertTrue(until(() -> shows(boards, "Car models") && shows(boards, "Land Cruiser Club")));
        // a board opens its thread list
        ExpandableListView list = visibleBoardList(areas);
        // The first row of the area page on screen opens PostListActivity with fid 10 as a String.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = AxForumSteps.next(main);
        assertEquals(PostListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("fid"));

        // all boards by category
        pages.setCurrentItem(4, false);
        run(300);
        View all = page(bbs, AllPlateFragment.class).getView();
        assertTrue(until(() -> shows(all, "Regions") && shows(all, "Southwest")));
        // The car style button switches the all-boards page to the category that lists Land
        // Cruiser Club.
        all.findViewById(R.id.rl_forum_carstyle).performClick();
        assertTrue(until(() -> shows(all, "Land Cruiser Club")));
    }

    @Test public void allBoardsKeepTheirCategoriesWhenTheScreenIsRecreated() throws Exception {
        StubServerHolder.start();
        UserAccount.exitLogin();
        // An ActivityController is built here instead of using AxForumSteps.start, so the test can
        // call recreate later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        run(300);
        screen.get().findViewById(R.id.rb_tab_forum).performClick();
        ViewPager pages = (ViewPager) screen.get().getSupportFragmentManager().findFragmentByTag("forum").getView().findViewById(R.id.ax_bbs_pager);
        pages.setCurrentItem(4, false);
        assertTrue(until(() -> shows(pages, "Southwest")));
        // the system re-creates the screen (e.g. on rotation): the all-boards page still shows the areas
        screen.recreate();
        // After recreate the controller returns the new activity, so the fragment and its pager
        // are looked up again rather than reused.
        BbsFragment bbs = (BbsFragment) screen.get().getSupportFragmentManager().findFragmentByTag("forum");
        ((ViewPager) bbs.getView().findViewById(R.id.ax_bbs_pager)).setCurrentItem(4, false);
        View all = page(bbs, AllPlateFragment.class).getView();
        assertTrue(until(() -> shows(all, "Regions") && shows(all, "Southwest")));
    }

    @Test public void boardsCategoryWithoutZonesShowsNoGroups() throws Exception {
        StubServerHolder.start();
        UserAccount.exitLogin();
        MainActivity main = AxForumSteps.start(MainActivity.class, null);
        // a category the server has no zones in answers an empty group list
        AearFragment boards = new AearFragment("ershou");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, boards).commitNow();
        ExpandableListView list = (ExpandableListView) boards.getView().findViewById(R.id.forum_first_expandablelist);
        // The adapter is polled for before counting, so zero groups means an empty answer and not
        // a list not yet filled.
        assertTrue(until(() -> list.getExpandableListAdapter() != null));
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    @Test public void favouriteBoardsPageFollowsTheBoardsFavourites() throws Exception {
        StubServerHolder.start();
        UserAccount.exitLogin();
        MainActivity main = AxForumSteps.start(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_forum).performClick();
        BbsFragment bbs = (BbsFragment) main.getSupportFragmentManager().findFragmentByTag("forum");
        ViewPager pages = (ViewPager) bbs.getView().findViewById(R.id.ax_bbs_pager);
        pages.setCurrentItem(3, false);
        run(300);
        View favourites = page(bbs, CollectFragment.class).getView();
        // without a login the page offers one
        View login = favourites.findViewById(R.id.login_button);
        // isShown is asserted without waiting, since a logged-out state needs no server answer.
        assertTrue(login.isShown());
        login.performClick();
        assertEquals(LoginNewActivity.class.getName(), AxForumSteps.next(main).getComponent().getClassName());
    }

    @Test public void favouriteBoardsPageListsAndDropsABoard() throws Exception {
        StubServerHolder.start();
        // freshUser gives a logged-in user with no favourite boards yet.
        AxForumSteps.freshUser();
        MainActivity main = AxForumSteps.start(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_forum).performClick();
        BbsFragment bbs = (BbsFragment) main.getSupportFragmentManager().findFragmentByTag("forum");
        ViewPager pages = (ViewPager) bbs.getView().findViewById(R.id.ax_bbs_pager);
        run(300);
        // No page is selected first, so the favourites fragment must already be among the child
        // fragments, or page() throws.
        View favourites = page(bbs, CollectFragment.class).getView();
        // a new user has none yet
        assertTrue(until(() -> shows(favourites, "暂无数据")));

        // the star of a board on the boards page
        pages.setCurrentItem(2, false);
        run(300);
        View boards = page(bbs, ForumFragment.class).getView();
        ViewPager areas = (ViewPager) boards.findViewById(R.id.pager_forum);
        areas.setCurrentItem(1, false);
        assertTrue(until(() -> shows(boards, "Land Cruiser Club")));
        ExpandableListView list = visibleBoardList(areas);
        // The star is tapped on the first board row of the area page on screen, which is Land
        // Cruiser Club.
        list.getChildAt(0).findViewById(R.id.favorite).performClick();

        // the favourites page follows
        pages.setCurrentItem(3, false);
        // The favourites view captured earlier is checked again, so the page must update in place.
        assertTrue(until(() -> shows(favourites, "Land Cruiser Club")));
        // The row is the parent of the first text view showing the board name, and its own star
        // removes the favourite.
        View row = (View) AxForumSteps.texts(favourites, "Land Cruiser Club").get(0).getParent();
        row.findViewById(R.id.favorite).performClick();
        assertTrue(until(() -> !shows(favourites, "Land Cruiser Club")));
        // the server dropped it too: the boards page shows it without a star again
        assertTrue(until(() -> !isStarred(visibleBoardList(areas).getChildAt(0))));
    }

    @Test public void recentBoardsFollowABoardSavedWhileTheyAreShown() throws Exception {
        StubServerHolder.start();
        UserAccount.exitLogin();
        MainActivity main = AxForumSteps.start(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_forum).performClick();
        ViewPager pages = (ViewPager) main.getSupportFragmentManager().findFragmentByTag("forum").getView().findViewById(R.id.ax_bbs_pager);
        pages.setCurrentItem(1, false);
        AxForumSteps.answered();
        // RecentBrowseStorage writes into the recent-board store directly; one board is saved
        // before the recent view opens.
        RecentBrowseStorage recent = new RecentBrowseStorage(main);
        recent.insertNewBean(board("11", "Trip Reports"));
        // The rl_choiceness_liulan button opens the recent boards into forum_selected_child.
        pages.findViewById(R.id.rl_choiceness_liulan).performClick();
        View boards = pages.findViewById(R.id.forum_selected_child);
        assertTrue(until(() -> shows(boards, "Trip Reports")));
        // a board browsed meanwhile is saved and announced: the shown recent boards follow
        recent.insertNewBean(board("12", "Southwest"));
        // The broadcast with action SQLiteSave and extra recent is what the shown list reloads on;
        // saving alone is not asserted to refresh it.
        main.sendBroadcast(new Intent("SQLiteSave").putExtra("recent", "recent"));
        assertTrue(until(() -> shows(boards, "Southwest")));
    }

    private static CaoGaoBean board(String fid, String name) {
        // Builds a CaoGaoBean with only fid and name set, which is all the recent store needs in
        // these tests.
        CaoGaoBean b = new CaoGaoBean();
        b.setFid(fid);
        b.setName(name);
        return b;
    }

    private static boolean isStarred(View boardRow) {
        // A board counts as starred when the star ImageView's drawable was created from the
        // collected-highlighted resource, compared by resource id through Robolectric's shadow.
        android.widget.ImageView star = (android.widget.ImageView) boardRow.findViewById(R.id.favorite);
        return org.robolectric.Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.tribune_section_collected_highlighted;
    }

    private static Fragment page(BbsFragment bbs, Class<? extends Fragment> cls) {
        // Returns the first child fragment of BbsFragment of the given class, and throws
        // AssertionError when none is attached so the test fails at the lookup.
        for (Fragment f : bbs.getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static ExpandableListView visibleBoardList(ViewPager areas) {
        // Picks the area page whose left edge matches the pager's scroll offset, which is the page
        // on screen. With page width W and current item 1, scrollX is W and the child at left W is
        // chosen. Its R.id.content list is returned, and AssertionError is thrown when no child
        // lines up.
        for (int i = 0; i < areas.getChildCount(); i++) {
            View page = areas.getChildAt(i);
            if (page.getLeft() - areas.getScrollX() == 0) return (ExpandableListView) page.findViewById(R.id.content);
        }
        throw new AssertionError("no shown area page");
    }
}
