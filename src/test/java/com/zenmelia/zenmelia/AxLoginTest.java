/*
 * Robolectric tests walk the account screens: password login, WeChat login when it is not
 * installed or the account is not bound yet, registering with an SMS code on the newer and the
 * older screens, and resetting a password. Results are checked through UserAccount, the
 * login_result shared preferences the older screens read, toasts, and the intents each screen
 * starts. SMS codes are read back with StubServerHolder.smsCode by purpose and mobile, so a test
 * can type the code that was sent. Several tests log out with UserAccount.exitLogin before acting,
 * so that a later isLogin can only come from the step under test.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.ui.person.FindPasswordPhoneActivity;
import com.zenmelia.ax.ui.person.FindPasswordVerifyPhoneActivity;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.ax.ui.person.PerfectActivity;
import com.zenmelia.ax.ui.person.RegisterActivity;
import com.zenmelia.ax.ui.person.RegisterVerifyActivity;
import com.zenmelia.ax.ui.person.ResetPassword;
import com.zenmelia.ax.ui.person.SignUp_Activity;
import com.zenmelia.ax.ui.person.VerifyNumber_Activity;
import com.zenmelia.ax.ui.person.WeiXinBindBackLoginActivity;
import com.zenmelia.ax.ui.person.WeiXinBindBackRegisterActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** ax layer: log in (password, WeChat), register with an SMS code, reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AxLoginTest {
    /**
     * Runs before each test, ahead of any screen start.
     */
    @Before public void server() {
        StubServerHolder.start();
    }

    private static LoginNewActivity loginScreen() throws Exception {
        return AxPersonSteps.start(LoginNewActivity.class, null);
    }

    /**
     * Types both fields and presses login without waiting; callers then wait on UserAccount or on
     * a toast, because the answer comes asynchronously.
     */
    private static void logIn(Activity a, String user, String password) throws Exception {
        AxPersonSteps.type(a, R.id.et_login_username, user);
        AxPersonSteps.type(a, R.id.et_login_password, password);
        AxPersonSteps.click(a, R.id.rl_login_login);
    }

    @Test public void passwordLoginStoresTheAccountAndClosesTheScreen() throws Exception {
        LoginNewActivity a = loginScreen();
        logIn(a, "dust_rider", "rider123");
        // The seeded account logs in with uid 1.
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));
        assertEquals("1", UserAccount.getLoginUid());
        // A successful login finishes the screen.
        assertTrue(a.isFinishing());
        // the older screens find the same account under their keys
        assertEquals(UserAccount.getLoginAuthCode(), a.getSharedPreferences("login_result", 0).getString("bbsinfo", ""));
    }

    @Test public void wrongPasswordOrUnknownUserIsRefused() throws Exception {
        LoginNewActivity a = loginScreen();
        logIn(a, "dust_rider", "not-it");
        assertTrue(AxPersonSteps.waitFor(() -> "wrong password".equals(AxPersonSteps.toast())));
        // The same screen is reused for a second attempt, because a failed login leaves it open.
        logIn(a, "nobody_here", "x");
        assertTrue(AxPersonSteps.waitFor(() -> "user does not exist".equals(AxPersonSteps.toast())));
        assertFalse(UserAccount.isLogin());
        assertFalse(a.isFinishing());
    }

    /**
     * The test device has no WeChat app, so the click must end in a toast and leave the button
     * enabled for another try.
     */
    @Test public void wechatLoginWithoutWeChatSaysItIsNotInstalled() throws Exception {
        LoginNewActivity a = loginScreen();
        AxPersonSteps.click(a, R.id.ll_login_weixin);
        assertEquals("亲，您还没安装微信哦！", AxPersonSteps.toast());
        assertTrue(a.findViewById(R.id.ll_login_weixin).isEnabled());
        assertFalse(UserAccount.isLogin());
    }

    @Test public void unboundWeChatAccountIsBoundToAnAccountOrRegistersOne() throws Exception {
        // what LoginNewActivity hands on when the server answers "not bound" (10100)
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), WeiXinBindBackLoginActivity.class)
                .putExtra("thirdid", "wx-" + AxPersonSteps.newMobile()).putExtra("nickname", "Rider").putExtra("from", 1314);
        // A user is made and then logged out, so only the bind screen's own login with that name
        // and pass1234 can sign in again.
        UserDataBean fresh = AxPersonSteps.newUser("wx");
        UserAccount.exitLogin();
        // Starts the bind screen with the same extras that LoginNewActivity passes on.
        Activity b = AxPersonSteps.start(WeiXinBindBackLoginActivity.class, bind);
        AxPersonSteps.type(b, R.id.et_weixin_register_username, fresh.username);
        AxPersonSteps.type(b, R.id.et_weixin_register_password, "pass1234");
        AxPersonSteps.click(b, R.id.bt_weixin__bangding_login);
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));
        assertEquals(fresh.uid, UserAccount.getLoginUid());

        // "no account yet": the register screen creates one for the WeChat id
        UserAccount.exitLogin();
        // The register link on the same bind screen opens the screen that creates a new account
        // for the unbound id.
        AxPersonSteps.click(b, R.id.ll_weixin_register);
        Activity r = AxPersonSteps.follow(b);
        assertEquals(WeiXinBindBackRegisterActivity.class, r.getClass());
        // Uses the mobile from index 6 onward to make the name unique each run; for an 11-digit
        // mobile 13912345678 this gives wxnew45678.
        String name = "wxnew" + AxPersonSteps.newMobile().substring(6);
        AxPersonSteps.type(r, R.id.et_weixin_username, name);
        AxPersonSteps.type(r, R.id.et_weixin_password, "pass1234");
        AxPersonSteps.type(r, R.id.et_weixin_email, name + "@mail.example");
        AxPersonSteps.click(r, R.id.bt_weixin_login);
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));
        assertEquals(name, UserAccount.getLoginUserName());
    }

    /**
     * Goes from the login screen through the SMS step and the register screen, then logs in again
     * with the new password.
     */
    @Test public void registerWithSmsCodeThenLogIn() throws Exception {
        LoginNewActivity login = loginScreen();
        AxPersonSteps.click(login, R.id.tv_login_regist);
        Activity verify = AxPersonSteps.follow(login);
        assertEquals(RegisterVerifyActivity.class, verify.getClass());
        // passSmsStep returns the mobile it used, which also seeds the new account name.
        String mobile = AxPersonSteps.passSmsStep(verify);
        // The register screen is started only after the code has been checked, so its intent is
        // awaited before follow.
        assertTrue(AxPersonSteps.waitFor(() -> Shadows.shadowOf(verify).peekNextStartedActivity() != null));
        Activity reg = AxPersonSteps.follow(verify);
        assertEquals(RegisterActivity.class, reg.getClass());
        // Takes the mobile from index 5 onward; 13912345678 gives reg345678.
        String name = "reg" + mobile.substring(5);
        AxPersonSteps.type(reg, R.id.et_inputID, name);
        AxPersonSteps.type(reg, R.id.et_inputPassword, "secret99");
        AxPersonSteps.click(reg, R.id.btn_SignUp);
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));
        assertEquals(name, UserAccount.getLoginUserName());
        // After signing up, the register screen starts an intent whose result extra is finish.
        Intent back = Shadows.shadowOf(reg).getNextStartedActivity();
        assertEquals("finish", back.getStringExtra("result"));

        // the new account logs in with its password
        UserAccount.exitLogin();
        // A new login screen, because the first one finished when registration logged in.
        LoginNewActivity again = loginScreen();
        logIn(again, name, "secret99");
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));
    }

    @Test public void wrongSmsCodeOrTakenMobileStopsRegistration() throws Exception {
        RegisterVerifyActivity verify = AxPersonSteps.start(RegisterVerifyActivity.class, null);
        // This mobile is already registered in the seed, so the send must be refused.
        AxPersonSteps.type(verify, R.id.et_inputNumber, "13800000001");
        AxPersonSteps.click(verify, R.id.btn_send);
        assertTrue(AxPersonSteps.waitFor(() -> "mobile already registered".equals(AxPersonSteps.toast())));
        String mobile = AxPersonSteps.newMobile();
        AxPersonSteps.type(verify, R.id.et_inputNumber, mobile);
        AxPersonSteps.click(verify, R.id.btn_send);
        // A code is recorded for the new mobile once the send has been answered.
        assertTrue(AxPersonSteps.waitFor(() -> StubServerHolder.smsCode("reg", mobile) != null));
        // Chooses a code that cannot match the real one: 111111 when the real code is 000000, and
        // 000000 otherwise.
        String wrong = StubServerHolder.smsCode("reg", mobile).equals("000000") ? "111111" : "000000";
        AxPersonSteps.type(verify, R.id.et_verifyCode, wrong);
        AxPersonSteps.click(verify, R.id.btn_Next);
        // Any toast that mentions code counts, so the check does not depend on the exact wording.
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.toast() != null && AxPersonSteps.toast().contains("code")));
        // A refused code must not start the next screen.
        assertEquals(null, Shadows.shadowOf(verify).getNextStartedActivity());
    }

    @Test public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        UserDataBean u = AxPersonSteps.newUser("fp");
        UserAccount.exitLogin();
        LoginNewActivity login = loginScreen();
        AxPersonSteps.click(login, R.id.tv_login_findpassword);
        Activity find = AxPersonSteps.follow(login);
        assertEquals(FindPasswordVerifyPhoneActivity.class, find.getClass());
        // 联系客服 shows the number; 呼叫 dials it
        AxBrowseSteps.tap(AxBrowseSteps.waitText(find, "联系客服"));
        AlertDialog call = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(AxBrowseSteps.shows(call.getWindow().getDecorView(), "400-123-4567"));
        AxBrowseSteps.tap(call.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(AxPersonSteps.waitFor(() -> Shadows.shadowOf(find).peekNextStartedActivity() != null));
        Intent dial = Shadows.shadowOf(find).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-123-4567", dial.getDataString());
        // ACTION_CALL needs the permission in the manifest
        assertTrue(Arrays.asList(find.getPackageManager().getPackageInfo(find.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        AxPersonSteps.type(find, R.id.et_findpassword_phone_phone, u.mobile);
        AxPersonSteps.click(find, R.id.btn_findpassword_phone_sendcode);
        assertTrue(AxPersonSteps.waitFor(() -> StubServerHolder.smsCode("reset", u.mobile) != null));
        // Types back the code the server recorded for the reset purpose.
        AxPersonSteps.type(find, R.id.et_findpassword_phone_code, StubServerHolder.smsCode("reset", u.mobile));
        AxPersonSteps.click(find, R.id.btn_findpassword_phone_next);
        assertTrue(AxPersonSteps.waitFor(() -> Shadows.shadowOf(find).peekNextStartedActivity() != null));
        Activity reset = AxPersonSteps.follow(find);
        assertEquals(ResetPassword.class, reset.getClass());
        AxPersonSteps.type(reset, R.id.new_password, "brandnew1");
        AxPersonSteps.click(reset, R.id.perform_modify);
        // Saving the new password also logs the user in.
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));

        UserAccount.exitLogin();
        LoginNewActivity again = loginScreen();
        // The old password, pass1234, must now be refused.
        logIn(again, u.username, "pass1234");
        assertTrue(AxPersonSteps.waitFor(() -> "wrong password".equals(AxPersonSteps.toast())));
        logIn(again, u.username, "brandnew1");
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));
    }
    /**
     * Repeats registration and reset on the older screens, which keep the session in login_result.
     */
    @Test public void olderRegisterAndFindPasswordScreensUseTheBbsapinewCalls() throws Exception {
        VerifyNumber_Activity verify = AxPersonSteps.start(VerifyNumber_Activity.class, null);
        String mobile = AxPersonSteps.passSmsStep(verify);
        assertTrue(AxPersonSteps.waitFor(() -> Shadows.shadowOf(verify).peekNextStartedActivity() != null));
        Activity sign = AxPersonSteps.follow(verify);
        assertEquals(SignUp_Activity.class, sign.getClass());
        String name = "old" + mobile.substring(5);
        AxPersonSteps.type(sign, R.id.et_inputID, name);
        AxPersonSteps.type(sign, R.id.et_inputPassword, "oldpass1");
        AxPersonSteps.click(sign, R.id.btn_SignUp);
        // The older sign-up screen writes its session to login_result, so success is awaited as a
        // non-empty bbsinfo entry.
        assertTrue(AxPersonSteps.waitFor(() -> !sign.getSharedPreferences("login_result", 0).getString("bbsinfo", "").isEmpty()));
        assertEquals(name, sign.getSharedPreferences("login_result", 0).getString("username", ""));
        assertEquals("finish", Shadows.shadowOf(sign).getNextStartedActivity().getStringExtra("result"));

        // the older find-password screen leads to the same reset screen
        FindPasswordPhoneActivity find = AxPersonSteps.start(FindPasswordPhoneActivity.class, null);
        AxBrowseSteps.tap(AxBrowseSteps.waitText(find, "联系客服"));
        // The older screen's dialog shows a different contact number from the newer one.
        assertTrue(AxBrowseSteps.shows(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "400-000-0000"));
        AxPersonSteps.type(find, R.id.et_findpassword_phone_phone, mobile);
        AxPersonSteps.click(find, R.id.btn_findpassword_phone_sendcode);
        assertTrue(AxPersonSteps.waitFor(() -> StubServerHolder.smsCode("reset", mobile) != null));
        AxPersonSteps.type(find, R.id.et_findpassword_phone_code, StubServerHolder.smsCode("reset", mobile));
        AxPersonSteps.click(find, R.id.btn_findpassword_phone_next);
        assertTrue(AxPersonSteps.waitFor(() -> Shadows.shadowOf(find).peekNextStartedActivity() != null));
        // The reset screen is only checked as an intent here, carrying the mobile that was
        // verified.
        Intent reset = Shadows.shadowOf(find).getNextStartedActivity();
        assertEquals(ResetPassword.class.getName(), reset.getComponent().getClassName());
        assertEquals(mobile, reset.getStringExtra("mobile"));
    }

    /**
     * Starts the perfect screen with the extras the code-check screen would pass on, then
     * registers.
     */
    @Test public void perfectScreenRegistersWithThePasswordAndCodeOutOfTheAddress() throws Exception {
        String mobile = AxPersonSteps.passSmsStep(AxPersonSteps.start(VerifyNumber_Activity.class, null));
        // the extras the code-check screen hands on
        Intent checked = new Intent().putExtra("phoneNumber", mobile).putExtra("telcode", StubServerHolder.smsCode("reg", mobile));
        PerfectActivity perfect = AxPersonSteps.start(PerfectActivity.class, checked);
        AxPersonSteps.type(perfect, R.id.et_reg_username, "pf" + mobile.substring(5));
        AxPersonSteps.type(perfect, R.id.et_reg_pass, "perfect1");
        AxPersonSteps.type(perfect, R.id.et_reg_email, "pf" + mobile.substring(5) + "@mail.example");
        AxPersonSteps.click(perfect, R.id.tv_perfect_next);
        // The screen finishes once registration has been answered.
        assertTrue(AxPersonSteps.waitFor(perfect::isFinishing));
        // lastQuery returns the query string of the most recent register call, which must contain
        // neither the password nor the code.
        String query = StubServerHolder.lastQuery("/bbs/bbsapinew/register.php");
        assertFalse(query, query.contains("password") || query.contains("telcode"));
    }
}
