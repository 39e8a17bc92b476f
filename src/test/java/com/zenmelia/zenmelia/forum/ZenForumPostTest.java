/*
 * Robolectric tests drive the forum's posting screens end to end against the server. Each test
 * opens a screen with an intent, fills in its fields, submits through the menu and waits for the
 * screen to finish. It then checks the result on the server through the shared support helpers.
 * boardThreads and threadTitled read back the first page of a board to find a posted thread by its
 * exact title, and setUp and tearDown give every test its own logged-in user.
 */
package com.zenmelia.zenmelia.forum;

import static com.zenmelia.zenmelia.forum.ForumTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumAllActivity;
import com.zenmelia.zenmelia.activity.forum.ForumSendActivity;
import com.zenmelia.zenmelia.activity.news.NewsClassifyActivity;
import com.zenmelia.zenmelia.activity.richeditor.RichEditorActivity;
import com.zenmelia.zenmelia.common.widget.richeditor.richeditor.RichEditor;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 10: post a thread with text and pictures (rich editor, plain form) and an article after choosing its class. */
@RunWith(RobolectricTestRunner.class)
public class ZenForumPostTest {
    /**
     * Token of the user logged in by setUp; the article test needs it to list that user's own
     * news.
     */
    private String token;

    /**
     * Runs before every test, so each test posts as a newly logged-in user and starts with the tap
     * guard reset.
     */
    @Before public void setUp() throws Exception {
        token = loginFreshUser();
        resetTapGuard();
    }

    /**
     * Ends the session so the next test's setUp starts from logged out.
     */
    @After public void tearDown() {
        logout();
    }

    /** The newest threads of a board as the server lists them. */
    private static JSONArray boardThreads(String fid) throws Exception {
        // Only page 1 with ten rows is read, so a thread pushed below the tenth newest is not seen
        // here.
        return call("app/forum/block/info/list", "fid", fid, "type", "2", "page", "1", "pageSize", "10").getJSONArray("dataList");
    }

    /**
     * Scans the first page for an exact title match and returns that row, or null when none
     * matches; shortTitleIsRefused relies on the null.
     */
    private static JSONObject threadTitled(String fid, String title) throws Exception {
        JSONArray rows = boardThreads(fid);
        // Calling equals on the given title means a row with a null title simply does not match
        // instead of throwing.
        for (int i = 0; i < rows.size(); i++) if (title.equals(rows.getJSONObject(i).getString("title"))) return rows.getJSONObject(i);
        return null;
    }

    /**
     * Precondition: the editor's first child must be an EditText, or the cast throws
     * ClassCastException; its text is what the tests post as content.
     */
    private static void type(RichEditor editor, String text) {
        ((EditText) ((ViewGroup) editor).getChildAt(0)).setText(text);
    }

