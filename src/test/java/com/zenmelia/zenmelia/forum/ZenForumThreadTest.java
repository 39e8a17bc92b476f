package com.zenmelia.zenmelia.forum;

import static com.zenmelia.zenmelia.forum.ForumTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.activity.user.PersonalForumActivity;
import com.zenmelia.zenmelia.common.widget.webview.X5WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: read a thread (both thread screens), comment, reply, favourite and share it. */
@RunWith(RobolectricTestRunner.class)
public class ZenForumThreadTest {
    private String token;

    @Before public void setUp() throws Exception {
        token = loginFreshUser();
        resetTapGuard();
        ShadowLog.clear();
    }

    @After public void tearDown() {
        logout();
    }

    private static Intent thread(Class<?> cls, String tid) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("forumId", tid);
    }

    /** The system web view inside the X5 one, which holds what the page loaded. */
    private static WebView web(ForumInfoOVActivity a) {
        X5WebView x5 = a.getWebview();
        return (WebView) ((ViewGroup) x5).getChildAt(0);
    }

    private static String page(ForumInfoOVActivity a) {
        String html = Shadows.shadowOf(web(a)).getLastLoadDataWithBaseURL() == null ? null : Shadows.shadowOf(web(a)).getLastLoadDataWithBaseURL().data;
        return html == null ? "" : html;
    }

    private List<String> favouredThreads() throws Exception {
        List<String> out = new ArrayList<>();
        JSONArray rows = call("app/user/collect/forumList", "token", token, "page", "1", "pageSize", "20").getJSONArray("dataList");
        for (int i = 0; i < rows.size(); i++) out.add(rows.getJSONObject(i).getString("tid"));
        return out;
    }

    /** The paged thread page shows the post and its replies; a comment is stored and then on the page; favourite and share. */
    @Test public void threadPageShowsRepliesTakesCommentFavouriteAndShare() throws Exception {
        ForumInfoOVActivity a = start(ForumInfoOVActivity.class, thread(ForumInfoOVActivity.class, "100"));
        waitFor(() -> page(a).contains("</html>"));
        String html = page(a);
        assertTrue(html.contains("Rebuilt my 1998 Land Cruiser"));
        assertTrue(html.contains("Which tyres did you run?"));
        assertTrue(html.contains("BFG KO2, 33 inch."));
        assertEquals("1/1", ((TextView) a.findViewById(R.id.activity_forum_info_page_text)).getText().toString());

        // the page's links: a floor opens the comment box, the author opens his threads, the board its page
        android.webkit.WebViewClient client = Shadows.shadowOf(web(a)).getWebViewClient();
        client.shouldOverrideUrlLoading(web(a), "authorid:3");
        Intent author = next(a);
        assertEquals(PersonalForumActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("3", author.getStringExtra("uid"));
        client.shouldOverrideUrlLoading(web(a), "fid:10");
        assertEquals("10", next(a).getStringExtra("fid"));
        client.shouldOverrideUrlLoading(web(a), "floor:2p5");
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("comment") != null);

        // a comment on a thread of one's own is stored and then on its page
        String tid = newThread(token, "13", "Camping gear list for the plateau", "Stove, down bag, spare gas.");
        ForumInfoOVActivity mine = start(ForumInfoOVActivity.class, thread(ForumInfoOVActivity.class, tid));
        waitFor(() -> page(mine).contains("</html>"));
        mine.findViewById(R.id.activity_forum_info_com_rel).performClick();
        String text = "Add a second stove, gas freezes up there";
        sendInCommentDialog(mine, text);
        waitFor(() -> {
            try { return threadComments(tid).contains(text); } catch (Exception e) { throw new RuntimeException(e); }
        });
        assertEquals("评论成功，等待后台审核", ShadowToast.getTextOfLatestToast());
        ForumInfoOVActivity again = start(ForumInfoOVActivity.class, thread(ForumInfoOVActivity.class, tid));
        waitFor(() -> page(again).contains("</html>"));
        assertTrue(page(again).contains(text));

        // favourite the thread, then share it: the share panel answers that the share was cancelled
        mine.findViewById(R.id.rl_collect).performClick();
        waitFor(() -> {
            try { return favouredThreads().contains(tid); } catch (Exception e) { throw new RuntimeException(e); }
        });
        assertEquals("1", mine.findViewById(R.id.rl_collect).getTag());
        mine.findViewById(R.id.rl_share).performClick();
        settle(200);
        boolean cancelled = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareUtil")) cancelled |= item.msg.startsWith("onCancel");
        assertTrue(cancelled);
    }

    /** The thread screen with its header and reply list: a reply to another's reply is stored under it. */
    @Test public void threadScreenListsRepliesAndRepliesToOne() throws Exception {
        String tid = newThread(token, "13", "Looking for a winch mount", "For a 2005 Hilux, bolt-on preferred.");
        com.alibaba.fastjson.JSONObject other = register();
        String question = "Which bumper do you run on it now";
        call("app/forum/comment/add", "token", other.getString("token"), "tid", tid, "fid", "13", "message", question, "aids", "");
        String pid = call("app/forum/comment/list", "tid", tid, "page", "1", "seeHost", "0").getJSONArray("dataList").getJSONObject(0).getString("id");

        ForumInfoActivity a = start(ForumInfoActivity.class, thread(ForumInfoActivity.class, tid));
        waitFor(() -> "Looking for a winch mount".equals(((TextView) a.findViewById(R.id.activity_forum_info_title)).getText().toString()));
        assertEquals("Parts for sale", ((TextView) a.findViewById(R.id.activity_forum_info_block)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.activity_forum_info_com_num)).getText().toString());
        // the replies show their text once they scroll into view
        View list = a.findViewById(R.id.activity_forum_info_com_list);
        waitFor(() -> textsOf(list, R.id.item_user_name).contains(other.getString("username")));
        a.getScroll().scrollTo(0, 10);
        waitFor(() -> textsOf(list, R.id.item_forum_com_content).contains(question));

        // a tap on the other's reply offers "reply"; the answer goes to the server under that reply
        itemWithText(list, R.id.item_user_name, other.getString("username")).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_reply_reply).performClick();
        String text = "A steel one from a local shop, bolt-on";
        sendInCommentDialog(a, text);
        waitFor(() -> {
            try { return threadComments(tid).contains(text); } catch (Exception e) { throw new RuntimeException(e); }
        });
        com.alibaba.fastjson.JSONObject reply = call("app/forum/comment/list", "tid", tid, "page", "1", "seeHost", "0").getJSONArray("dataList").getJSONObject(1);
        assertEquals(text, reply.getString("content"));
        assertEquals(pid, reply.getString("pid"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // the board name opens the board
        a.findViewById(R.id.activity_forum_info_block).performClick();
        Intent board = next(a);
        assertEquals(BlockInfoActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("13", board.getStringExtra("fid"));
    }

    /** Paging on through the replies binds the rows again: each row shows its own reply once, not after what it showed before. */
    @Test public void nextPageOfRepliesLeavesEachRowItsOwnReply() throws Exception {
        String tid = newThread(token, "13", "Roof tent or ground tent", "Which one for a month in the desert?");
        List<String> replies = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            replies.add("Reply number " + i + " on tents");
            call("app/forum/comment/add", "token", token, "tid", tid, "fid", "13", "message", replies.get(i - 1), "aids", "");
        }
        ForumInfoActivity a = start(ForumInfoActivity.class, thread(ForumInfoActivity.class, tid));
        View list = a.findViewById(R.id.activity_forum_info_com_list);
        waitFor(() -> textsOf(list, R.id.item_user_name).size() == 10);
        a.getScroll().scrollTo(0, 10);
        waitFor(() -> textsOf(list, R.id.item_forum_com_content).contains(replies.get(0)));
        a.getScroll().scrollTo(0, a.getScroll().getChildAt(0).getMeasuredHeight()); // the bottom: the next page comes
        waitFor(() -> textsOf(list, R.id.item_user_name).size() == 11);
        a.getScroll().scrollTo(0, 20); // back up to the first reply
        waitFor(() -> textsOf(list, R.id.item_forum_com_content).contains(replies.get(0)));
        for (String shown : textsOf(list, R.id.item_forum_com_content)) {
            assertEquals(shown, shown.indexOf("Reply"), shown.lastIndexOf("Reply"));
        }
    }

    /** A comment of ten characters or fewer is refused and not sent. */
    @Test public void shortCommentIsRefused() throws Exception {
        ForumInfoOVActivity a = start(ForumInfoOVActivity.class, thread(ForumInfoOVActivity.class, "101"));
        waitFor(() -> page(a).contains("</html>"));
        a.findViewById(R.id.activity_forum_info_com_rel).performClick();
        sendInCommentDialog(a, "Count me");
        settle(300);
        assertEquals("您的内容小于10个字符限制", ShadowToast.getTextOfLatestToast());
        assertFalse(threadComments("101").contains("Count me"));
    }

    /** A visitor who wants to comment is sent to log in. */
    @Test public void visitorCommentAsksForLogin() throws Exception {
        logout();
        ForumInfoOVActivity a = start(ForumInfoOVActivity.class, thread(ForumInfoOVActivity.class, "101"));
        waitFor(() -> page(a).contains("</html>"));
        a.findViewById(R.id.activity_forum_info_com_rel).performClick();
        settle(200);
        Intent login = next(a);
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("comment") == null);
    }
}
