/*
 * Drives the share features of both app layers in Robolectric: it opens article screens, advances
 * the main looper until their content arrives, taps the share controls, and checks the resulting
 * dialogs, toasts, clipboard text, log lines and server records. The tests share four helpers. run
 * moves app time. logged searches ShadowLog. post sends form POSTs over HttpURLConnection.
 * freshAuthKey uses post and StubServerHolder.smsCode to register a forum user and return its key.
 * Most tests call StubServerHolder.start() first so that the screens' requests get answers.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmelia.ax.commons.ShareToZiLiuDi;
import com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.welbetor.mysharelibrary.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 29, share: the share panels of both layers, answered by the share stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Moves app time in quarter-second steps, seconds*4 of them, so run(1) is one second and
     * run(2) is eight rounds. The short real sleep lets answers from background threads be posted
     * before the looper is idled again.
     */
    static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Thread.sleep(60);
            ShadowLooper.idleMainLooper();
        }
    }

    /** ax: the article's share button opens the platform grid; WeChat answers "not installed". */
    @Test public void axArticleSharePanelReportsNotInstalled() throws Exception {
        StubServerHolder.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageDetailActivityNew.class).putExtra("_id", "1");
        HomePageDetailActivityNew a = Robolectric.buildActivity(HomePageDetailActivityNew.class, intent).setup().visible().get();
        // the share button shares the article once its detail has come (and gone into the page)
        WebView page = (WebView) a.findViewById(R.id.wv_news);
        // Polls for up to 40 app seconds until the WebView has been given HTML through
        // loadDataWithBaseURL. That is the test's sign that the detail has arrived.
        for (int i = 0; i < 40 && Shadows.shadowOf(page).getLastLoadDataWithBaseURL() == null; i++) run(1);
        a.findViewById(R.id.iv_news_share_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        RecyclerView plates = (RecyclerView) panel.findViewById(R.id.rv_plates);
        // The test relies on six cells in fixed places: position 1 is the WeChat cell and position
        // 5 is the copy-link cell.
        assertEquals(6, plates.getAdapter().getItemCount());
        // findViewByPosition returns null for a cell that has not been laid out, so this cell must
        // already be on screen.
        View wechat = plates.getLayoutManager().findViewByPosition(1);
        assertEquals("微信", ((TextView) wechat.findViewById(R.id.tv_share_plate)).getText().toString());
        wechat.performClick();
        ShadowLooper.idleMainLooper();
        // Besides the failure toast, the tap must also dismiss the panel.
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isShowing());

        // the link cell copies the article's share link
        a.findViewById(R.id.iv_news_share_button).performClick();
        ShadowLooper.idleMainLooper();
        // The second tap opens a new dialog, so the grid is looked up again on the latest dialog
        // instead of reusing the dismissed panel's view.
        plates = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_plates);
        plates.getLayoutManager().findViewByPosition(5).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://cms.sharesite.example/newsInfo?app=1&id=1", clip.getText().toString());
        assertEquals("复制链接成功了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns true if any line logged under tag begins with start. ShadowLog keeps lines until it
     * is cleared, which is why the zenmelia test clears it first.
     */
    static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) return true;
        }
        return false;
    }

    /** zenmelia: an article's share opens the ShareSDK panel, which answers that the share was cancelled. */
    @Test public void zenArticleShareIsCancelledByThePanel() throws Exception {
        StubServerHolder.start();
        ShadowLog.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsInfoActivity.class).putExtra("newsId", 1);
        NewsInfoActivity a = Robolectric.buildActivity(NewsInfoActivity.class, intent).setup().visible().get();
        // The test treats a tag on rl_collect as the sign that the article has loaded, and waits
        // up to 40 app seconds for it.
        for (int i = 0; i < 40 && a.findViewById(R.id.rl_collect).getTag() == null; i++) run(1); // the article has come
        a.findViewById(R.id.rl_share).performClick();
        ShadowLooper.idleMainLooper();
        // The panel must report a cancel and no completion.
        assertTrue(logged("ShareUtil", "onCancel"));
        assertFalse(logged("ShareUtil", "onComplete"));
    }

    /** A call to the stand-in server as the ax layer makes it: a form POST answered with JSON. */
    static JSONObject post(String url, String... kv) throws Exception {
        // Builds a urlencoded body from key/value pairs: keys are sent raw, values are
        // URL-encoded, and pairs are joined by & with none in front. For example, ("a","x
        // y","b","1") gives "a=x+y&b=1". An odd count of arguments throws
        // ArrayIndexOutOfBoundsException.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // With setDoOutput set and a body written, HttpURLConnection sends the request as a POST.
        try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the answer in 4 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return new JSONObject(new String(b.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** Registers a fresh forum user and answers its authkey. */
    static String freshAuthKey() throws Exception {
        // Builds an 11-digit number: "139" plus microseconds mod 10^8, padded to eight digits. For
        // example, 5000012345 µs gives 12345, so the number is "13900012345".
        String mobile = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        post("http://gw.forum.example/bbs/api/user/sendRegisterSMS", "mobile", mobile);
        String code = StubServerHolder.smsCode("reg", mobile);
        JSONObject r = post("http://gw.forum.example/bbs/api/user/register", "mobile", mobile, "code", code,
                "username", "sharer_" + mobile, "password", "share123");
        // The authCode under rspData is returned as the user's authkey.
        return r.getJSONObject("rspData").getString("authCode");
    }

    /** ax: sharing to the user's own microblog (自留地) uploads the picture and posts the link with its place. */
    @Test public void axShareToZiLiuDiPostsWithEncodedPlace() throws Exception {
        StubServerHolder.start();
        Context app = RuntimeEnvironment.getApplication();
        String authkey = freshAuthKey();
        SharedPreferences user = app.getSharedPreferences("share_user", Context.MODE_PRIVATE);
        // commit writes the key synchronously, so it is already in the preferences when
        // ShareToZiLiuDi is built on them.
        user.edit().putString("bbsinfo", authkey).commit();
        SharedPreferences weather = app.getSharedPreferences("share_weather", Context.MODE_PRIVATE);
        new ShareToZiLiuDi(user, weather, app).upLoad("http://img.example/seed/cover.png",
                "http://gw.share-gateway.example/fb/openapi/index.php?mod=doweibo&code=addpic",
                "Trail report ", "http://www.forum.example/thread-1.html");
        // Waits up to 40 app seconds for the success toast.
        for (int i = 0; i < 40 && !"分享成功".equals(ShadowToast.getTextOfLatestToast()); i++) run(1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        JSONObject mine = post("https://gw.share-gateway.example/fb/openapi/index.php?mod=getweibo&code=mylist", "authkey", authkey);
        JSONObject posts = mine.getJSONObject("weiboinfo");
        // The user is new, so this share must be its only post.
        assertEquals(1, posts.length());
        // The posts form an object with one key per post; the single key picks the one post.
        JSONObject post = posts.getJSONObject(posts.keys().next());
        // The content is the text followed directly by the link. The trailing space in the text is
        // what separates them.
        assertEquals("Trail report http://www.forum.example/thread-1.html", post.getString("content"));
        // share_weather is left empty by this test, yet the place must read 北京市.
        assertEquals("北京市", post.getString("locality"));
    }

    /** The screens that WeChat and Weibo return to after a share close at once: no client answers here. */
    @Test public void platformCallbackScreensClose() {
        Context app = RuntimeEnvironment.getApplication();
        // setup runs create through resume. isFinishing is true only if the screen called finish
        // during that time.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, new Intent(app, WBShareActivity.class)).setup().get().isFinishing());
    }
}
