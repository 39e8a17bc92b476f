package com.zenmelia.zenmelia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.news.NewsReplyActivity;
import com.zenmelia.zenmelia.activity.topic.TopicInfoActivity;
import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.event.subject.impl.EventSubject;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.presenter.adapter.home.tab.FragmentHomeTabPagerAdapter;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The zenmelia news jobs: the home feed by channel, text and video articles with their
 * comments, posting, liking, replying to and deleting comments, the reply screen, liking,
 * favouring, sharing an article and following its author, topics. (Opening a feed link in the
 * in-app web page and an article's pictures in the viewer: WebViewerTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ZenNewsTest {

    /**
     * ButtonUtils (which drops a tap that follows the last one within 500 ms) keeps the last tap's
     * time in a static, while the test clock starts again for every test: each test starts, as a
     * fresh app would, with no earlier tap.
     */
    @Before public void noEarlierTap() throws Exception {
        Field last = ButtonUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // the app's event subject is a static too: screens of earlier tests, never destroyed, must
        // not receive this test's events, as a fresh app's wouldn't
        Field subject = EventSubject.class.getDeclaredField("mEventSubject");
        subject.setAccessible(true);
        subject.set(null, null);
    }

    /** The app keeps its preferences in a process-wide singleton: log out what a test logged in. */
    @After public void logOut() {
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @Test public void homeTabListsNewsByChannel() {
        StubServerHolder.start();
        Activity main = openHome();
        ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_home_vp_content);
        // the recommended channel ("Picks", bar 2) is the one shown first
        assertEquals(1, pager.getCurrentItem());
        View picks = page(pager, 1);
        RecyclerView picksList = (RecyclerView) picks.findViewById(R.id.fragment_home_default_list);
        waitFor(() -> picksList.getAdapter() != null && picksList.getAdapter().getItemCount() > 3);
        assertNotNull(rowWith(picksList, "New Land Cruiser tested on the Tibetan plateau"));
        assertNotNull(rowWith(picksList, "Our first overland trip: Sichuan to Yunnan"));
        assertNull(rowWith(picksList, "Five things to check before a winter trip"));
        // the user taps the "Reviews" tab (bar 3)
        click(text(main.findViewById(R.id.fragment_home_tablayout), "Reviews"));
        assertEquals(2, pager.getCurrentItem());
        RecyclerView reviews = (RecyclerView) page(pager, 2).findViewById(R.id.fragment_home_default_list);
        waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() > 3);
        assertNotNull(rowWith(reviews, "Video: fitting a snorkel in 20 minutes"));
        assertNull(rowWith(reviews, "New Land Cruiser tested on the Tibetan plateau"));

        // a text article opens the article screen, a video article the video article screen
        click(rowWith(reviews, "Five things to check before a winter trip"));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("newsId", 0));
        click(rowWith(picksList, "Video: crossing the Dzungarian dunes"));
        next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewsVideoInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("newsId", 0));
    }

    @Test public void articleOpensWithItsComments() {
        StubServerHolder.start();
        NewsInfoActivity a = open(NewsInfoActivity.class, "newsId", 1);
        View root = a.getWindow().getDecorView();
        WebView page = (WebView) a.findViewById(R.id.activity_news_info_web);
        // the article goes into the app's page template, which the web view loads first
        waitFor(() -> "file:///android_asset/news_content.html".equals(Shadows.shadowOf(page).getLastLoadedUrl()));
        pageLoaded(page);
        waitFor(() -> text(root, "How was the fuel use up there?") != null);
        assertEquals("New Land Cruiser tested on the Tibetan plateau", ((TextView) a.findViewById(R.id.activity_news_info_title)).getText().toString());
        assertNotNull(text(root, "Torque Weekly"));
        JSONObject info = api("app/news/info?id=1").optJSONObject("data").optJSONObject("info");
        assertEquals(String.valueOf(info.optInt("commentNum")), ((TextView) a.findViewById(R.id.activity_news_info_com_num)).getText().toString());
        // a comment with replies says how many, and leads to them
        View first = row(text(root, "How was the fuel use up there?"));
        assertTrue(((TextView) first.findViewById(R.id.item_news_com_reply)).getText().toString().endsWith("条回复 >"));
        // scrolling to the end asks for the next page of comments; there is none
        View scroll = a.findViewById(R.id.activity_news_info_scroll);
        scroll.scrollTo(0, 100000);
        waitFor(() -> text(root, "到底了") != null);
    }

    @Test public void videoArticleOpensWithItsCommentsAndOtherVideos() {
        StubServerHolder.start();
        String token = loginFreshUser();
        Activity a = open(NewsVideoInfoActivity.class, "newsId", 5);
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, "Video: crossing the Dzungarian dunes") != null);
        assertNotNull(text(root, "Trail Cam"));
        // a comment written under the video shows in its list
        String mine = "Which tyre pressure? " + System.nanoTime();
        click(a.findViewById(R.id.activity_news_video_info_bottom_com_rel));
        send(mine);
        waitFor(() -> text(root, mine) != null);
        assertTrue(serverComments(5).contains(mine));
        deleteOnServer(token, 5, mine);
        // the other video articles are offered below, and open the video article screen
        RecyclerView others = (RecyclerView) a.findViewById(R.id.activity_news_video_info_rec_list);
        waitFor(() -> text(others, "Video: fitting a snorkel in 20 minutes") != null);
        click(row(text(others, "Video: fitting a snorkel in 20 minutes")));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(NewsVideoInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("newsId", 0));
    }

    @Test public void commentIsPostedLikedAndDeleted() {
        StubServerHolder.start();
        loginFreshUser();
        NewsInfoActivity a = open(NewsInfoActivity.class, "newsId", 2);
        View root = a.getWindow().getDecorView();
        pageLoaded((WebView) a.findViewById(R.id.activity_news_info_web));
        waitFor(() -> text(root, "Add a tow strap to the list.") != null);
        String mine = "Chains too " + System.nanoTime();

        // the bottom bar opens the comment box; the comment goes to the top of the list
        click(a.findViewById(R.id.activity_news_info_bottom_com_rel));
        send(mine);
        waitFor(() -> text(root, mine) != null);
        assertTrue(serverComments(2).contains(mine));

        // liking one's comment counts on the server
        RecyclerView list = (RecyclerView) a.findViewById(R.id.activity_news_info_com_list);
        click(row(text(list, mine)).findViewById(R.id.item_news_com_like));
        waitFor(() -> serverComment(2, mine).optInt("likeNum") == 1);
        assertEquals("1", ((TextView) row(text(list, mine)).findViewById(R.id.item_news_com_like_num)).getText().toString());

        // one's own comment offers delete, not reply
        click(row(text(list, mine)));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(0, menu.findViewById(R.id.dialog_comment_reply_reply).getLayoutParams().height);
        click(menu.findViewById(R.id.dialog_comment_reply_del));
        waitFor(() -> !serverComments(2).contains(mine));
        assertNull(text(root, mine));
    }

    @Test public void replyIsPostedAndReadOnTheReplyScreen() {
        StubServerHolder.start();
        String asker = loginFreshUser();
        String question = "Which chains? " + System.nanoTime();
        NewsInfoActivity a = open(NewsInfoActivity.class, "newsId", 3);
        pageLoaded((WebView) a.findViewById(R.id.activity_news_info_web));
        click(a.findViewById(R.id.activity_news_info_bottom_com_rel));
        send(question);
        waitFor(() -> serverComments(3).contains(question));

        // another user replies to that comment from the article
        loginFreshUser();
        a = open(NewsInfoActivity.class, "newsId", 3);
        View root = a.getWindow().getDecorView();
        pageLoaded((WebView) a.findViewById(R.id.activity_news_info_web));
        waitFor(() -> text(root, question) != null);
        click(row(text(root, question)));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(0, menu.findViewById(R.id.dialog_comment_reply_del).getLayoutParams().height);
        click(menu.findViewById(R.id.dialog_comment_reply_reply));
        String answer = "Snow socks, " + System.nanoTime();
        send(answer);
        View questionRow = row(text(root, question));
        waitFor(() -> text(questionRow, "1条回复 >") != null);

        // the reply count opens the reply screen, which lists the reply
        click(questionRow.findViewById(R.id.item_news_com_reply));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(NewsReplyActivity.class.getName(), next.getComponent().getClassName());
        Activity replies = open(next);
        View replyRoot = replies.getWindow().getDecorView();
        waitFor(() -> text(replyRoot, answer) != null);

        // there one's own reply offers delete
        click(row(text(replyRoot, answer)));
        menu = ShadowDialog.getLatestDialog();
        assertEquals(0, menu.findViewById(R.id.dialog_comment_reply_reply).getLayoutParams().height);
        click(menu.findViewById(R.id.dialog_comment_reply_del));
        assertNull(text(replyRoot, answer));
        waitFor(() -> serverComment(3, question).optInt("replyNum") == 0);
        deleteOnServer(asker, 3, question);
    }

    @Test public void articleIsLikedFavouritedSharedAndItsAuthorFollowed() throws Exception {
        StubServerHolder.start();
        String token = loginFreshUser();
        NewsInfoActivity a = open(NewsInfoActivity.class, "newsId", 3);
        pageLoaded((WebView) a.findViewById(R.id.activity_news_info_web));
        TextView likes = (TextView) a.findViewById(R.id.activity_news_info_like_num);
        waitFor(() -> likes.getText().length() > 0);
        int before = Integer.parseInt(likes.getText().toString());

        click(a.findViewById(R.id.activity_news_info_bottom_like_icon_rel));
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        click(a.findViewById(R.id.rl_collect));
        click(a.findViewById(R.id.top_follow));
        waitFor(() -> {
            JSONObject info = api("app/news/info?id=3&token=" + token).optJSONObject("data").optJSONObject("info");
            return info.optInt("isLike") == 1 && info.optInt("isCollect") == 1 && info.optInt("userCollect") == 1;
        });
        assertEquals("已关注", ((TextView) a.findViewById(R.id.top_btn_follow_white_text)).getText().toString());

        // the share panel's stand-in has no platform to offer; the article stays open
        click(a.findViewById(R.id.rl_share));
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());

        // each of the three taps again takes it back (the buttons drop a tap that follows the
        // last one within half a second of real time)
        Thread.sleep(600);
        click(a.findViewById(R.id.activity_news_info_bottom_like_icon_rel));
        assertEquals(String.valueOf(before), likes.getText().toString());
        click(a.findViewById(R.id.rl_collect));
        click(a.findViewById(R.id.top_follow));
        waitFor(() -> {
            JSONObject info = api("app/news/info?id=3&token=" + token).optJSONObject("data").optJSONObject("info");
            return info.optInt("isLike") == 0 && info.optInt("isCollect") == 0 && info.optInt("userCollect") == 0;
        });
        assertEquals("关注", ((TextView) a.findViewById(R.id.top_btn_follow_white_text)).getText().toString());
    }

    @Test public void topicOpensFromTheFeedWithItsNews() {
        StubServerHolder.start();
        Activity main = openHome();
        ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_home_vp_content);
        View home = page(pager, 1);
        // the header that holds the topics joins the list once the fragment adds it
        waitFor(() -> home.findViewById(R.id.fragment_home_header_topic_list) != null);
        RecyclerView topics = (RecyclerView) home.findViewById(R.id.fragment_home_header_topic_list);
        waitFor(() -> topics.getChildCount() > 0 && text(topics, "Winter driving") != null);
        click(row(text(topics, "Winter driving")));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TopicInfoActivity.class.getName(), next.getComponent().getClassName());

        Activity topic = open(next);
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.activity_topic_info_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertNotNull(rowWith(list, "导语:Snow chains, tyres and cold starts."));
        assertNotNull(rowWith(list, "Winter driving"));
        click(rowWith(list, "Five things to check before a winter trip"));
        next = Shadows.shadowOf(topic).getNextStartedActivity();
        assertEquals(NewsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("newsId", 0));
    }

    @Test public void commentWithoutLoginOpensTheLoginScreen() {
        StubServerHolder.start();
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
        NewsInfoActivity a = open(NewsInfoActivity.class, "newsId", 1);
        pageLoaded((WebView) a.findViewById(R.id.activity_news_info_web));
        click(a.findViewById(R.id.activity_news_info_bottom_com_rel));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("comment"));
    }

    @Test public void emptyCommentIsNotSent() {
        StubServerHolder.start();
        loginFreshUser();
        NewsInfoActivity a = open(NewsInfoActivity.class, "newsId", 4);
        pageLoaded((WebView) a.findViewById(R.id.activity_news_info_web));
        int before = serverComments(4).size();
        click(a.findViewById(R.id.activity_news_info_bottom_com_rel));
        send("   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, serverComments(4).size());
    }

    // ---- helpers

    /** The launcher's main screen on its home tab, once the tab has its three channels. */
    static Activity openHome() {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_home_vp_content);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return main;
    }

    static <T extends Activity> T open(Class<T> cls, String key, int value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        i.putExtra(key, value);
        return cls.cast(open(i));
    }

    /** Starts the activity of the intent the way the system would, and lets it load. */
    static Activity open(Intent intent) {
        Activity a;
        try {
            a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shown = a;
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return a;
    }

    /** The web engine's part: the article template has loaded (the app then fills it in). */
    static void pageLoaded(WebView web) {
        waitFor(() -> Shadows.shadowOf(web).getWebViewClient() != null);
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/news_content.html");
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    /** Types text into the comment box that is showing and taps send. */
    static void send(String text) {
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.dialog_comment_content)).setText(text);
        click(box.findViewById(R.id.dialog_comment_send));
    }

    /** A new user with a unique mobile, registered on the server and logged in as the login screen does; its token. */
    static String loginFreshUser() {
        String mobile = "1365" + String.format("%07d", (System.nanoTime() / 1000) % 10000000);
        api("app/user/register/sms?mobile=" + mobile);
        String code = StubServerHolder.smsCode("reg", mobile);
        JSONObject u = api("app/user/register?mobile=" + mobile + "&code=" + code + "&username=n" + mobile + "&password=pass1234")
                .optJSONObject("data").optJSONObject("info");
        PreferenceUtils p = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        p.setSettingToken(u.optString("token"));
        p.setSettingId(u.optInt("id"));
        p.setSettingUId(u.optLong("uid"));
        p.setSettingUserName(u.optString("username"));
        p.setSettingType(u.optInt("type"));
        return u.optString("token");
    }

    /** The contents of the comments (top level) on an article, as the server lists them. */
    static List<String> serverComments(int newsId) {
        List<String> out = new ArrayList<>();
        JSONArray l = api("app/news/comment/list?pageSize=100&id=" + newsId).optJSONObject("data").optJSONArray("dataList");
        for (int i = 0; i < l.length(); i++) out.add(l.optJSONObject(i).optString("content"));
        return out;
    }

    static JSONObject serverComment(int newsId, String content) {
        JSONArray l = api("app/news/comment/list?pageSize=100&id=" + newsId).optJSONObject("data").optJSONArray("dataList");
        for (int i = 0; i < l.length(); i++) if (content.equals(l.optJSONObject(i).optString("content"))) return l.optJSONObject(i);
        return new JSONObject();
    }

    /** Removes a comment of the user (found by its text) on the server, as clean-up. */
    static void deleteOnServer(String token, int newsId, String content) {
        assertEquals(200, api("app/news/comment/del?token=" + token + "&id=" + serverComment(newsId, content).optInt("id")).optInt("recode"));
    }

    /** A call to the stand-in backend (cms.backend.example/api/...), its JSON answer. */
    static JSONObject api(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://cms.backend.example/api/" + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static View page(ViewPager pager, int index) {
        waitFor(() -> ((FragmentHomeTabPagerAdapter) pager.getAdapter()).getItem(index).getView() != null);
        return ((FragmentHomeTabPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Runs the main looper (and the clock) until cond holds, at most 10 s. */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) { dumpAll(); throw new AssertionError("timed out"); }
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    static Activity shown;

    static void dumpAll() {
        if (shown != null) dump(shown.getWindow().getDecorView(), "");
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? " #" + idName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]" + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static String idName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return String.valueOf(v.getId()); }
    }

    /** The shown TextView (in the tree under v) whose text is s, or null. */
    static TextView text(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Scrolls the list row by row until a row shows the text; that row, or null when none does. */
    static View rowWith(RecyclerView list, String s) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (text(list.getChildAt(c), s) != null) return list.getChildAt(c);
            }
        }
        return null;
    }

    /** The list row (direct child of a RecyclerView) that holds v. */
    static View row(View v) {
        assertNotNull(v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A tap, half a second or more after the one before (the app drops quicker repeat taps). */
    static void click(View v) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }
}
