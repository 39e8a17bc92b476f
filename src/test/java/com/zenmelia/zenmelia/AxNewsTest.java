/*
 * Robolectric tests cover the home tab's channel feed and what it opens: articles with related
 * news and comments, the photo gallery and viewer, slides and entrances that lead to web pages,
 * and an article's favourite, like, comment and text-size actions. Articles render in a WebView,
 * so pageLoaded does the browser's part by calling the registered WebViewClient's onPageFinished
 * with the base URL of the last loadDataWithBaseURL. Screens that return a result, the comment
 * screen and the thumbnails, are run by hand: the test opens the started intent, acts on it, then
 * passes its result code and intent back to the caller with receiveResult.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.StartActivity;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.ax.ui.homepage.HomePageComment;
import com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew;
import com.zenmelia.ax.ui.homepage.HomePagePhotoActivity;
import com.zenmelia.ax.ui.homepage.HomePagePhotoDetailActivity;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.zenmelia.axforum.AxForumSteps;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** ax home tab: the channel feed, an article with related news and comments (jobs 2, 3, 4). */
@RunWith(RobolectricTestRunner.class)
public class AxNewsTest {

    /** The feed list of the channel page that the home tab shows. */
    static AbsListView shownFeed(Activity main) {
        // Channel pages sit side by side in the pager; the one whose left edge equals scrollX is
        // on screen, and its pull-to-refresh list is returned.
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
        // Waits until the activity has both set its WebViewClient and loaded HTML, since either
        // one is null before that and the call below would fail.
        assertTrue(AxBrowseSteps.waitFor(() -> Shadows.shadowOf(wv).getWebViewClient() != null
                && Shadows.shadowOf(wv).getLastLoadDataWithBaseURL() != null));
        // Passes the base URL the page was loaded with, as a real engine would report it.
        Shadows.shadowOf(wv).getWebViewClient().onPageFinished(wv, Shadows.shadowOf(wv).getLastLoadDataWithBaseURL().baseUrl);
        AxBrowseSteps.settle();
    }

    @Test public void feedOpensArticleWithRelatedNewsAndComments() throws Exception {
        StubServerHolder.start();
        // Starts from StartActivity; the activity it lands on must be MainActivity.
        Activity main = ScreenMain.land(StartActivity.class, null, 3);
        assertEquals(MainActivity.class, main.getClass());
        AxBrowseSteps.waitText(main, "Headlines");
        assertTrue(AxBrowseSteps.shows(main, "New cars") && AxBrowseSteps.shows(main, "Trips"));

        AbsListView feed = shownFeed(main);
        // Waits for more than three rows before scrolling for the gallery and article items.
        assertTrue(AxBrowseSteps.waitFor(() -> feed.getCount() > 3));
        // the photo gallery of the channel opens in the gallery screen
        TextView gallery = AxBrowseSteps.scrollTo(feed, "Five things to check before a winter trip");
        assertNotNull(gallery);
        AxBrowseSteps.tap(gallery);
        Intent photos = AxBrowseSteps.next(main);
        assertEquals(HomePagePhotoDetailActivity.class.getName(), photos.getComponent().getClassName());
        // The gallery is opened by its id in the _id extra, here 2.
        assertEquals("2", photos.getStringExtra("_id"));
        TextView item = AxBrowseSteps.scrollTo(feed, "New Land Cruiser tested on the Tibetan plateau");
        assertNotNull(item);
        AxBrowseSteps.tap(item);
        Intent open = AxBrowseSteps.next(main);
        assertEquals(HomePageDetailActivityNew.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("_id"));

        Activity article = AxBrowseSteps.open(open);
        // The comment list is checked only after pageLoaded has run.
        pageLoaded(article);
        AbsListView list = (AbsListView) article.findViewById(R.id.lv_news_comments);
        assertNotNull(AxBrowseSteps.scrollTo(list, "Five things to check before a winter trip"));
        assertNotNull(AxBrowseSteps.scrollTo(list, "How was the fuel use up there?"));
        TextView reply = AxBrowseSteps.scrollTo(list, "About 14 L per 100 km.");
        assertNotNull(reply);
        // A reply row quotes the comment it answers as author:text.
        assertNotNull(AxBrowseSteps.scrollTo(list, "mud_fox:How was the fuel use up there?"));
        // both comments fit on one page: the list ends there
        assertNotNull(AxBrowseSteps.scrollTo(list, "No more comments"));
    }

