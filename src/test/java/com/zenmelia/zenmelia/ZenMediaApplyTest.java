/*
 * Robolectric tests for the two-step self-media application, both for a new account and for
 * upgrading a logged-in user's own account, plus two refusals. The steps must go in order: step
 * one's submit records the next intent, and follow builds step two from it, so step two receives
 * the extras step one put in. Shared helpers fill step one (fillStep1), answer each picture picker
 * with a generated file (pick) and move to the next screen (follow). After the screens finish, the
 * tests query the server directly with call to check what it stored for the account.
 */
package com.zenmelia.zenmelia;

import static com.zenmelia.zenmelia.SelfMediaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister1;
import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister2;
import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade1;
import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade2;
import com.zenmelia.zenmelia.activity.media.MediaMainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: applying to become a self-media author, as a new account or by upgrading one's own. */
@RunWith(RobolectricTestRunner.class)
public class ZenMediaApplyTest {

    @Test public void registerANewSelfMediaAccount() throws Exception {
        StubServerHolder.start();
        loginVisitor();
        MediaMainActivity main = start(MediaMainActivity.class);
        main.findViewById(R.id.activity_media_main_register).performClick();
        idle();
        // Builds the screen that the register button recorded, which is step one.
        ActivityMediaRegister1 step1 = follow(main, ActivityMediaRegister1.class);
        String mobile = freshMobile();
        fillStep1(step1, mobile);
        ActivityMediaRegister2 step2 = follow(step1, ActivityMediaRegister2.class);
        // Step one hands the verified mobile to step two as the "mobileNum" extra.
        assertEquals(mobile, step2.getIntent().getStringExtra("mobileNum"));

        // The category rows come from the server, so the test waits until the "Tech" row is shown
        // before tapping it.
        assertTrue(until(() -> withText(step2.getRecyclerView(), "Tech") != null));
        row(step2.getRecyclerView(), "Tech").performClick();
        // The icon tap records a picker intent, which pick then answers.
        step2.getUserIcon().performClick();
        pick(step2);
        // The name takes its suffix from the fresh mobile, from index 5 on, so runs do not produce
        // the same name twice.
        String name = "Dune Notes " + mobile.substring(5);
        step2.getUserNameEdit().setText(name);
        step2.getPasswordEdit().setText("dunes123");
        step2.getPasswordConfirmEdit().setText("dunes123");
        step2.getIntroductionEdit().setText("Notes from the sand.");
        step2.getAgreeStateIcon().performClick();
        step2.findViewById(R.id.activity_code_submit).performClick();
        assertTrue(until(() -> Shadows.shadowOf(step2).peekNextStartedActivity() != null));
        // When the application succeeds, step two opens a page whose "url" extra is the completion
        // page.
        assertEquals("http://api.example/media/complete.html", Shadows.shadowOf(step2).getNextStartedActivity().getStringExtra("url"));

        // Logs in through the server's API with the new name and password; the account's type must
        // be 2.
        JSONObject user = call("app/user/login", "username", name, "password", "dunes123").getJSONObject("data").getJSONObject("info");
        assertEquals(2, user.getInt("type"));
        // The name must appear in the list the server returns for classify id 3.
        assertTrue(call("app/user/by/classify/media/list", "id", "3", "pageSize", "100").toString().contains(name));
    }

