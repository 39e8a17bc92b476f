/*
 * Robolectric tests that drive the settings, post writer, gesture lock and about screens against a
 * stub server started before each test. Each test uses the shared AxPersonSteps helpers to create
 * a user, start a screen, click, type and follow the next started screen. It then checks toasts,
 * view state and log lines. draw turns a digit string into one touch gesture on the 3x3 lock, and
 * confirm presses a button of the newest alert dialog and runs pending main-thread work. The
 * gesture test depends on its order: password login, then setting the pattern, then logout, then
 * gesture login.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.dialog.SensorTranslationDialog;
import com.zenmelia.ax.ui.person.AboutActivity;
import com.zenmelia.ax.ui.person.FeedbackActivity;
import com.zenmelia.ax.ui.person.GestureActivity;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.ax.ui.person.PersonalCaogaoActivity;
import com.zenmelia.ax.ui.person.SensorFeedbackActivity;
import com.zenmelia.ax.ui.person.SettingsActivity;
import com.zenmelia.ax.ui.person.WriteWeiboActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** ax layer: settings (cache, feedback, update check, about, drafts, log out), the gesture lock, shake feedback. */
@RunWith(RobolectricTestRunner.class)
public class AxSettingsTest {
    /**
     * Runs before every test, so each test meets a running stub server for the update check, login
     * and draft calls.
     */
    @Before public void server() {
        StubServerHolder.start();
    }

    /** Draws a pattern on the 3x3 lock: digits 1-9 row by row. */
    static void draw(View lock, String digits) {
        // Every event shares this down time so they form one gesture, and each node's event time
        // is 10 ms after the previous one.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < digits.length(); i++) {
            // Digits map to child indices by subtracting '1', so '1' is child 0 and '9' is child
            // 8. For example, "12369" touches children 0, 1, 2, 5 and 8. This relies on the lock's
            // first nine children being the nodes, row by row.
            View node = ((ViewGroup) lock).getChildAt(digits.charAt(i) - '1');
            // The centre comes from the node's layout bounds, so the lock must already be laid
            // out; before layout every node would report zero bounds.
            float x = (node.getLeft() + node.getRight()) / 2f, y = (node.getTop() + node.getBottom()) / 2f;
            // The first digit sends ACTION_DOWN and each later digit sends ACTION_MOVE, so an
            // n-digit pattern gives one down and n-1 moves.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The gesture ends with an UP at the last node, 5 ms after the last move. For "12" the
            // events are down at t, move at t+10 and up at t+15.
            if (i == digits.length() - 1) lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    static void confirm(int button) {
        // Takes whichever dialog was shown last, so call this right after the click that opens the
        // dialog. button is one of the DialogInterface BUTTON_ constants.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(button).performClick();
        // Draining the main looper lets the dialog's click handler finish before the caller
        // asserts on its effects, such as deleted cache files or a logged-out user.
        ShadowLooper.idleMainLooper();
    }

    @Test public void settingsClearCacheCheckUpdateAboutAndFeedback() throws Exception {
        AxPersonSteps.newUser("tidy");
        SettingsActivity s = AxPersonSteps.start(SettingsActivity.class, null);
        // newUser leaves the user logged in, so the logout row starts visible; the logout test
        // later expects GONE.
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout_exit).getVisibility());
        // each row is labelled with what it does
        StringBuilder labels = new StringBuilder();
        // The rows are read in this fixed order, and each label gets a '|' after it, so the
        // expected string also checks the order.
        for (int row : new int[] {R.id.layout_drafts, R.id.layout_clean, R.id.layout_idea, R.id.layout_update, R.id.layout_about})
            labels.append(AxPersonSteps.text(s.findViewById(row), R.id.tv_setting_left)).append('|');
        assertEquals("草稿箱|清除缓存|意见反馈|检查更新|关于我们|", labels.toString());

