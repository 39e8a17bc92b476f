package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.StartActivity;
import com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** ax home tab: the channel feed, an article with related news and comments (jobs 2, 3, 4). */
@RunWith(RobolectricTestRunner.class)
public class AxNewsTest {

    /** The feed list of the channel page that the home tab shows. */
    static AbsListView shownFeed(Activity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.ax_homepage_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return (AbsListView) page.findViewById(R.id.lv_homedefault_pulltorefresh);
        }
        throw new AssertionError("no channel page shown");
    }

    /** The article page as the browser engine finishes it: the app then lists comments and related news. */
    static void pageLoaded(Activity article) throws InterruptedException {
        WebView wv = (WebView) article.findViewById(R.id.wv_news);
        assertTrue(AxT10.waitFor(() -> Shadows.shadowOf(wv).getWebViewClient() != null
                && Shadows.shadowOf(wv).getLastLoadDataWithBaseURL() != null));
        Shadows.shadowOf(wv).getWebViewClient().onPageFinished(wv, Shadows.shadowOf(wv).getLastLoadDataWithBaseURL().baseUrl);
        AxT10.settle();
    }

    @Test public void feedOpensArticleWithRelatedNewsAndComments() throws Exception {
        StubServerHolder.start();
        Activity main = ScreenMain.land(StartActivity.class, null, 3);
        assertEquals(MainActivity.class, main.getClass());
        AxT10.waitText(main, "Headlines");
        assertTrue(AxT10.shows(main, "New cars") && AxT10.shows(main, "Trips"));

        AbsListView feed = shownFeed(main);
        assertTrue(AxT10.waitFor(() -> feed.getCount() > 3));
        TextView item = AxT10.scrollTo(feed, "New Land Cruiser tested on the Tibetan plateau");
        assertNotNull(item);
        AxT10.tap(item);
        Intent open = AxT10.next(main);
        assertEquals(HomePageDetailActivityNew.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("_id"));

        Activity article = AxT10.open(open);
        pageLoaded(article);
        AbsListView list = (AbsListView) article.findViewById(R.id.lv_news_comments);
        assertNotNull(AxT10.scrollTo(list, "Five things to check before a winter trip"));
        assertNotNull(AxT10.scrollTo(list, "How was the fuel use up there?"));
        TextView reply = AxT10.scrollTo(list, "About 14 L per 100 km.");
        assertNotNull(reply);
        assertNotNull(AxT10.scrollTo(list, "mud_fox:How was the fuel use up there?"));
    }
}