    /** A wrong SMS code stops the first step; the second step wants the two passwords to match. */
    @Test public void wrongCodeAndUnequalPasswordsStopTheApplication() throws Exception {
        StubServerHolder.start();
        loginVisitor();
        ActivityMediaRegister1 step1 = start(ActivityMediaRegister1.class);
        step1.getMobileNumEdit().setText(freshMobile());
        step1.findViewById(R.id.activity_code_send).performClick();
        assertTrue(until(() -> StubServerHolder.smsCode("media", step1.getMobileNumEdit().getText().toString()) != null));
        // Picks a code that surely differs from the one sent. If the sent code is "000000" the
        // test types "111111", otherwise it types "000000".
        step1.getMsgCodeEdit().setText("000000".equals(StubServerHolder.smsCode("media", step1.getMobileNumEdit().getText().toString())) ? "111111" : "000000");
        idle();
        // The check mark stays INVISIBLE, because the code was not accepted.
        assertEquals(View.INVISIBLE, step1.getMsgCodeRightTipImg().getVisibility());
        step1.findViewById(R.id.activity_code_submit).performClick();
        assertTrue(until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code starts no screen.
        assertEquals(null, Shadows.shadowOf(step1).peekNextStartedActivity());

        // Step two is built on its own, with no intent from step one, so only its local checks are
        // tested.
        ActivityMediaRegister2 step2 = start(ActivityMediaRegister2.class);
        step2.getUserIcon().performClick();
        pick(step2);
        step2.getUserNameEdit().setText("someone");
        step2.getPasswordEdit().setText("abc12345");
        // The two passwords differ only in their last character.
        step2.getPasswordConfirmEdit().setText("abc1234");
        step2.getIntroductionEdit().setText("x");
        step2.getAgreeStateIcon().performClick();
        step2.findViewById(R.id.activity_code_submit).performClick();
        idle();
        // The mismatch is caught before anything is sent, so one idle is enough for the toast.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test public void upgradeOwnAccountToSelfMedia() throws Exception {
        StubServerHolder.start();
        // loginNewUser returns the logged-in user's data, which is used below for the name and id.
        JSONObject me = loginNewUser();
        MediaMainActivity main = start(MediaMainActivity.class);
        main.findViewById(R.id.activity_media_main_upgrade).performClick();
        idle();
        ActivityMediaUpgrade1 step1 = follow(main, ActivityMediaUpgrade1.class);
        // The upgrade screen shows the current user's name.
        assertTrue(texts(step1.getWindow().getDecorView()).contains(me.getString("username")));
        fillStep1(step1, freshMobile());
        ActivityMediaUpgrade2 step2 = follow(step1, ActivityMediaUpgrade2.class);
        assertTrue(until(() -> withText(step2.getRecyclerView(), "Travel") != null));
        row(step2.getRecyclerView(), "Travel").performClick();
        step2.getIntroductionEdit().setText("Weekend trips.");
        step2.getAgreeStateIcon().performClick();
        step2.findViewById(R.id.activity_code_submit).performClick();
        assertTrue(until(() -> Shadows.shadowOf(step2).peekNextStartedActivity() != null));

        // Reads back the stored profile: type 2, the chosen tab and the introduction.
        JSONObject info = call("app/user/media/info", "id", me.getString("id")).getJSONObject("data").getJSONObject("info");
        assertEquals(2, info.getInt("type"));
        assertEquals("Travel", info.getString("mediaTabName"));
        assertEquals("Weekend trips.", info.getString("introduce"));
    }

    /** Step one as a person fills it: mobile and SMS code, both ID card pictures, region and address. */
    static void fillStep1(Activity step1, String mobile) throws Exception {
        ((EditText) step1.findViewById(R.id.activity_code_mobile_edit)).setText(mobile);
        // The send tap makes the server issue a code, which the test then reads back for this
        // mobile.
        step1.findViewById(R.id.activity_code_send).performClick();
        assertTrue(until(() -> StubServerHolder.smsCode("media", mobile) != null));
        ((EditText) step1.findViewById(R.id.activity_code_code_edit)).setText(StubServerHolder.smsCode("media", mobile));
        // The mark turns VISIBLE once the typed code is accepted, and submitting is tried only
        // after that.
        assertTrue(until(() -> step1.findViewById(R.id.activity_media_code_ok).getVisibility() == View.VISIBLE));
        step1.findViewById(R.id.activity_media_idcard_pos_btn).performClick();
        // Each button tap records one picker intent, and pick answers it before the next tap. That
        // way each pick pops the right intent.
        pick(step1);
        step1.findViewById(R.id.activity_media_idcard_neg_btn).performClick();
        pick(step1);
        // the address picker offers the regions its loader reads: a person waits for them to come
        assertTrue(until(() -> !((Thread) ZenSteps.presenterField(step1, "initCitys")).isAlive()));
        // The picker opens only once the loader thread found through the presenter's "initCitys"
        // field has ended.
        step1.findViewById(R.id.activity_media_address_btn).performClick();
        idle();
        // Confirms the dialog without choosing anything, so the region shown below is the dialog's
        // default.
        clickText(lastDialog(), "确定");
        assertEquals("Guangdong Guangzhou Tianhe", ((android.widget.TextView) step1.findViewById(R.id.activity_media_address_text)).getText().toString());
        ((EditText) step1.findViewById(R.id.activity_media_address_edit)).setText("12 Dune Road");
        step1.findViewById(R.id.activity_code_submit).performClick();
        // Step one is done when its submit starts the next screen, which follow later pops.
        assertTrue(until(() -> Shadows.shadowOf(step1).peekNextStartedActivity() != null));
    }

    /** Answers the picture picker the screen just opened with a fresh picture file, and waits for its upload. */
    static void pick(Activity a) throws Exception {
        // Pops the intent the picture button recorded; it must be a pick request.
        Intent picker = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        File f = File.createTempFile("pick", ".png");
        // A 40 by 30 bitmap filled with one colour, written out as a PNG, so the screen receives a
        // real decodable file.
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        // Delivers the file URI as a successful result for the picker intent, the way the system
        // would return it to the screen.
        Shadows.shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // the screen's "请稍候..." dialog is up while the picture uploads
        assertTrue(until(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** The screen that activity a started last, started from its intent. */
    static <T extends Activity> T follow(Activity a, Class<T> cls) throws Exception {
        // Pops the intent; it fails if the last screen started is not of cls.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T b = Robolectric.buildActivity(cls, next).setup().visible().get();
        // Lets the new screen's first posted work run before the caller uses it.
        idle();
        return b;
    }
}
