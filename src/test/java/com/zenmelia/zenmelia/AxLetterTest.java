/*
 * Drives the private-letter screens end to end under Robolectric: writing a letter through the
 * friend picker, following into the chat, reading the conversation list, deleting a conversation
 * by long press, checking the friend picker's initial headers, and refusing an incomplete letter.
 * Each test first creates or logs in a user through AxPersonSteps, which also saves that account
 * locally, so the screens started afterwards run as that user. Robolectric only records start
 * requests, so each next screen is started by hand from the intent the previous screen queued.
 * items and list turn an adapter or a pull-to-refresh wrapper into something the assertions can
 * search.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.ui.person.PersonFragment;
import com.zenmelia.ax.ui.person.PersonalChatActivity;
import com.zenmelia.ax.ui.person.PersonalFriendsActivity;
import com.zenmelia.ax.ui.person.PersonalLetterActivity;
import com.zenmelia.ax.ui.person.PersonalWriteLetterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** ax layer: private letters: write one, see the conversation in the list, chat, delete it; the friend picker. */
@RunWith(RobolectricTestRunner.class)
public class AxLetterTest {
    /**
     * Runs before each test, because every test here reaches the app's services through the user
     * it creates or logs in.
     */
    @Before public void server() {
        StubServerHolder.start();
    }

