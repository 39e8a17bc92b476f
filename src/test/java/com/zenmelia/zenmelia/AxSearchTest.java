/*
 * Tests the search screens under Robolectric: car search from the car tab, the site search with
 * its news, thread and user tabs, the forum and news search screens, and blank or unknown queries.
 * search types into a screen's field and fires the search editor action. waitRows then polls the
 * result list until a given text shows. Each test starts the server helper itself, and screens
 * opened from results are started from their queued intents through AxBrowseSteps.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.ui.carport.CarportTabhostActivity;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew;
import com.zenmelia.ax.ui.search.SearchActivity;
import com.zenmelia.ax.ui.search.SearchCarportActivity;
import com.zenmelia.ax.ui.search.SearchFroumActivity;
import com.zenmelia.ax.ui.search.SearchInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** ax search: cars from the car tab, and the site, forum and news search screens (jobs 22, 23). */
@RunWith(RobolectricTestRunner.class)
public class AxSearchTest {

    /** Types words in the search field and presses the keyboard's search key. */
    static void search(Activity a, int field, String words) throws InterruptedException {
        EditText et = (EditText) a.findViewById(field);
        et.requestFocus();
        Shadows.shadowOf(a).setCurrentFocus(et); // what the window reports as focused (Robolectric keeps its own)
        et.setText(words);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor action listener as the
        // search key would. settle then lets the request complete.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AxBrowseSteps.settle();
    }

    static AbsListView waitRows(Activity a, int list, String text) throws InterruptedException {
        AbsListView lv = (AbsListView) a.findViewById(list);
        // The text doubles as the failure message, so a timeout names the text that never showed.
        assertTrue(text, AxBrowseSteps.waitFor(() -> AxBrowseSteps.shows(lv, text)));
        return lv;
    }

    @Test public void carSearchFindsSeriesAndOpensIt() throws Exception {
        StubServerHolder.start();
        MainActivity main = AxCarTest.carTab();
        main.findViewById(R.id.iv_top_rigth).performClick();
        Intent open = AxBrowseSteps.next(main);
        assertEquals(SearchCarportActivity.class.getName(), open.getComponent().getClassName());
        Activity s = AxBrowseSteps.open(open);
        search(s, R.id.et_carport_search, "cruiser");
        AbsListView rows = waitRows(s, R.id.lv_carport_search, "Land Cruiser");
        // The price range must show in the same result list as the series name.
        assertTrue(AxBrowseSteps.shows(rows, "89.50-102.00万"));
        AxBrowseSteps.tapRow(rows, AxBrowseSteps.scrollTo(rows, "Land Cruiser"));
        Intent page = AxBrowseSteps.next(s);
        assertEquals(CarportTabhostActivity.class.getName(), page.getComponent().getClassName());
        // The series page receives a series key in the words extra, not the shown title.
        assertEquals("landcruiser", page.getStringExtra("words"));
        AxBrowseSteps.waitText(AxBrowseSteps.open(page), "Dealers add free roof racks");
    }

    @Test public void siteSearchFindsNewsThreadsAndUsers() throws Exception {
        StubServerHolder.start();
        Activity s = AxBrowseSteps.start(SearchActivity.class, null);
        search(s, R.id.et_found_search, "winter");
        AbsListView rows = waitRows(s, R.id.lv_search, "Five things to check before a winter trip");
        AxBrowseSteps.tap(AxBrowseSteps.scrollTo(rows, "Five things to check before a winter trip"));
        Intent news = AxBrowseSteps.next(s);
        assertEquals(HomePageDetailActivityNew.class.getName(), news.getComponent().getClassName());
        // The news result opens its detail page by _id, and the thread result below opens by tid.
        assertEquals("2", news.getStringExtra("_id"));

        s.findViewById(R.id.tv_search_tiezi).performClick();
        AxBrowseSteps.settle();
        // Switching to the threads tab reuses the same list view, so rows from above still refers
        // to it.
        waitRows(s, R.id.lv_search, "Rebuilt my 1998 Land Cruiser");
        AxBrowseSteps.tap(AxBrowseSteps.scrollTo(rows, "Rebuilt my 1998 Land Cruiser"));
        Intent thread = AxBrowseSteps.next(s);
        assertEquals(BbsDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("100", thread.getStringExtra("tid"));

        search(s, R.id.et_found_search, "dust");
        s.findViewById(R.id.tv_search_users).performClick();
        AxBrowseSteps.settle();
        waitRows(s, R.id.lv_search, "dust_rider");
    }

    @Test public void userSearchLoadsThePagesAfterTheFirstTen() throws Exception {
        StubServerHolder.start();
        // The prefix takes six digits of a fresh mobile so that users from other runs don't match.
        // Eleven users are one more than the first ten.
        String prefix = "pager" + AxBrowseSteps.newMobile().substring(5) + "_";
        String last = null;
        for (int i = 0; i < 11; i++) {
            last = AxBrowseSteps.newUser(prefix).username;
        }
        Activity s = AxBrowseSteps.start(SearchActivity.class, null);
        search(s, R.id.et_found_search, prefix);
        s.findViewById(R.id.tv_search_users).performClick();
        AxBrowseSteps.settle();
        AbsListView rows = waitRows(s, R.id.lv_search, prefix);
        // scrollTo must find the eleventh user, and last doubles as the failure message.
        assertNotNull(last, AxBrowseSteps.scrollTo(rows, last));
    }

    @Test public void forumAndNewsSearchScreensListTheirResults() throws Exception {
        StubServerHolder.start();
        Activity forum = AxBrowseSteps.start(SearchFroumActivity.class, null);
        search(forum, R.id.et_carport_search, "Duku");
        waitRows(forum, R.id.lv_carport_search, "Three days on the Duku highway");

        Activity news = AxBrowseSteps.start(SearchInformationActivity.class, null);
        search(news, R.id.et_carport_search, "pickup");
        waitRows(news, R.id.lv_carport_search, "Pickup sales up 20 percent this spring");
    }

    @Test public void aForumSearchThatFindsNothingClearsTheEarlierResults() throws Exception {
        StubServerHolder.start();
        Activity forum = AxBrowseSteps.start(SearchFroumActivity.class, null);
        search(forum, R.id.et_carport_search, "Duku");
        XListView rows = (XListView) waitRows(forum, R.id.lv_carport_search, "Three days on the Duku highway");
        search(forum, R.id.et_carport_search, "zeppelin");
        // Waits for the refresh header to stop before checking that the old row is gone, so the
        // check sees the second search's outcome.
        assertTrue(AxBrowseSteps.waitFor(() -> !rows.header.isRefreshing()));
        assertFalse(AxBrowseSteps.shows(rows, "Three days on the Duku highway"));
    }

    @Test public void blankOrUnknownWordsFindNothing() throws Exception {
        StubServerHolder.start();
        Activity s = AxBrowseSteps.start(SearchCarportActivity.class, null);
        search(s, R.id.et_carport_search, "   ");
        // A query of only spaces shows this toast instead of searching.
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        search(s, R.id.et_carport_search, "zeppelin");
        AxBrowseSteps.settle();
        AbsListView rows = (AbsListView) s.findViewById(R.id.lv_carport_search);
        // A ListView with header or footer views counts them in its adapter, so they are
        // subtracted. With one header and one footer, a count of 2 means zero results.
        assertEquals(0, rows.getAdapter().getCount() - ((android.widget.ListView) rows).getHeaderViewsCount()
                - ((android.widget.ListView) rows).getFooterViewsCount());
    }
}