        // A known file in the cache directory lets the test see that clearing really deletes
        // files.
        File junk = new File(s.getCacheDir(), "junk.bin");
        assertTrue(junk.createNewFile());
        AxPersonSteps.click(s, R.id.layout_clean);
        // This dialog's clear action is on the neutral button, not the positive one.
        confirm(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(junk.exists());
        assertEquals("0KB", AxPersonSteps.text(s.findViewById(R.id.layout_clean), R.id.tv_setting_right));

        AxPersonSteps.click(s, R.id.layout_update);
        // The update check answers asynchronously, so the test polls for the toast instead of
        // reading the latest one once.
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.toasted("当前版本为最新版本")));

        AxPersonSteps.click(s, R.id.layout_about);
        assertEquals(AboutActivity.class, AxPersonSteps.follow(s).getClass());

        AxPersonSteps.click(s, R.id.layout_idea);
        Activity fb = AxPersonSteps.follow(s);
        assertEquals(FeedbackActivity.class, fb.getClass());
        // Sending before typing anything must give the reminder toast and leave the screen open;
        // only the second send finishes it.
        AxPersonSteps.click(fb, R.id.feedback_send);
        assertEquals("你是否忘记输入建议了？", AxPersonSteps.toast());
        AxPersonSteps.type(fb, R.id.fd_ct, "Night mode please");
        AxPersonSteps.click(fb, R.id.feedback_send);
        assertEquals("发送成功", AxPersonSteps.toast());
        assertTrue(fb.isFinishing());
        // The sent feedback is checked through log lines under the "Bugtags" tag that contain the
        // typed text.
        assertTrue(ShadowLog.getLogsForTag("Bugtags").stream().anyMatch(l -> l.msg.contains("Night mode please")));
    }

    @Test public void draftOfAPostIsKeptAndListed() throws Exception {
        AxPersonSteps.newUser("drafty");
        WriteWeiboActivity write = AxPersonSteps.start(WriteWeiboActivity.class, null);
        AxPersonSteps.type(write, R.id.weibo_write_edit, "Half-written trip report");
        // The top-left button does not leave the screen directly. It opens a popup, which is read
        // from the application shadow's latest popup window.
        AxPersonSteps.click(write, R.id.iv_top_left);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.save_caogao).performClick();
        assertEquals("草稿保存成功", AxPersonSteps.toast());

        SettingsActivity s = AxPersonSteps.start(SettingsActivity.class, null);
        AxPersonSteps.click(s, R.id.layout_drafts);
        Activity drafts = AxPersonSteps.follow(s);
        assertEquals(PersonalCaogaoActivity.class, drafts.getClass());
        // The drafts list fills asynchronously, so the test waits until the list view shows the
        // saved text.
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(drafts.findViewById(R.id.lv_caogao_list), "Half-written trip report")));
    }

    @Test public void setTheGestureLockLogOutAndLogInWithTheGesture() throws Exception {
        UserDataBean u = AxPersonSteps.newUser("lock");
        // Logging out the new user first makes the next login go through the password form, which
        // stores what the gesture login needs later.
        UserAccount.exitLogin();
        // a password login keeps what the gesture login needs
        LoginNewActivity login = AxPersonSteps.start(LoginNewActivity.class, null);
        AxPersonSteps.type(login, R.id.et_login_username, u.username);
        AxPersonSteps.type(login, R.id.et_login_password, "pass1234");
        AxPersonSteps.click(login, R.id.rl_login_login);
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));

        SettingsActivity s = AxPersonSteps.start(SettingsActivity.class, null);
        ((SwitchCompat) s.findViewById(R.id.switch_setgesture)).setChecked(true);
        Activity set = AxPersonSteps.follow(s);
        assertEquals(GestureActivity.class, set.getClass());
        View lock = set.findViewById(R.id.lock_9_view);
        // Two nodes are below the minimum of three, so the pattern is refused with a toast and
        // nothing is stored.
        draw(lock, "12");
        assertEquals("最少3个按钮相连，最多9个按钮相连", AxPersonSteps.toast());
        // The first valid pattern only asks for a repeat; the same pattern drawn a second time
        // completes the setup and finishes the screen.
        draw(lock, "12369");
        assertEquals("再次绘制图案进行确认", AxPersonSteps.toast());
        draw(lock, "12369");
        assertEquals("设置成功", AxPersonSteps.toast());
        assertTrue(set.isFinishing());

        // log out from settings
        AxPersonSteps.click(s, R.id.layout_exit);
        // The logout dialog's positive button logs out, and the settings screen then hides its
        // logout row.
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(UserAccount.isLogin());
        assertEquals(View.GONE, s.findViewById(R.id.layout_exit).getVisibility());

        // the login screen offers the gesture for the last user; a wrong pattern is refused, the right one logs in
        LoginNewActivity again = AxPersonSteps.start(LoginNewActivity.class, null);
        assertEquals(u.username, AxPersonSteps.text(again, R.id.et_login_username));
        // Opening the login screen for a user with a gesture immediately starts the gesture screen
        // on top.
        Activity gesture = AxPersonSteps.follow(again);
        assertEquals(GestureActivity.class, gesture.getClass());
        // This pattern differs from the one set, so the login is refused and the user stays logged
        // out until the correct pattern.
        draw(gesture.findViewById(R.id.lock_9_view), "7415");
        assertEquals("图案错误", AxPersonSteps.toast());
        draw(gesture.findViewById(R.id.lock_9_view), "12369");
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));
        assertEquals(u.uid, UserAccount.getLoginUid());
        // On a successful gesture login the gesture screen sets result code 1000 for its caller.
        assertEquals(1000, Shadows.shadowOf(gesture).getResultCode());
    }

    @Test public void shakingOpensFeedbackOverAScreenshot() throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadows.shadowOf(sm);
        // The accelerometer is added to the shadow sensor manager before AboutActivity starts, so
        // the screen's listener registration finds a sensor.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        AboutActivity about = AxPersonSteps.start(AboutActivity.class, null);
        // A resting reading, with gravity only on z, gives the first sample to compare against.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.8f}).build());
        Thread.sleep(150); // the screen samples at least 100 ms of real time apart; a hard shake counts within about a second
        // The second reading differs by 100 on every axis from the first, so it counts as a hard
        // shake.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {100f, 100f, -100f}).build());
        SensorTranslationDialog dialog = (SensorTranslationDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sensor_transition_feedback).performClick();
        // The dialog's feedback entry starts SensorFeedbackActivity on top of the about screen.
        Activity feedback = AxPersonSteps.follow(about);
        assertEquals(SensorFeedbackActivity.class, feedback.getClass());
        assertFalse(feedback.isFinishing());
        AxPersonSteps.type(feedback, R.id.et_sensor_feedback_content, "The map tab is blank");
        AxPersonSteps.click(feedback, R.id.tv_sensor_feedback_send);
        assertEquals("发送成功", AxPersonSteps.toast());
        // Feedback sent from this screen is logged with the "feedback with image: " prefix before
        // the typed text.
        assertTrue(ShadowLog.getLogsForTag("Bugtags").stream().anyMatch(l -> l.msg.contains("feedback with image: The map tab is blank")));
    }
}