    /** The channel's slides and entrances each open their screen with its data: an article, web pages, an app's download page. */
    @Test public void slidesAndEntrancesOpenTheirScreens() throws Exception {
        StubServerHolder.start();
        Activity main = ScreenMain.land(StartActivity.class, null, 3);
        AbsListView feed = shownFeed(main);
        assertTrue(AxBrowseSteps.waitFor(() -> feed.getCount() > 3));
        // The banner view holds the slides pager as its first child.
        ViewPager slides = (ViewPager) ((ViewGroup) feed.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, slides.getAdapter().getCount());
        // Slide 0 opens an article; its seeded comment confirms which one it is.
        slides.getChildAt(0).performClick();
        Intent article = AxBrowseSteps.next(main);
        assertEquals(HomePageDetailActivityNew.class.getName(), article.getComponent().getClassName());
        Activity a = AxBrowseSteps.open(article);
        pageLoaded(a);
        assertNotNull(AxBrowseSteps.scrollTo((AbsListView) a.findViewById(R.id.lv_news_comments), "How was the fuel use up there?"));
        // Slide 1 is made current first so that its page is laid out before it is clicked.
        slides.setCurrentItem(1, false);
        slides.getChildAt(1).performClick();
        assertEquals("http://www.forum.example/desert", webPage(AxBrowseSteps.next(main)));

        // an app that is not installed can't be started: its entrance opens its download page
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws when no activity resolves an intent, as a
        // device does for an app that is not installed, so the entrances must fall back to their
        // web pages.
        RecyclerView entrances = (RecyclerView) feed.findViewById(R.id.rv_goto);
        assertEquals(2, entrances.getChildCount());
        entrances.getChildAt(0).performClick();
        assertEquals("http://www.forum.example/prices", webPage(AxBrowseSteps.next(main)));
        entrances.getChildAt(1).performClick();
        assertEquals("http://www.forum.example/", webPage(AxBrowseSteps.next(main)));
    }

    /** Opens the in-app web page the intent names; the address its page loads. */
    static String webPage(Intent open) throws Exception {
        assertEquals(InnerWebActivity.class.getName(), open.getComponent().getClassName());
        // Reads the last URL loaded into web_content, so the check sees the address the page
        // actually loaded rather than an extra.
        return Shadows.shadowOf((WebView) AxBrowseSteps.open(open).findViewById(R.id.web_content)).getLastLoadedUrl();
    }