    /** A board's send button opens the rich editor; a picture is picked and uploaded, and the thread is stored and listed. */
    @Test public void richEditorPostsThreadWithPictureToBoard() throws Exception {
        // The board name showing confirms the board's info has loaded before its send button is
        // used.
        BlockInfoActivity board = start(BlockInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), BlockInfoActivity.class).putExtra("fid", "13"));
        waitFor(() -> "Parts for sale".equals(((TextView) board.findViewById(R.id.activity_block_info_name)).getText().toString()));
        board.findViewById(R.id.activity_block_info_top_send).performClick();
        Intent open = next(board);
        assertEquals(RichEditorActivity.class.getName(), open.getComponent().getClassName());
        RichEditorActivity editor = start(RichEditorActivity.class, open);
        assertEquals("发帖 - Parts for sale", ((TextView) editor.findViewById(R.id.top_toolbar_title)).getText().toString());

        // pick a picture from the gallery: it is uploaded at once
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "roof-tent.png");
        // Writes a real 8 by 6 PNG into the cache so the picker's result points at a file that can
        // be uploaded.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        editor.findViewById(R.id.activity_rich_editor_insert).performClick();
        // The insert button must have started a gallery pick for a result; that request is
        // answered below with the PNG's file URI as if the user had chosen it.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Shadows.shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TextView images = editor.findViewById(R.id.activity_rich_editor_images);
        // The counter reading one added picture is the sign that the upload finished before
        // submitting.
        waitFor(() -> "已添加1张图片".equals(images.getText().toString()));

        // The nanoTime suffix makes the title unique across runs, so threadTitled finds this
        // thread and not one from an earlier run.
        String title = "Roof tent, used twice " + System.nanoTime();
        ((EditText) editor.findViewById(R.id.et_tiezi_title)).setText(title);
        type(editor.getContentEdit(), "Fits most racks, pick-up in Chengdu.");
        Shadows.shadowOf(editor).clickMenuItem(R.id.action_submit);
        // The editor finishing marks the send as complete; the toast is checked only after that.
        waitFor(editor::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        JSONObject stored = threadTitled("13", title);
        assertTrue(stored.getString("content").contains("Fits most racks, pick-up in Chengdu."));
        // The first imgList entry is the uploaded picture; its URL must also appear inside the
        // stored content.
        String url = stored.getJSONArray("imgList").getJSONObject(0).getString("url");
        assertTrue(url, url.startsWith("http://img.example/"));
        assertTrue(stored.getString("content").contains(url));

        // the board lists it among its newest threads
        BlockInfoActivity again = start(BlockInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), BlockInfoActivity.class).putExtra("fid", "13"));
        ViewPager vp = again.findViewById(R.id.activity_block_info_vp);
        // Waits through later loads until the board's current page lists the new title.
        waitFor(() -> textsOf(currentPage(vp), R.id.item_home_default_title).contains(title));
    }

    /** "Choose a board" then the plain form posts a text thread to the chosen board. */
    @Test public void boardChoiceThenFormPostsTextThread() throws Exception {
        ForumAllActivity all = start(ForumAllActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForumAllActivity.class).putExtra("from", 0));
        assertEquals("选择板块", ((TextView) all.findViewById(R.id.top_toolbar_title)).getText().toString());
        ExpandableListView boards = all.findViewById(R.id.activity_forum_all_content);
        waitFor(() -> boards.getChildCount() > 0);
        android.widget.ListView zones = all.findViewById(R.id.activity_forum_all_titles);
        // Position 3 is the fourth zone, whose board list should then hold only "Parts for sale".
        zones.performItemClick(zones.getChildAt(3), 3, 0);
        waitFor(() -> textsOf(boards, R.id.title).equals(java.util.List.of("Parts for sale")));
        boards.performItemClick(boards.getChildAt(0), 0, 0);
        Intent form = next(all);
        assertEquals(ForumSendActivity.class.getName(), form.getComponent().getClassName());
        // Choosing a board both starts the form and closes the chooser.
        assertTrue(all.isFinishing());

        ForumSendActivity send = start(ForumSendActivity.class, form);
        assertEquals("发帖到Parts for sale", ((TextView) send.findViewById(R.id.top_toolbar_title)).getText().toString());
        String title = "Spare wheel carrier for sale " + System.nanoTime();
        ((EditText) send.findViewById(R.id.et_tiezi_title)).setText(title);
        ((EditText) send.findViewById(R.id.et_tiezi_content)).setText("Bolt-on carrier for a J80, some rust.");
        Shadows.shadowOf(send).clickMenuItem(R.id.action_submit);
        waitFor(send::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(threadTitled("13", title).getString("content").contains("Bolt-on carrier for a J80, some rust."));
    }

    /** A title of ten characters or fewer is refused by the form, and nothing is posted. */
    @Test public void shortTitleIsRefused() throws Exception {
        // Opens the form directly with the board's fid and name, skipping the chooser.
        ForumSendActivity send = start(ForumSendActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForumSendActivity.class)
                .putExtra("fid", "13").putExtra("name", "Parts for sale"));
        ((EditText) send.findViewById(R.id.et_tiezi_title)).setText("Winch");
        ((EditText) send.findViewById(R.id.et_tiezi_content)).setText("Warn 9.5xp, works fine, cable new.");
        Shadows.shadowOf(send).clickMenuItem(R.id.action_submit);
        // No screen finishes on a refusal, so a fixed settle is used instead of waitFor.
        settle(300);
        assertEquals("您的主题小于10个字符限制", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // "Winch" has five characters, under the limit; a null lookup shows nothing reached the
        // board.
        assertEquals(null, threadTitled("13", "Winch"));
    }

    /** Choosing a class opens the rich editor for an article, which the server stores in that class. */
    @Test public void classChoiceThenRichEditorPostsArticle() throws Exception {
        NewsClassifyActivity classes = start(NewsClassifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsClassifyActivity.class));
        ExpandableListView list = classes.findViewById(R.id.activity_forum_all_content);
        waitFor(() -> list.getChildCount() > 0);
        android.widget.ListView groups = classes.findViewById(R.id.activity_forum_all_titles);
        // Group 1 is "Guides"; its second child, "Trips", is expected to carry class id "22".
        assertEquals(java.util.List.of("News", "Guides"), textsOf(groups, R.id.title));
        groups.performItemClick(groups.getChildAt(1), 1, 0);
        waitFor(() -> textsOf(list, R.id.title).equals(java.util.List.of("Maintenance", "Trips")));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = next(classes);
        assertEquals(RichEditorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("22", open.getStringExtra("id"));

        RichEditorActivity editor = start(RichEditorActivity.class, open);
        assertEquals("发布文章 - Trips", ((TextView) editor.findViewById(R.id.top_toolbar_title)).getText().toString());
        String title = "Three passes in one day " + System.nanoTime();
        ((EditText) editor.findViewById(R.id.et_tiezi_title)).setText(title);
        type(editor.getContentEdit(), "Balang, Jiajin and Zheduo, all before dark.");
        Shadows.shadowOf(editor).clickMenuItem(R.id.action_submit);
        waitFor(editor::isFinishing);
        // Row 0 of the user's own news is taken as this article, since setUp's user has posted no
        // other article in this test.
        JSONArray mine = call("app/user/own/news/list", "token", token, "page", "1", "pageSize", "10").getJSONArray("dataList");
        JSONObject article = mine.getJSONObject(0);
        assertEquals(title, article.getString("title"));
        // The class stored on the server must equal the id the chooser passed to the editor.
        assertEquals(22, article.getIntValue("classify"));
        assertEquals("Balang, Jiajin and Zheduo, all before dark.", article.getString("description"));
    }
}
