package com.zenmelia.zenmelia.axforum;

import static com.zenmelia.zenmelia.axforum.AxForumSteps.run;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.shows;
import static com.zenmelia.zenmelia.axforum.AxForumSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.froum.SendCardActivity;
import com.zenmelia.ax.ui.person.PersonalCaogaoActivity;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Posting a thread in a board (job 10) and keeping it as a draft to send later (job 28). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameClockShadow.class)
public class AxPostTest {

    static SendCardActivity write(PostListActivity board) throws Exception {
        board.findViewById(R.id.rl_post_write).performClick();
        Intent next = AxForumSteps.next(board);
        assertEquals(SendCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("fromwhere", 0));
        return (SendCardActivity) AxForumSteps.open(next);
    }

    static void type(SendCardActivity send, String subject, String message) {
        ((EditText) send.findViewById(R.id.et_tiezi_title)).setText(subject);
        ((EditText) send.findViewById(R.id.et_tiezi_content)).setText(message);
    }

    /** The board's "latest threads" tab shows the subject. */
    static boolean listed(String subject) throws Exception {
        PostListActivity board = AxBoardTest.openBoard("10");
        ViewPager pager = (ViewPager) board.findViewById(R.id.viewpager_post);
        pager.setCurrentItem(1, false);
        run(300);
        return until(() -> shows(pager.getChildAt(1), subject));
    }

    @Test public void newThreadIsPostedToItsBoard() throws Exception {
        StubServerHolder.start();
        AxForumSteps.freshUser();
        PostListActivity board = AxBoardTest.openBoard("10");
        SendCardActivity send = write(board);
        assertEquals(View.VISIBLE, send.findViewById(R.id.subject).getVisibility());
        // a new thread needs a subject
        type(send, "", "Fresh paint");
        send.findViewById(R.id.tv_top_rigth).performClick();
        assertEquals("请输入主题", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());

        String subject = "Axle swap notes " + System.nanoTime();
        type(send, subject, "Fresh paint and new axles.");
        send.findViewById(R.id.tv_top_rigth).performClick();
        assertTrue(until(send::isFinishing));
        assertTrue(listed(subject));
    }

    @Test public void draftIsSavedReopenedAndSent() throws Exception {
        StubServerHolder.start();
        AxForumSteps.freshUser();
        SendCardActivity send = write(AxBoardTest.openBoard("10"));
        String subject = "Draft about winches " + System.nanoTime();
        type(send, subject, "Which winch for a 1998 Land Cruiser?");
        // leaving asks whether to keep a draft
        send.findViewById(R.id.iv_top_left).performClick();
        PopupWindow ask = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        ask.getContentView().findViewById(R.id.save_caogao).performClick();
        assertEquals("草稿保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());

        // the drafts list has it; opening it fills the editor again
        PersonalCaogaoActivity drafts = AxForumSteps.start(PersonalCaogaoActivity.class, null);
        ListView list = (ListView) drafts.findViewById(R.id.lv_caogao_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shows(list, "Which winch for a 1998 Land Cruiser?"));
        assertEquals(View.GONE, drafts.findViewById(R.id.ll_caogao_no).getVisibility());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent reopen = AxForumSteps.next(drafts);
        assertEquals(SendCardActivity.class.getName(), reopen.getComponent().getClassName());
        SendCardActivity again = (SendCardActivity) AxForumSteps.open(reopen);
        assertEquals(subject, ((EditText) again.findViewById(R.id.et_tiezi_title)).getText().toString());
        assertEquals("Which winch for a 1998 Land Cruiser?", ((EditText) again.findViewById(R.id.et_tiezi_content)).getText().toString());

        // sent from the drafts: it is posted to its board and leaves the drafts
        again.findViewById(R.id.tv_top_rigth).performClick();
        assertTrue(until(again::isFinishing));
        assertTrue(until(() -> list.getAdapter().getCount() == 0));
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.ll_caogao_no).getVisibility());
        assertTrue(listed(subject));
    }
}
