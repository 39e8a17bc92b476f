/*
 * Robolectric tests of writing, reading, commenting on and forwarding microblog posts against a
 * stub server started before each test. The writer screen gets its friend and album results
 * through receiveResult on its shadow; publishing then opens WeiboDetailAct. The tests reopen the
 * detail screen with the same "tid" extra, so counts and comments come back from the server.
 * comments serialises every comment adapter item with Gson, so tests can search for text without
 * knowing the item type.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.zenmelia.ax.bussiness.entity.bean.InfoImages;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.ui.person.CFWeiboAct;
import com.zenmelia.ax.ui.person.PersonalFriendsActivity;
import com.zenmelia.ax.ui.person.WeiboDetailAct;
import com.zenmelia.ax.ui.person.WriteWeiboActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** ax layer: write a microblog post with a picture and an @friend, read it, comment on it and forward it. */
@RunWith(RobolectricTestRunner.class)
public class AxWeiboTest {
    @Before public void server() {
        StubServerHolder.start();
    }

    /**
     * Writes a solid 64x48 PNG to a fixed name in the cache directory, so each call overwrites the
     * previous file.
     */
    static File picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trail.png");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366aa);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static String comments(Activity detail) {
        ListView list = detail.findViewById(R.id.lv_comments);
        StringBuilder sb = new StringBuilder();
        // Before the first load the list has no adapter, and this method returns "" so a waitFor
        // poll keeps retrying instead of failing.
        if (list.getAdapter() != null) {
            // A new Gson instance is made for each item, and the JSON strings are joined with no
            // separator.
            for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(new com.google.gson.Gson().toJson(list.getAdapter().getItem(i)));
        }
        return sb.toString();
    }

    @Test public void writeAPostWithAPictureAndAFriendThenCommentAndForward() throws Exception {
        UserDataBean me = AxPersonSteps.newUser("poet");
        WriteWeiboActivity write = AxPersonSteps.start(WriteWeiboActivity.class, null);
        // The trailing space keeps the typed text apart from the friend name inserted next.
        AxPersonSteps.type(write, R.id.weibo_write_edit, "Dust and sun on the trail ");

        // @ a friend: the friends picker hands the chosen name back
        AxPersonSteps.click(write, R.id.weibo_write_bottom_at);
        Intent picker = Shadows.shadowOf(write).getNextStartedActivity();
        assertEquals(PersonalFriendsActivity.class.getName(), picker.getComponent().getClassName());
        // Returning RESULT_OK with a "userName" extra stands in for picking a friend. The check on
        // the editor text below expects that name to appear.
        Shadows.shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("userName", "mud_fox "));

        // a picture from the album
        AxPersonSteps.click(write, R.id.weibo_write_bottom_pic_local);
        Intent album = Shadows.shadowOf(write).getNextStartedActivity();
        InfoImages img = new InfoImages();
        // The album result points at the generated PNG, so the post carries one real image file.
        img.set_data(picture().getPath());
        ArrayList<InfoImages> chosen = new ArrayList<>();
        chosen.add(img);
        Shadows.shadowOf(write).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("list", chosen));
        String text = AxPersonSteps.text(write, R.id.weibo_write_edit);
        // The editor text is passed as the failure message, so a failed check shows what the
        // editor actually held.
        assertTrue(text, text.contains("mud_fox"));

        AxPersonSteps.click(write, R.id.tv_top_rigth);
        // Publishing is asynchronous, so the test waits until the writer starts its next screen
        // before following it.
        assertTrue(AxPersonSteps.waitFor(() -> Shadows.shadowOf(write).peekNextStartedActivity() != null));
        Activity detail = AxPersonSteps.follow(write);
        assertEquals(WeiboDetailAct.class, detail.getClass());
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.text(detail, R.id.tv_content).contains("Dust and sun on the trail")));
        assertEquals(me.username, AxPersonSteps.text(detail, R.id.tv_uname));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_photo).getVisibility());
        // The photo grid is expected to hold exactly the one picture chosen from the album.
        assertEquals(1, ((android.widget.GridView) detail.findViewById(R.id.iv_photo)).getAdapter().getCount());

        // comment on it
        AxPersonSteps.click(detail, R.id.layout_comment_zhengwen);
        Activity comment = AxPersonSteps.follow(detail);
        assertEquals(CFWeiboAct.class, comment.getClass());
        AxPersonSteps.type(comment, R.id.edit_content, "Nice dust!");
        AxPersonSteps.click(comment, R.id.tv_top_rigth);
        assertTrue(AxPersonSteps.waitFor(comment::isFinishing));
        // The post is reopened by its tid, so the comment list is loaded from the server after the
        // comment was sent.
        Activity again = AxPersonSteps.start(WeiboDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), WeiboDetailAct.class)
                .putExtra("tid", detail.getIntent().getStringExtra("tid")));
        assertTrue(AxPersonSteps.waitFor(() -> comments(again).contains("Nice dust!")));
        assertEquals("1", AxPersonSteps.text(again, R.id.tv_commentNums));

        // forward it
        AxPersonSteps.click(again, R.id.layout_forward_zhengwen);
        Activity forward = AxPersonSteps.follow(again);
        AxPersonSteps.type(forward, R.id.edit_content, "Look at this");
        AxPersonSteps.click(forward, R.id.tv_top_rigth);
        assertTrue(AxPersonSteps.waitFor(forward::isFinishing));
        Activity third = AxPersonSteps.start(WeiboDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), WeiboDetailAct.class)
                .putExtra("tid", detail.getIntent().getStringExtra("tid")));
        // The forward count is polled because the reopened screen loads it asynchronously.
        assertTrue(AxPersonSteps.waitFor(() -> "1".equals(AxPersonSteps.text(third, R.id.tv_forwardnum))));
    }

    @Test public void aPostWithMoreThanTwentyCommentsLoadsTheSecondPageFromTheFooter() throws Exception {
        AxPersonSteps.newUser("talker");
        WriteWeiboActivity write = AxPersonSteps.start(WriteWeiboActivity.class, null);
        AxPersonSteps.type(write, R.id.weibo_write_edit, "Who rode the pass today?");
        AxPersonSteps.click(write, R.id.tv_top_rigth);
        assertTrue(AxPersonSteps.waitFor(() -> Shadows.shadowOf(write).peekNextStartedActivity() != null));
        Activity detail = AxPersonSteps.follow(write);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.text(detail, R.id.tv_content).contains("Who rode the pass today?")));
        // Twenty-one comments are one more than a page, so exactly one comment must land on the
        // second page.
        for (int i = 1; i <= 21; i++) {
            AxPersonSteps.click(detail, R.id.layout_comment_zhengwen);
            Activity comment = AxPersonSteps.follow(detail);
            AxPersonSteps.type(comment, R.id.edit_content, "me " + i);
            AxPersonSteps.click(comment, R.id.tv_top_rigth);
            assertTrue(AxPersonSteps.waitFor(comment::isFinishing));
        }

        // 20 comments a page: the first page comes with the footer, and tapping it adds the 21st
        Activity again = AxPersonSteps.start(WeiboDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), WeiboDetailAct.class)
                .putExtra("tid", detail.getIntent().getStringExtra("tid")));
        ListView list = again.findViewById(R.id.lv_comments);
        // Footer rows are subtracted from the adapter count, so the test waits for exactly 20
        // comment rows.
        assertTrue(AxPersonSteps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 20));
        assertEquals(1, list.getFooterViewsCount());
        // The footer is the last adapter position; clicking its view asks for the next page of
        // comments.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        assertTrue(AxPersonSteps.waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 21));
        // The closing quote of the JSON string matches "me 1" only, not "me 10" to "me 19" or "me
        // 21".
        assertTrue(comments(again), comments(again).contains("me 1\""));
    }

    @Test public void emptyPostIsRefusedAndLoggedOutWriterIsSentToLogin() throws Exception {
        // No newUser call here, so the writer runs with no one logged in.
        WriteWeiboActivity write = AxPersonSteps.start(WriteWeiboActivity.class, null);
        AxPersonSteps.click(write, R.id.tv_top_rigth);
        // Empty text is refused before any login check. Only after text is typed does the send
        // start the login screen.
        assertEquals("您还没有输入任何内容", AxPersonSteps.toast());
        AxPersonSteps.type(write, R.id.weibo_write_edit, "hello");
        AxPersonSteps.click(write, R.id.tv_top_rigth);
        assertEquals("com.zenmelia.ax.ui.person.LoginNewActivity", Shadows.shadowOf(write).getNextStartedActivity().getComponent().getClassName());
    }
}
