/*
 * Reaches the ranking screen as a user does: from the main screen's forum tab, through its
 * recommendations page, to the ranking entry. openRanking returns a screen whose list has been
 * loaded twice. row finds a row through its title's parent view, and starred reads the star's
 * drawable resource. The guest test checks where taps on a thread, its star and a board lead. The
 * logged-in test stars a thread and confirms that the server keeps the star across a new screen.
 */
package com.zenmelia.zenmelia.axforum;

import static com.zenmelia.zenmelia.axforum.AxForumSteps.run;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.shows;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.froum.BbsFragment;
import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.froum.RankingActivity;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The ranking lists (job 11), reached from the forum tab's recommendations. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameClockShadow.class)
public class AxRankingTest {

    static RankingActivity openRanking() throws Exception {
        MainActivity main = AxForumSteps.start(MainActivity.class, null);
        // The forum fragment is looked up by its "forum" tag only after this tap, which puts it on
        // screen.
        main.findViewById(R.id.rb_tab_forum).performClick();
        BbsFragment bbs = (BbsFragment) main.getSupportFragmentManager().findFragmentByTag("forum");
        ViewPager pages = (ViewPager) bbs.getView().findViewById(R.id.ax_bbs_pager);
        // Page 1 holds the recommendations; it is jumped to with no animation and given 300 ms
        // before polling.
        pages.setCurrentItem(1, false);
        run(300);
        // the recommendations page: featured threads under its header
        assertTrue(until(() -> shows(pages, "论坛 - Land Cruiser Club")));
        // The ranking entry is searched for across all of the pager's child views.
        pages.findViewById(R.id.rl_choiceness_ranking).performClick();
        Intent next = AxForumSteps.next(main);
        assertEquals(RankingActivity.class.getName(), next.getComponent().getClassName());
        RankingActivity ranking = (RankingActivity) AxForumSteps.open(next);
        assertTrue(until(() -> shows(ranking.findViewById(R.id.forum_toplist_detail_list), "Rebuilt my 1998 Land Cruiser")));
        AxForumSteps.answered(); // the list loads twice (on create and on resume): a star tapped before the second would be undone
        return ranking;
    }

    /**
     * Takes the first text view whose text contains the title and uses its parent as the row, so
     * the title view must sit directly in the row layout. get(0) throws if no row shows the title.
     */
    static View row(RankingActivity ranking, String title) {
        TextView name = AxForumSteps.texts(ranking.findViewById(R.id.forum_toplist_detail_list), title).get(0);
        return (View) name.getParent();
    }

    /**
     * Works like AxBoardTest.favourite: only the selected collect drawable counts as starred.
     */
    static boolean starred(View row) {
        ImageView star = (ImageView) row.findViewById(R.id.forum_toplist_favarite);
        return Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.tab_collect_selected;
    }

    @Test public void rankingListsThreadsAndBoardsAndOpensThem() throws Exception {
        StubServerHolder.start();
        UserAccount.exitLogin();
        RankingActivity ranking = openRanking();
        row(ranking, "Rebuilt my 1998 Land Cruiser").performClick();
        Intent thread = AxForumSteps.next(ranking);
        assertEquals(BbsDetailActivity.class.getName(), thread.getComponent().getClassName());
        // The thread id is passed as a string extra, not an int.
        assertEquals("100", thread.getStringExtra("tid"));
        // without a login a star asks for one
        row(ranking, "Rebuilt my 1998 Land Cruiser").findViewById(R.id.forum_toplist_favarite).performClick();
        assertEquals(LoginNewActivity.class.getName(), AxForumSteps.next(ranking).getComponent().getClassName());

        // the car boards' list, with their post counts
        ranking.findViewById(R.id.forum_toplist_fun_middle).performClick();
        assertTrue(until(() -> shows(ranking.findViewById(R.id.forum_toplist_detail_list), "Land Cruiser Club")));
        // The post count is shown with this character, so its presence means the count is there.
        assertTrue(shows(row(ranking, "Land Cruiser Club"), "贴"));
        row(ranking, "Land Cruiser Club").performClick();
        Intent board = AxForumSteps.next(ranking);
        assertEquals(PostListActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("10", board.getStringExtra("fid"));
    }

    @Test public void starFavouritesAThreadForTheForumLogin() throws Exception {
        StubServerHolder.start();
        AxForumSteps.freshUser();
        // the older forum calls take the login mark that the forum's own login stores
        PreferenceHelper.write(RuntimeEnvironment.getApplication(), "login_result", "bbsinfo", UserAccount.getLoginAuthCode());
        RankingActivity ranking = openRanking();
        View row = row(ranking, "Meet-up in Chengdu on June 8");
        assertTrue(!starred(row));
        row.findViewById(R.id.forum_toplist_favarite).performClick();
        // The row is looked up again on each poll, as the list may have filled new row views since
        // the tap.
        assertTrue(until(() -> starred(row(ranking, "Meet-up in Chengdu on June 8"))));
        // the server keeps it: the list opened again shows the star
        RankingActivity again = AxForumSteps.start(RankingActivity.class, null);
        assertTrue(until(() -> shows(again.findViewById(R.id.forum_toplist_detail_list), "Meet-up in Chengdu on June 8")));
        // As in openRanking, both loads must be answered before the star's state is read or
        // tapped.
        AxForumSteps.answered();
        assertTrue(starred(row(again, "Meet-up in Chengdu on June 8")));
        row(again, "Meet-up in Chengdu on June 8").findViewById(R.id.forum_toplist_favarite).performClick();
        // Tapping again takes the star off, and the poll waits for the row to show that.
        assertTrue(until(() -> !starred(row(again, "Meet-up in Chengdu on June 8"))));
    }
}
