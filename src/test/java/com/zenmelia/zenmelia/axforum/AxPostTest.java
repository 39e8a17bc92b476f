/*
 * Writes a thread from a board screen and sends it, and also keeps a thread with two pictures as a
 * draft, reopens it from the drafts list and sends it from there. Screens are opened as a user
 * would reach them, through AxBoardTest.openBoard and the intents each tap starts, and every
 * result is checked against what the stub server gives back. write, type and listed are the shared
 * steps, and the AxThreadTest helpers pick pictures and read a thread's page. The draft test calls
 * Gallery.install before anything else, and the sent pictures are compared byte for byte with
 * Gallery's PNG arrays.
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
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.froum.SendCardActivity;
import com.zenmelia.ax.ui.person.PersonalCaogaoActivity;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Posting a thread in a board (job 10) and keeping it, pictures and all, as a draft to send later (job 28). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameClockShadow.class)
public class AxPostTest {

    /**
     * Taps the board's write button and checks the started intent before opening it. Its
     * "fromwhere" extra must be 2, and the 0 default would show the extra was missing.
     */
    static SendCardActivity write(PostListActivity board) throws Exception {
        board.findViewById(R.id.rl_post_write).performClick();
        Intent next = AxForumSteps.next(board);
        assertEquals(SendCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("fromwhere", 0));
        return (SendCardActivity) AxForumSteps.open(next);
    }

    /**
     * Sets both fields directly, with no key events; an empty subject is passed on purpose to
     * trigger the screen's subject check.
     */
    static void type(SendCardActivity send, String subject, String message) {
        ((EditText) send.findViewById(R.id.et_tiezi_title)).setText(subject);
        ((EditText) send.findViewById(R.id.et_tiezi_content)).setText(message);
    }

    /** The board's "latest threads" tab, once it shows the subject (else null). */
    static View listed(String subject) throws Exception {
        // Opens a fresh board screen on every call instead of reusing one, so the list is loaded
        // from the server after the post. The page at index 1 is selected with no animation and
        // given 300 ms before polling. The method returns null if the subject never shows, which
        // assertNotNull then turns into a failure.
        PostListActivity board = AxBoardTest.openBoard("10");
        ViewPager pager = (ViewPager) board.findViewById(R.id.viewpager_post);
        pager.setCurrentItem(1, false);
        run(300);
        return until(() -> shows(pager.getChildAt(1), subject)) ? pager.getChildAt(1) : null;
    }

    @Test public void newThreadIsPostedToItsBoard() throws Exception {
        StubServerHolder.start();
        AxForumSteps.freshUser();
        PostListActivity board = AxBoardTest.openBoard("10");
        SendCardActivity send = write(board);
        // The subject field must be shown for a new thread, or the empty-subject check below could
        // not be reached.
        assertEquals(View.VISIBLE, send.findViewById(R.id.subject).getVisibility());
        // a new thread needs a subject
        type(send, "", "Fresh paint");
        // tv_top_rigth is the send action; with no subject it only shows a toast and the screen
        // stays open.
        send.findViewById(R.id.tv_top_rigth).performClick();
        assertEquals("请输入主题", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());

        // The nanoTime suffix keeps the subject unique on the same stub server, so listed cannot
        // match a thread posted by an earlier run.
        String subject = "Axle swap notes " + System.nanoTime();
        type(send, subject, "Fresh paint and new axles.");
        send.findViewById(R.id.tv_top_rigth).performClick();
        // The screen finishes only after the post is answered, so this is polled rather than
        // checked once.
        assertTrue(until(send::isFinishing));
        assertNotNull(listed(subject));
    }

    @Test public void draftIsSavedReopenedAndSent() throws Exception {
        StubServerHolder.start();
        // Installed before any picture is picked, as pickPictures below draws on it.
        Gallery.install();
        AxForumSteps.freshUser();
        SendCardActivity send = write(AxBoardTest.openBoard("10"));
        String subject = "Draft about winches " + System.nanoTime();
        type(send, subject, "Which winch for a 1998 Land Cruiser?");
        AxThreadTest.pickPictures(send, 2);
        // leaving asks whether to keep a draft
        send.findViewById(R.id.iv_top_left).performClick();
        // The keep-a-draft question is a PopupWindow, not a dialog, so it is read from the
        // application's shadow.
        PopupWindow ask = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        ask.getContentView().findViewById(R.id.save_caogao).performClick();
        assertEquals("草稿保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());

        // the drafts list has it; opening it fills the editor again
        PersonalCaogaoActivity drafts = AxForumSteps.start(PersonalCaogaoActivity.class, null);
        ListView list = (ListView) drafts.findViewById(R.id.lv_caogao_list);
        // One row only: the draft saved just above.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shows(list, "Which winch for a 1998 Land Cruiser?"));
        assertEquals(View.GONE, drafts.findViewById(R.id.ll_caogao_no).getVisibility());
        // Tapping the first row starts the editor, and the intent is read back through next.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent reopen = AxForumSteps.next(drafts);
        assertEquals(SendCardActivity.class.getName(), reopen.getComponent().getClassName());
        SendCardActivity again = (SendCardActivity) AxForumSteps.open(reopen);
        assertEquals(subject, ((EditText) again.findViewById(R.id.et_tiezi_title)).getText().toString());
        assertEquals("Which winch for a 1998 Land Cruiser?", ((EditText) again.findViewById(R.id.et_tiezi_content)).getText().toString());
        GridView grid = (GridView) again.findViewById(R.id.weibo_write_pic_grid);
        // Items are compared by position, so the pictures must come back in the order they were
        // picked.
        assertEquals(Gallery.picture, grid.getAdapter().getItem(0));
        assertEquals(Gallery.second, grid.getAdapter().getItem(1));

        // sent from the drafts: it is posted to its board and leaves the drafts
        again.findViewById(R.id.tv_top_rigth).performClick();
        assertTrue(until(again::isFinishing));
        // The drafts screen is still running; its list is polled until the sent draft is gone, and
        // then its empty-state view must show.
        assertTrue(until(() -> list.getAdapter().getCount() == 0));
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.ll_caogao_no).getVisibility());
        View tab = listed(subject);
        assertNotNull(tab);

        // both pictures are in the thread, and the server serves them back
        View row = AxForumSteps.texts(tab, subject).get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // tab.getContext() is the board activity that holds the pager, and it is the one that
        // started the thread's screen.
        BbsDetailActivity thread = (BbsDetailActivity) AxForumSteps.open(AxForumSteps.next((Activity) tab.getContext()));
        assertTrue(until(() -> !AxThreadTest.page(thread).isEmpty()));
        // Each find() goes on from the previous match, so the loop takes the first and then the
        // second img tag in page order. The page text is the failure message, so a missing tag
        // shows what was served.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(AxThreadTest.page(thread));
        for (byte[] png : new byte[][]{Gallery.PNG, Gallery.PNG2}) {
            assertTrue(AxThreadTest.page(thread), img.find());
            assertArrayEquals(png, AxThreadTest.served(img.group(1)));
        }
    }
}
