/*
 * Robolectric tests that drive the thread screen against the server from StubServerHolder: opening
 * a thread from its board, favouriting and unfavouriting it, replying with a picture picked
 * through the Gallery provider, replying to one floor through a link in the page, and the login
 * and empty-text guards. Every check of thread content searches the HTML last loaded into the
 * screen's WebView, which page() returns. Each test starts the server and sets up the user before
 * it opens any screen.
 */
package com.zenmelia.zenmelia.axforum;

import static com.zenmelia.zenmelia.axforum.AxForumSteps.run;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.shows;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.froum.PicAlbumActivity;
import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.froum.SendCardActivity;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Reading a thread and its replies, favouriting it (job 9), replying with a picture (job 10) and to one floor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameClockShadow.class)
public class AxThreadTest {

    /**
     * Returns the HTML from the WebView's last loadDataWithBaseURL call, or "" before anything has
     * been loaded; the waits on !page(...).isEmpty() rely on that empty string.
     */
    static String page(BbsDetailActivity detail) {
        ShadowWebView.LoadDataWithBaseURL data = Shadows.shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /**
     * Starts the thread screen directly with the same tid and content extras a board row sends,
     * and returns only after the page HTML is non-empty, so callers can search it straight away.
     */
    static BbsDetailActivity openThread(String tid, String title) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BbsDetailActivity.class);
        in.putExtra("tid", tid);
        in.putExtra("content", title);
        BbsDetailActivity detail = AxForumSteps.start(BbsDetailActivity.class, in);
        assertTrue(until(() -> !page(detail).isEmpty()));
        return detail;
    }

    /**
     * The favourite state is read from the top-right icon alone: true only when its drawable was
     * created from the highlighted collection resource.
     */
    static boolean favourite(BbsDetailActivity detail) {
        ImageView icon = (ImageView) detail.findViewById(R.id.iv_top_rigth);
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.tabbar_collection_highlighted;
    }

    /** Picks the album's first n pictures through the screen's album button. */
    static void pickPictures(SendCardActivity send, int n) throws Exception {
        send.findViewById(R.id.weibo_tiezi_xiangce).performClick();
        Intent albumIntent = AxForumSteps.next(send);
        assertEquals(PicAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        // The reply screen lets the album pick at most 9 pictures.
        assertEquals(9, albumIntent.getIntExtra("photonum", 0));
        PicAlbumActivity album = (PicAlbumActivity) AxForumSteps.open(albumIntent);
        ListView folders = (ListView) album.findViewById(R.id.my_cloth_multi_upload_lst_main);
        assertTrue(shows(folders, "Camera"));
        // Opens the first folder row, which is "Camera" in the Gallery provider's data.
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        run(100);
        GridView pictures = (GridView) album.findViewById(R.id.my_cloth_multi_upload_grd_main);
        for (int i = 0; i < n; i++) pictures.performItemClick(pictures.getChildAt(i), i, i);
        // The counter shows how many picks are left out of 9: with n = 1 it reads "8/9".
        assertTrue(shows(album.findViewById(R.id.write_weibo_pic_choice_num), (9 - n) + "/9"));
        album.findViewById(R.id.write_weibo_pic_choice).performClick();
        assertTrue(album.isFinishing());
        // Robolectric's receiveResult passes the code and intent the album set when it finished to
        // the reply screen's onActivityResult.
        Shadows.shadowOf(send).receiveResult(albumIntent, Shadows.shadowOf(album).getResultCode(), Shadows.shadowOf(album).getResultIntent());
        run(100);
    }

    /** What the stand-in serves at url. */
    static byte[] served(String url) throws Exception {
        // getInputStream throws on an HTTP error status, so a URL the server no longer serves
        // fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * The thread is opened through the board's row, not openThread, so the tid extra the board
     * sends is checked as well.
     */
    @Test public void threadOpensFromItsBoardWithRepliesAndIsFavourited() throws Exception {
        StubServerHolder.start();
        AxForumSteps.freshUser();
        PostListActivity board = AxBoardTest.openBoard("10");
        assertTrue(until(() -> shows(board.findViewById(R.id.viewpager_post), "Rebuilt my 1998 Land Cruiser")));
        // the row of the sticky thread
        ((View) AxForumSteps.texts(board.findViewById(R.id.viewpager_post), "Rebuilt my 1998 Land Cruiser").get(0).getParent()).performClick();
        Intent next = AxForumSteps.next(board);
        assertEquals(BbsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100", next.getStringExtra("tid"));

        BbsDetailActivity detail = (BbsDetailActivity) AxForumSteps.open(next);
        assertTrue(until(() -> !page(detail).isEmpty()));
        assertTrue(shows(detail.findViewById(R.id.tv_top_middle), "Rebuilt my 1998 Land Cruiser"));
        // the thread and its replies, one page of them
        assertTrue(page(detail).contains("Two winters in the garage"));
        assertTrue(page(detail).contains("Which tyres"));
        // All replies fit on one page.
        assertTrue(shows(detail.findViewById(R.id.ax_bbs_detail_page), "1/1"));
        assertFalse(favourite(detail));

        detail.findViewById(R.id.iv_top_rigth).performClick();
        assertTrue(until(() -> favourite(detail)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // the server keeps it
        BbsDetailActivity again = openThread("100", "Rebuilt my 1998 Land Cruiser");
        assertTrue(favourite(again));
        again.findViewById(R.id.iv_top_rigth).performClick();
        assertTrue(until(() -> !favourite(again)));
        // A third screen confirms that the unfavourite reached the server too.
        assertFalse(favourite(openThread("100", "Rebuilt my 1998 Land Cruiser")));
    }

    @Test public void replyWithPictureIsStoredAndListed() throws Exception {
        StubServerHolder.start();
        // Must run before the album opens: it registers the provider and writes the files that the
        // album will list.
        String picture = Gallery.install();
        AxForumSteps.freshUser();
        BbsDetailActivity detail = openThread("101", "Meet-up in Chengdu on June 8");
        detail.findViewById(R.id.btn_send).performClick();
        Intent replyIntent = AxForumSteps.next(detail);
        assertEquals(SendCardActivity.class.getName(), replyIntent.getComponent().getClassName());
        SendCardActivity send = (SendCardActivity) AxForumSteps.open(replyIntent);
        // nanoTime makes the text unique, so the page search matches only this reply.
        String text = "Count me in " + System.nanoTime();
        ((EditText) send.findViewById(R.id.et_tiezi_content)).setText(text);

        // a picture from the album
        pickPictures(send, 1);
        GridView chosen = (GridView) send.findViewById(R.id.weibo_write_pic_grid);
        // Item 0 of the chosen-pictures grid is the path that install returned.
        assertEquals(picture, chosen.getAdapter().getItem(0)); // the first picture cell

        // send: the picture goes up, then the reply
        send.findViewById(R.id.tv_top_rigth).performClick();
        assertTrue(until(send::isFinishing));
        // The result is delivered by hand with RESULT_CANCELED and no data, and the test still
        // expects the page to show the reply afterwards.
        Shadows.shadowOf(detail).receiveResult(replyIntent, Activity.RESULT_CANCELED, null);
        assertTrue(until(() -> page(detail).contains(text)));
        // Requires the reply text to be followed directly by an img tag; group 1 is the picture's
        // src URL.
        Matcher img = Pattern.compile(Pattern.quote(text) + "<img src=\"([^\"]+)\"").matcher(page(detail));
        // On failure the assertion message is the whole page.
        assertTrue(page(detail), img.find());
        // the server keeps the picture and serves it back
        assertArrayEquals(Gallery.PNG, served(img.group(1)));
    }

    @Test public void replyToTheSecondFloorIsStoredUnderIt() throws Exception {
        StubServerHolder.start();
        AxForumSteps.freshUser();
        BbsDetailActivity detail = openThread("101", "Meet-up in Chengdu on June 8");
        // the engine hands the second floor's reply link to the page's client
        Matcher link = Pattern.compile("href=\"(floor:2p(\\d+))\"").matcher(page(detail));
        assertTrue(page(detail), link.find());
        WebView web = (WebView) detail.findViewById(R.id.web_content);
        // Calls the page's WebViewClient as a tap on the link would; true means the client handled
        // the URL itself and the WebView did not load it.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        Intent replyIntent = AxForumSteps.next(detail);
        assertEquals(SendCardActivity.class.getName(), replyIntent.getComponent().getClassName());
        assertEquals("101", replyIntent.getStringExtra("tid"));
        assertEquals(link.group(2), replyIntent.getStringExtra("pid"));
        assertEquals("2", replyIntent.getStringExtra("floor"));
        SendCardActivity send = (SendCardActivity) AxForumSteps.open(replyIntent);
        String text = "Bringing spare straps " + System.nanoTime();
        ((EditText) send.findViewById(R.id.et_tiezi_content)).setText(text);
        send.findViewById(R.id.tv_top_rigth).performClick();
        assertTrue(until(send::isFinishing));

        // the reloaded page shows the reply quoting the second floor
        Shadows.shadowOf(detail).receiveResult(replyIntent, Activity.RESULT_CANCELED, null);
        assertTrue(until(() -> page(detail).contains(text)));
        // The reply must come right after a blockquote that ends with the second floor's text, ":
        // Count me in.", and sit in its own paragraph.
        assertTrue(page(detail), page(detail).contains(": Count me in.</blockquote><p>" + text + "</p>"));
    }

    @Test public void replyNeedsLoginAndText() throws Exception {
        StubServerHolder.start();
        // The user is logged out before the screen opens, so both buttons below must send the user
        // to the login screen.
        UserAccount.exitLogin();
        BbsDetailActivity detail = openThread("101", "Meet-up in Chengdu on June 8");
        detail.findViewById(R.id.btn_send).performClick();
        assertEquals(LoginNewActivity.class.getName(), AxForumSteps.next(detail).getComponent().getClassName());
        detail.findViewById(R.id.iv_top_rigth).performClick();
        assertEquals(LoginNewActivity.class.getName(), AxForumSteps.next(detail).getComponent().getClassName());

        // Logs in without reopening the screen: the same buttons must now open the reply screen.
        AxForumSteps.freshUser();
        detail.findViewById(R.id.btn_send).performClick();
        SendCardActivity send = (SendCardActivity) AxForumSteps.open(AxForumSteps.next(detail));
        send.findViewById(R.id.tv_top_rigth).performClick();
        // Sending with no text only shows this toast, and the reply screen stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
    }
}