    /**
     * Serialises each non-null adapter item to one JSON line with Gson, so a message text is found
     * in any field of the items. A null adapter or zero items give the empty string, which makes
     * every contains check false and keeps waitFor polling.
     */
    static String items(ListAdapter a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o != null) sb.append(new com.google.gson.Gson().toJson(o)).append('\n');
        }
        return sb.toString();
    }

    /**
     * Unwraps the pull-to-refresh wrapper when the layout uses one. Any view that is neither a
     * ListView nor that wrapper makes the cast throw ClassCastException.
     */
    static ListView list(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof ListView ? (ListView) v : ((com.handmark.pulltorefresh.library.PullToRefreshListView) v).getRefreshableView();
    }

    @Test public void writeALetterThenSeeTheConversationAndChat() throws Exception {
        UserDataBean to = AxPersonSteps.newUser("pen");
        // newUser saves each account as it registers it, so the second call leaves writer logged
        // in, and the letter goes from writer to pen.
        UserDataBean me = AxPersonSteps.newUser("writer");
        PersonalWriteLetterActivity write = AxPersonSteps.start(PersonalWriteLetterActivity.class, null);
        // the recipient comes from the friends picker
        AxPersonSteps.click(write, R.id.bt_friend);
        // The friend button only queues the picker's intent, which Robolectric does not start. The
        // test checks the picker's class and then hands a result back itself.
        Intent picker = Shadows.shadowOf(write).getNextStartedActivity();
        assertEquals(PersonalFriendsActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult delivers RESULT_OK with the username and uid extras, as the picker would,
        // and the recipient field must then show the username.
        Shadows.shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("username", to.username).putExtra("uid", to.uid));
        assertEquals(to.username, AxPersonSteps.text(write, R.id.et_friend));
        AxPersonSteps.type(write, R.id.et_message, "See you at the meet-up?");
        AxPersonSteps.click(write, R.id.bt_send);
        // Sending finishes the write screen. follow then starts the screen it queued, which must
        // be the chat.
        assertTrue(AxPersonSteps.waitFor(write::isFinishing));
        Activity chat = AxPersonSteps.follow(write);
        assertEquals(PersonalChatActivity.class, chat.getClass());
        // The chat list loads asynchronously, so its items are polled until the sent text appears.
        assertTrue(AxPersonSteps.waitFor(() -> items(list(chat, R.id.lv_message_list).getAdapter()).contains("See you at the meet-up?")));

        // answer in the chat
        AxPersonSteps.type(chat, R.id.et_message, "Bring the winch");
        AxPersonSteps.click(chat, R.id.bt_send);
        assertTrue(AxPersonSteps.waitFor(() -> items(list(chat, R.id.lv_message_list).getAdapter()).contains("Bring the winch")));

        // the letters list shows the conversation and opens it
        PersonalLetterActivity letters = AxPersonSteps.start(PersonalLetterActivity.class, null);
        ListView lv = letters.findViewById(R.id.lv_letter);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(lv, to.username) && AxPersonSteps.shows(lv, "Bring the winch")));
        // Clicks position 1 with id 1. The intent it queues must carry the other user's uid and
        // name as touid and toname.
        lv.performItemClick(null, 1, 1);
        Intent open = Shadows.shadowOf(letters).getNextStartedActivity();
        assertEquals(to.uid, open.getStringExtra("touid"));
        assertEquals(to.username, open.getStringExtra("toname"));
    }

    /** The letters list, opened from the person tab's message button. */
    static PersonalLetterActivity lettersFromThePersonTab() throws Exception {
        MainActivity main = AxPersonSteps.start(MainActivity.class, null);
        AxPersonSteps.click(main, R.id.rb_tab_atlas);
        // Clicking the tab button creates the fragment, which is then found by its tag. Its
        // message icon queues the letters screen.
        PersonFragment person = (PersonFragment) main.getSupportFragmentManager().findFragmentByTag("person");
        person.getView().findViewById(R.id.iv_person_message).performClick();
        // followTo reads the app-wide queue of started screens, skips any other screen started in
        // the meantime, and starts the first letters screen it finds.
        return AxPersonSteps.followTo(PersonalLetterActivity.class);
    }

    @Test public void aLongPressDeletesAConversation() throws Exception {
        UserDataBean to = AxPersonSteps.newUser("gone");
        AxPersonSteps.newUser("tidy");
        PersonalWriteLetterActivity write = AxPersonSteps.start(PersonalWriteLetterActivity.class, null);
        // The recipient is typed straight into the friend field instead of coming from the picker.
        AxPersonSteps.type(write, R.id.et_friend, to.username);
        AxPersonSteps.type(write, R.id.et_message, "Never mind");
        AxPersonSteps.click(write, R.id.bt_send);
        assertTrue(AxPersonSteps.waitFor(write::isFinishing));
        PersonalLetterActivity letters = lettersFromThePersonTab();
        ListView lv = letters.findViewById(R.id.lv_letter);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(lv, to.username)));
        // Calls the long-click listener directly for position 1, then confirms the dialog it shows
        // with the positive button.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row must disappear from the same list once the delete completes.
        assertTrue(AxPersonSteps.waitFor(() -> !AxPersonSteps.shows(lv, to.username)));
        // the stand-in has no conversation left
        PersonalLetterActivity again = AxPersonSteps.start(PersonalLetterActivity.class, null);
        assertTrue(AxPersonSteps.waitFor(() -> again.findViewById(R.id.tv_no_message).isShown()));
    }

    @Test public void theFriendPickerHeadsEachInitialOnce() throws Exception {
        AxPersonSteps.logIn("dust_rider", "rider123");
        PersonalLetterActivity letters = lettersFromThePersonTab();
        AxPersonSteps.click(letters, R.id.iv_top_rigth);
        Activity write = AxPersonSteps.followTo(PersonalWriteLetterActivity.class);
        AxPersonSteps.click(write, R.id.bt_friend);
        Activity friends = AxPersonSteps.followTo(PersonalFriendsActivity.class);
        ListView list = (ListView) friends.findViewById(R.id.lv_mine_friends);
        ListAdapter rows = list.getAdapter();
        // rows is read once, so the adapter must stay the same object while its items load.
        assertTrue(AxPersonSteps.waitFor(() -> items(rows).contains("mud_fox") && items(rows).contains("Torque Weekly")));
        assertTrue(AxPersonSteps.waitFor(() -> list.getChildCount() > 0)); // the rows show beside the letter bar
        // a lower-case initial heads its first row as a capital one does (rows as the list makes them)
        for (int i = 0; i < rows.getCount(); i++) {
            // getView with no convertView and no parent builds a fresh row for each position, so
            // the check covers every row, including rows not laid out on screen.
            View row = rows.getView(i, null, null);
            String nick = AxPersonSteps.text(row, R.id.tv_nick);
            if (!nick.equals("mud_fox") && !nick.equals("Torque Weekly")) continue;
            // The check is exact: a nick starting with m must head its row with m, not M, and the
            // header view must be VISIBLE.
            assertEquals(nick.substring(0, 1), AxPersonSteps.text(row, R.id.tv_catalog));
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_catalog).getVisibility());
        }
    }

    @Test public void letterWithoutRecipientOrTextIsNotSent() throws Exception {
        AxPersonSteps.newUser("quiet");
        PersonalWriteLetterActivity write = AxPersonSteps.start(PersonalWriteLetterActivity.class, null);
        AxPersonSteps.click(write, R.id.bt_send);
        // With both fields empty, the click shows a dialog instead of sending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AxPersonSteps.type(write, R.id.et_friend, "mud_fox");
        AxPersonSteps.click(write, R.id.bt_send);
        // With only the recipient filled in, the send still queues no screen, so
        // getNextStartedActivity returns null.
        assertEquals(null, Shadows.shadowOf(write).getNextStartedActivity());
    }
}