    /** Opens an article as the feed does, and lets its page finish. */
    static Activity article(String nid) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomePageDetailActivityNew.class);
        i.putExtra("_id", nid);
        // Set to false, as when the feed opens an article.
        i.putExtra("_fromDetail", false);
        Activity a = AxBrowseSteps.start(HomePageDetailActivityNew.class, i);
        pageLoaded(a);
        return a;
    }

    /** Writes text on the comment screen, sends it and hands its answer back to the caller. */
    static void send(Activity from, Intent compose, String text) throws Exception {
        // Waits for the compose screen to finish before reading its result code and intent, then
        // delivers them to from as its activity result.
        Activity c = AxBrowseSteps.open(compose);
        ((EditText) c.findViewById(R.id.et_photo_comment)).setText(text);
        c.findViewById(R.id.tv_top_rigth).performClick();
        assertTrue(AxBrowseSteps.waitFor(c::isFinishing));
        ShadowActivity sc = Shadows.shadowOf(c);
        // receiveResult does the framework's part of calling the caller's onActivityResult.
        Shadows.shadowOf(from).receiveResult(compose, sc.getResultCode(), sc.getResultIntent());
        AxBrowseSteps.settle();
    }

    @Test public void postReplyAndLikeComments() throws Exception {
        StubServerHolder.start();
        // A fresh user is signed in, so the write button opens the compose screen instead of the
        // login screen.
        UserDataBean me = AxBrowseSteps.newUser("ax10c");
        Activity a = article("4");
        // The username in the text keeps the comment unique across runs.
        String text = "Diesel or petrol? " + me.username;
        a.findViewById(R.id.rl_news_write).performClick();
        Intent compose = AxBrowseSteps.next(a);
        assertEquals(HomePageComment.class.getName(), compose.getComponent().getClassName());
        assertEquals("4", compose.getStringExtra("newsid"));
        send(a, compose, text);
        AbsListView list = (AbsListView) a.findViewById(R.id.lv_news_comments);
        TextView mine = AxBrowseSteps.scrollTo(list, text);
        assertNotNull(mine);

        // reply to it from its row
        View row = rowOf(list, mine);
        // The reply area of the new comment's row opens the compose screen again, this time as a
        // reply.
        row.findViewById(R.id.ll_news_comments_item_reply).performClick();
        Intent reply = AxBrowseSteps.next(a);
        assertEquals(HomePageComment.class.getName(), reply.getComponent().getClassName());
        send(a, reply, "Diesel, for the torque.");
        // The reply row quotes the original as author:text.
        assertNotNull(AxBrowseSteps.scrollTo(list, me.username + ":" + text));

        // like the first comment; a second tap sends nothing
        mine = AxBrowseSteps.scrollTo(list, text);
        row = rowOf(list, mine);
        row.findViewById(R.id.ll_news_comments_item_like).performClick();
        AxForumSteps.answered(); // the count goes up at once; the server keeps the like when the call is answered
        row.findViewById(R.id.ll_news_comments_item_like).performClick();
        // The second tap is refused on the device with a toast.
        assertEquals("您已点赞", ShadowToast.getTextOfLatestToast());

        // all of it is stored: the article opened again lists both, the liked one with its like
        Activity again = article("4");
        // The article opened again lists the reply as well.
        AbsListView list2 = (AbsListView) again.findViewById(R.id.lv_news_comments);
        assertNotNull(AxBrowseSteps.scrollTo(list2, "Diesel, for the torque."));
        View liked = rowOf(list2, AxBrowseSteps.scrollTo(list2, text));
        // The reloaded like count is 1, so the second tap added nothing.
        assertEquals("1", ((TextView) liked.findViewById(R.id.tv_news_comments_item_likecount)).getText().toString());
    }

    @Test public void favouriteAndUnfavouriteArticle() throws Exception {
        StubServerHolder.start();
        AxBrowseSteps.newUser("ax10f");
        Activity a = article("3");
        ImageView star = (ImageView) a.findViewById(R.id.iv_news_collect);
        // getCreatedFromResId tells which drawable resource set the star: the plain one before the
        // tap, the highlighted one after.
        assertEquals(R.drawable.tabbar_collection, Shadows.shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertTrue(AxBrowseSteps.waitFor(star::isClickable)); // again when the server has answered
        assertEquals(R.drawable.tabbar_collection_highlighted, Shadows.shadowOf(star.getDrawable()).getCreatedFromResId());
        // A new article screen shows the stored favourite state.
        Activity again = article("3");
        ImageView star2 = (ImageView) again.findViewById(R.id.iv_news_collect);
        assertEquals(R.drawable.tabbar_collection_highlighted, Shadows.shadowOf(star2.getDrawable()).getCreatedFromResId());
        // Tapping again removes the favourite, which a third screen then reads back as plain.
        star2.performClick();
        assertTrue(AxBrowseSteps.waitFor(star2::isClickable));
        ImageView star3 = (ImageView) article("3").findViewById(R.id.iv_news_collect);
        assertEquals(R.drawable.tabbar_collection, Shadows.shadowOf(star3.getDrawable()).getCreatedFromResId());
    }

    /** A text size picked in the "more" popup applies to the page at once and to the next article. */
    @Test public void textSizeFromTheMorePopup() throws Exception {
        StubServerHolder.start();
        Activity a = article("1");
        a.findViewById(R.id.iv_news_more).performClick();
        View more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        more.findViewById(R.id.tv_screen_large).performClick();
        // The large size sets the WebView text zoom to 116, and the next article opened reads the
        // same setting.
        assertEquals(116, ((WebView) a.findViewById(R.id.wv_news)).getSettings().getTextZoom());
        assertEquals(116, ((WebView) article("3").findViewById(R.id.wv_news)).getSettings().getTextZoom());
    }

    /** A mail link in an article, on a device with no mail app, leaves the article open. */
    @Test public void mailLinkWithoutAMailAppKeepsTheArticle() throws Exception {
        StubServerHolder.start();
        Activity a = article("1");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView wv = (WebView) a.findViewById(R.id.wv_news);
        // The mail link must be reported as handled even though no activity resolves it under
        // checkActivities, and the article must stay open.
        assertTrue(Shadows.shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "mailto:club@forum.example"));
        assertFalse(a.isFinishing());
    }

    @Test public void withoutLoginCommentingAndLikingAskForLogin() throws Exception {
        StubServerHolder.start();
        // Logged out before opening, so writing, liking and the favourite star must each start the
        // login screen instead.
        UserAccount.exitLogin();
        Activity a = article("1");
        a.findViewById(R.id.rl_news_write).performClick();
        assertEquals(LoginNewActivity.class.getName(), AxBrowseSteps.next(a).getComponent().getClassName());
        AbsListView list = (AbsListView) a.findViewById(R.id.lv_news_comments);
        // Likes the seeded comment's row, which is there without any user.
        View row = rowOf(list, AxBrowseSteps.scrollTo(list, "How was the fuel use up there?"));
        row.findViewById(R.id.ll_news_comments_item_like).performClick();
        assertEquals(LoginNewActivity.class.getName(), AxBrowseSteps.next(a).getComponent().getClassName());
        a.findViewById(R.id.iv_news_collect).performClick();
        assertEquals(LoginNewActivity.class.getName(), AxBrowseSteps.next(a).getComponent().getClassName());
    }

    @Test public void emptyCommentIsNotSent() throws Exception {
        StubServerHolder.start();
        AxBrowseSteps.newUser("ax10e");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomePageComment.class);
        i.putExtra("newsid", "4");
        Activity c = AxBrowseSteps.start(HomePageComment.class, i);
        ((EditText) c.findViewById(R.id.et_photo_comment)).setText("   ");
        // Whitespace only counts as empty: the send is refused with a toast and the screen stays
        // open.
        c.findViewById(R.id.tv_top_rigth).performClick();
        AxBrowseSteps.settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }

    @Test public void galleryShowsPhotosThumbnailsAndComments() throws Exception {
        StubServerHolder.start();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomePagePhotoDetailActivity.class);
        i.putExtra("_id", "2");
        Activity g = AxBrowseSteps.start(HomePagePhotoDetailActivity.class, i);
        TextView number = (TextView) g.findViewById(R.id.tv_photo_number);
        // The counter shows the current photo over the total, 1/3 on opening.
        assertTrue(AxBrowseSteps.waitFor(() -> "1/3".equals(number.getText().toString())));
        assertTrue(AxBrowseSteps.shows(g, "Five things"));
        assertTrue(AxBrowseSteps.shows(g, "Battery, tyres, coolant, chains, and a shovel."));
        // the seed's one comment (other tests may add more)
        assertTrue(Integer.parseInt(((TextView) g.findViewById(R.id.tv_datu_pinglunNum)).getText().toString()) >= 1);

        // the thumbnails: tapping the third shows it in the gallery
        g.findViewById(R.id.rl_homepage_detail_thumbnail).performClick();
        Intent thumbsIntent = AxBrowseSteps.next(g);
        Activity thumbs = AxBrowseSteps.open(thumbsIntent);
        GridView grid = (GridView) thumbs.findViewById(R.id.gv_photo_thumbnail);
        assertEquals(3, grid.getAdapter().getCount());
        AxBrowseSteps.settle();
        // Clicks the image inside the third cell, position 2, which picks it and finishes the
        // thumbnail screen with a result.
        grid.getChildAt(2).findViewById(R.id.iv_item_photo_thumbanil).performClick();
        assertTrue(thumbs.isFinishing());
        // Passing that result back moves the gallery to the third photo, shown as 3/3.
        Shadows.shadowOf(g).receiveResult(thumbsIntent, Shadows.shadowOf(thumbs).getResultCode(), Shadows.shadowOf(thumbs).getResultIntent());
        AxBrowseSteps.settle();
        assertEquals("3/3", number.getText().toString());

        // its comments
        g.findViewById(R.id.ll_homepage_detail_more).performClick();
        // The more area opens the gallery's comment list.
        Activity comments = AxBrowseSteps.follow(g);
        AbsListView list = (AbsListView) comments.findViewById(R.id.lv_homepage_comment);
        assertTrue(AxBrowseSteps.waitFor(() -> list.getAdapter().getCount() > 0));
        assertNotNull(AxBrowseSteps.scrollTo(list, "Add a tow strap to the list."));
    }

    /** The photo viewer opens on the photo that was tapped, the third here, and shows it. */
    @Test public void photoViewerOpensOnTheTappedPhoto() throws Exception {
        StubServerHolder.start();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomePagePhotoActivity.class);
        i.putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(
                "http://img.example/seed/n2.png", "http://img.example/seed/n2b.png", "http://img.example/seed/n2c.png")));
        // Index 2 is zero-based, the third of the three images.
        i.putExtra("page", 2);
        Activity v = AxBrowseSteps.start(HomePagePhotoActivity.class, i);
        ViewPager pager = (ViewPager) v.findViewById(R.id.photo_gallery);
        assertEquals(2, pager.getCurrentItem());
        ImageView shown = null;
        // Keeps the pager child whose left edge equals scrollX, the page on screen.
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) shown = (ImageView) pager.getChildAt(c);
        }
        // Copied to a local that is never reassigned, so the lambda below can capture it.
        ImageView photo = shown;
        assertTrue(AxBrowseSteps.waitFor(() -> photo.getDrawable() != null));
    }

    /** The list row that holds v. */
    static View rowOf(AbsListView list, View v) {
        // Climbs parents until it reaches the direct child of list; v must lie inside list, or the
        // walk passes the top of the view tree and fails.
        View r = v;
        while (r.getParent() != list) r = (View) r.getParent();
        return r;
    }
}
