/*
 * Robolectric tests of the account screens, run against the stub server. Each test starts from
 * setUp's visitor state. The test drives screens through ZenSteps helpers, reads back the stored
 * settings, and takes SMS codes from the server so a code can be typed without a phone. In the
 * checks, setting type 1 marks a logged-in user and 3 a visitor. register() returns the new user
 * as mobile, name and password at indexes 0, 1 and 2, and several tests build on that account.
 */
package com.zenmelia.zenmelia;

import static com.zenmelia.zenmelia.ZenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenmelia.zenmelia.activity.bind.MobileBind2Activity;
import com.zenmelia.zenmelia.activity.forget.Forget2Activity;
import com.zenmelia.zenmelia.activity.forget.ForgetActivity;
import com.zenmelia.zenmelia.activity.login.FastLoginActivity;
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.activity.login.NewUserInfoActivity;
import com.zenmelia.zenmelia.activity.login.OldUserInfoActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.me.collect.MyCollectActivity;
import com.zenmelia.zenmelia.activity.pwdchange.PasswordChangeActivity;
import com.zenmelia.zenmelia.activity.reg.Reg2Activity;
import com.zenmelia.zenmelia.activity.reg.RegActivity;
import com.zenmelia.zenmelia.activity.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The zenmelia account screens: log in with a password or an SMS code, WeChat login and
 * binding, register, reset and change the password, bind a new mobile, and the way an invalid
 * token leads back to the login screen; all against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenAccountTest {

    /**
     * Runs before every test, so no login state or stored unionid carries from one test into the
     * next.
     */
    @Before public void setUp() {
        StubServerHolder.start();
        asVisitor();
    }

    @Test public void passwordLoginStoresTheUserAndOpensMain() throws Exception {
        // logIn drives the login screen. The checks after it read what it left in the toast and
        // the settings.
        logIn("dust_rider", "rider123");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("dust_rider", prefs().getSettingUserName());
        assertEquals(1, prefs().getSettingType());
        // A non-empty token is all that is checked, since its value is the server's choice.
        assertFalse(prefs().getSettingToken().isEmpty());
    }

    @Test public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        // The login button stays disabled until both account and password hold text.
        assertFalse("the button waits for both fields", a.findViewById(R.id.activity_login_btn).isEnabled());
        type(a, R.id.activity_login_account_edit, "dust_rider");
        type(a, R.id.activity_login_pwd_edit, "not-my-password");
        assertTrue(a.findViewById(R.id.activity_login_btn).isEnabled());
        tap(a, R.id.activity_login_btn);
        waitToast("wrong password");
        assertFalse(a.isFinishing());
        // The type is still 3, so a failed login stores nothing.
        assertEquals(3, prefs().getSettingType());
    }

    @Test public void registerInTwoStepsThenLogOutAndLogInAgain() throws Exception {
        // After register() the user is already logged in, as the toast and stored name and mobile
        // show.
        String[] user = register();
        assertEquals("注册并登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user[1], prefs().getSettingUserName());
        assertEquals(user[0], prefs().getSettingMobile());

        SettingActivity settings = start(SettingActivity.class);
        tap(settings, R.id.activity_setting_logout_btn);
        waitToast("登出成功");
        assertEquals(3, prefs().getSettingType());
        // Logging out finishes the settings screen and returns the stored type to 3.
        assertTrue(settings.isFinishing());

        logIn(user[0], user[2]); // the mobile serves as the account too
        assertEquals(user[1], prefs().getSettingUserName());
    }

    @Test public void wrongRegisterCodeStopsAtTheFirstStep() throws Exception {
        String mobile = freshMobile();
        RegActivity reg = start(RegActivity.class);
        type(reg, R.id.activity_code_mobile_edit, mobile);
        tap(reg, R.id.activity_code_send);
        waitToast("验证码发送成功");
        // The code the server actually sent is fetched only so a different one can be typed.
        String code = StubServerHolder.smsCode("reg", mobile);
        // The typed code is chosen to differ from the real one: a real code of 000000 gets 111111,
        // and any other real code gets 000000.
        type(reg, R.id.activity_code_code_edit, code.equals("000000") ? "111111" : "000000");
        tap(reg, R.id.activity_code_submit);
        waitToast("wrong or expired verification code");
        // Settling lets any pending start happen, so the check that Reg2Activity never opened is
        // meaningful.
        settle();
        assertFalse(started(Reg2Activity.class));
    }

    @Test public void registeredMobileCannotRegisterAgain() throws Exception {
        RegActivity reg = start(RegActivity.class);
        // This mobile is one the server already holds as registered, so sending the code is
        // refused at once.
        type(reg, R.id.activity_code_mobile_edit, "13800000001");
        tap(reg, R.id.activity_code_send);
        waitToast("mobile already registered");
    }

    @Test public void registerAndLoginKeepThePasswordOutOfTheAddress() throws Exception {
        String[] user = register();
        // lastQuery gives the string "null" for a request with no query, so contains still works.
        // If no request reached the path, it gives null and the call throws.
        assertFalse(StubServerHolder.lastQuery("/api/app/user/register").contains("password"));
        // The test returns to the visitor state so the login below runs from a logged-out start.
        asVisitor();
        logIn(user[1], user[2]);
        assertFalse(StubServerHolder.lastQuery("/api/app/user/login").contains("password"));
    }

    @Test public void fastLoginWithTheSmsCode() throws Exception {
        String[] user = register();
        asVisitor();
        FastLoginActivity a = start(FastLoginActivity.class);
        type(a, R.id.activity_code_mobile_edit, user[0]);
        tap(a, R.id.activity_code_send);
        waitToast("验证码发送成功");
        // A fast login uses the code sent under the fast purpose, unlike registration, which uses
        // reg.
        type(a, R.id.activity_code_code_edit, StubServerHolder.smsCode("fast", user[0]));
        tap(a, R.id.activity_code_submit);
        waitStarted(MainActivity.class);
        assertEquals(user[1], prefs().getSettingUserName());
    }

    @Test public void fastLoginOfANewMobileLeadsToTheNewUserInfoScreen() throws Exception {
        String mobile = freshMobile();
        Intent started = registerPromptAccepted(mobile);
        // An extra value of 2 marks the new-user screen as opened from the fast login. The WeChat
        // test below opens it with 1.
        assertEquals(2, started.getIntExtra("from", 0));

        NewUserInfoActivity info = follow(started, NewUserInfoActivity.class);
        // The screen is prefilled with the mobile typed on the fast-login screen.
        assertEquals("the number typed before", mobile, text(info, R.id.activity_code_mobile_edit));
        tap(info, R.id.activity_code_send);
        waitToast("验证码发送成功");
        // The user name is built from the mobile after its first four characters: a mobile
        // abcd5678 gives new5678.
        type(info, R.id.activity_user_info_username_edit, "new" + mobile.substring(4));
        type(info, R.id.activity_user_info_pwd_edit, "secret1");
        type(info, R.id.activity_code_code_edit, StubServerHolder.smsCode("reg", mobile));
        tap(info, R.id.activity_code_submit);
        // Submitting before ticking the terms box is refused with a toast. The test then ticks it
        // and submits again.
        waitToast("请选择同意条款!");
        tap(info, R.id.activity_user_info_agree);
        tap(info, R.id.activity_code_submit);
        waitStarted(MainActivity.class);
        assertEquals("new" + mobile.substring(4), prefs().getSettingUserName());
        assertEquals(mobile, prefs().getSettingMobile());
    }

    /** The code typed before the name and the password: once all are in, the submit button takes a tap. */
    @Test public void newUserInfoSubmitTakesATapWhenTheCodeIsTypedFirst() throws Exception {
        String mobile = freshMobile();
        NewUserInfoActivity info = follow(registerPromptAccepted(mobile), NewUserInfoActivity.class);
        tap(info, R.id.activity_code_send);
        waitToast("验证码发送成功");
        type(info, R.id.activity_code_code_edit, StubServerHolder.smsCode("reg", mobile));
        type(info, R.id.activity_user_info_username_edit, "new" + mobile.substring(4));
        type(info, R.id.activity_user_info_pwd_edit, "secret1");
        // Typing the code first must still leave the button both enabled and clickable once the
        // name and password are filled.
        assertTrue(info.findViewById(R.id.activity_code_submit).isEnabled());
        assertTrue("the button takes a tap", info.findViewById(R.id.activity_code_submit).isClickable());
    }

    /** A fast login of a mobile with no account, answered 确定 at the register prompt. */
    private static Intent registerPromptAccepted(String mobile) throws Exception {
        FastLoginActivity a = start(FastLoginActivity.class);
        type(a, R.id.activity_code_mobile_edit, mobile);
        tap(a, R.id.activity_code_send);
        // The wait needs a dialog whose view tree contains the prompt text. Any earlier dialog
        // without that text does not count.
        waitFor("the register dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用户不存在，是否去注册") != null);
        tapInDialog("确定");
        return waitStarted(NewUserInfoActivity.class);
    }

    @Test public void wechatLoginReportsThatWechatIsNotThere() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        tap(a, R.id.activity_login_wechat);
        // The WeChat login fails in this environment, and the toast reports it.
        waitToast("微信授权失败");
        assertEquals(3, prefs().getSettingType());
    }

    /** The bind screens that a WeChat login opens for an unknown unionid (stored by the WeChat callback). */
    @Test public void wechatBindsANewAndAnExistingAccount() throws Exception {
        String mobile = freshMobile();
        // The unionid is stored as the WeChat callback would store it. It is derived from the
        // mobile, so each run gets one the server has not seen.
        prefs().setSettingWechatUnionid("wx-" + mobile);
        Intent in = new Intent().putExtra("from", 1);
        // setClass returns the same intent, so `in` keeps the target class and from=1 for its
        // second use below.
        NewUserInfoActivity info = start(NewUserInfoActivity.class, in.setClass(org.robolectric.RuntimeEnvironment.getApplication(), NewUserInfoActivity.class));
        type(info, R.id.activity_code_mobile_edit, mobile);
        tap(info, R.id.activity_code_send);
        waitToast("验证码发送成功");
        type(info, R.id.activity_user_info_username_edit, "wx" + mobile.substring(4));
        type(info, R.id.activity_user_info_pwd_edit, "secret1");
        type(info, R.id.activity_code_code_edit, StubServerHolder.smsCode("reg", mobile));
        tap(info, R.id.activity_user_info_agree);
        tap(info, R.id.activity_code_submit);
        waitStarted(MainActivity.class);
        assertEquals("wx" + mobile.substring(4), prefs().getSettingUserName());

        // an account that exists already: the old-user screen, reached from the new-user screen
        String[] user = register();
        asVisitor();
        prefs().setSettingWechatUnionid("wx-" + user[0]);
        // The same intent opens a new new-user screen for the second, already existing account.
        NewUserInfoActivity again = start(NewUserInfoActivity.class, in);
        tap(again, R.id.activity_user_info_old_user);
        OldUserInfoActivity old = follow(waitStarted(OldUserInfoActivity.class), OldUserInfoActivity.class);
        type(old, R.id.activity_code_mobile_edit, user[0]);
        tap(old, R.id.activity_code_send);
        waitToast("验证码发送成功");
        type(old, R.id.activity_user_info_username_edit, user[1]);
        type(old, R.id.activity_user_info_pwd_edit, "wrong-password");
        // The old-user screen takes a fast-purpose code, while the new-user screen above takes a
        // reg-purpose one.
        type(old, R.id.activity_code_code_edit, StubServerHolder.smsCode("fast", user[0]));
        tap(old, R.id.activity_code_submit);
        waitToast("wrong password");
        // Only the password is retyped. The code typed before stays in its field for the second
        // submit.
        type(old, R.id.activity_user_info_pwd_edit, user[2]);
        tap(old, R.id.activity_code_submit);
        waitStarted(MainActivity.class);
        assertEquals(user[1], prefs().getSettingUserName());
    }

    @Test public void resetTheForgottenPasswordThenLogInWithTheNewOne() throws Exception {
        String[] user = register();
        asVisitor();
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.activity_login_forget);
        ForgetActivity forget = follow(waitStarted(ForgetActivity.class), ForgetActivity.class);
        type(forget, R.id.activity_code_mobile_edit, user[0]);
        tap(forget, R.id.activity_code_send);
        waitToast("验证码发送成功");
        type(forget, R.id.activity_code_code_edit, StubServerHolder.smsCode("reset", user[0]));
        tap(forget, R.id.activity_code_submit);
        // The reset continues on a second screen that takes only the new password.
        Forget2Activity forget2 = follow(waitStarted(Forget2Activity.class), Forget2Activity.class);
        type(forget2, R.id.activity_user_info_pwd_edit, "brand-new-1");
        tap(forget2, R.id.activity_code_submit);
        waitStarted(MainActivity.class);
        // A successful reset also logs the user in, as the stored name shows.
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user[1], prefs().getSettingUserName());

        asVisitor();
        LoginActivity old = start(LoginActivity.class);
        type(old, R.id.activity_login_account_edit, user[1]);
        type(old, R.id.activity_login_pwd_edit, user[2]);
        tap(old, R.id.activity_login_btn);
        // The old password no longer works after the reset.
        waitToast("wrong password");
        logIn(user[1], "brand-new-1");
    }

    @Test public void resetOfAnUnknownMobileShowsTheServerMessage() throws Exception {
        ForgetActivity forget = start(ForgetActivity.class);
        type(forget, R.id.activity_code_mobile_edit, freshMobile());
        tap(forget, R.id.activity_code_send);
        waitToast("user does not exist");
    }

    @Test public void changeThePasswordFromTheSettings() throws Exception {
        String[] user = register();
        SettingActivity settings = start(SettingActivity.class);
        tap(settings, R.id.activity_setting_pwd_btn);
        PasswordChangeActivity change = follow(waitStarted(PasswordChangeActivity.class), PasswordChangeActivity.class);
        tap(change, R.id.activity_code_send);
        waitToast("验证码发送成功");
        // No mobile is typed on this screen. The code goes to the logged-in user's mobile, which
        // the tip shows.
        assertEquals("已向" + user[0] + "发送验证码", text(change, R.id.activity_code_tip));
        type(change, R.id.activity_code_code_edit, StubServerHolder.smsCode("reset", user[0]));
        type(change, R.id.activity_user_info_pwd_edit, "changed-22");
        tap(change, R.id.activity_code_submit);
        waitToast("修改密码成功");
        assertTrue(change.isFinishing());
        // the user stays logged in: the next call that needs the login is answered
        clearStarted();
        MyCollectActivity collect = start(MyCollectActivity.class);
        // The empty favourites view shows only after the server has answered the collect request,
        // which needs the login.
        waitFor("the empty favourites", () -> collect.findViewById(R.id.tv_forum_empty).getVisibility() == View.VISIBLE);
        assertFalse(started(LoginActivity.class));
        // The type is still 1, so the password change did not log the user out.
        assertEquals(1, prefs().getSettingType());

        asVisitor();
        logIn(user[1], "changed-22");
    }

    @Test public void bindANewMobileFromTheSettings() throws Exception {
        String[] user = register();
        String mobile = freshMobile();
        SettingActivity settings = start(SettingActivity.class);
        tap(settings, R.id.activity_setting_mobile_btn);
        MobileBind2Activity bind = follow(waitStarted(MobileBind2Activity.class), MobileBind2Activity.class);
        type(bind, R.id.activity_code_mobile_edit, mobile);
        tap(bind, R.id.activity_code_send);
        waitToast("验证码发送成功");
        type(bind, R.id.activity_code_code_edit, StubServerHolder.smsCode("reg", mobile));
        tap(bind, R.id.activity_code_submit);
        waitToast("绑定成功");
        assertTrue(bind.isFinishing());

        asVisitor();
        logIn(mobile, user[2]); // the new number is the account's now
        assertEquals(user[1], prefs().getSettingUserName());
    }

    @Test public void anInvalidTokenEndsTheLoginAndOpensTheLoginScreen() throws Exception {
        // The fake token, with type 1 and a name, makes the app treat the user as logged in until
        // the server rejects the token.
        prefs().setSettingToken("token-the-server-never-issued");
        prefs().setSettingType(1);
        prefs().setSettingUserName("ghost");
        start(MyCollectActivity.class);
        waitStarted(LoginActivity.class);
        assertEquals("login expired, please log in again", ShadowToast.getTextOfLatestToast());
        // On that rejection the token and name are cleared to empty strings and the type returns
        // to 3.
        assertEquals("", prefs().getSettingToken());
        assertEquals(3, prefs().getSettingType());
        assertEquals("", prefs().getSettingUserName());
    }
}
