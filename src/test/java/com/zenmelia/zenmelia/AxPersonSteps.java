package com.zenmelia.zenmelia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the ax person/login/microblog/letter tests share: the clock, screens, a fresh user. */
final class AxPersonSteps {
    /**
     * The counter keeps numbers apart when two are made within the same microsecond.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private AxPersonSteps() {
    }

    /** Runs the main looper (and the clock by step) until cond holds or about 8 s pass. */
    static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        // There are 80 steps of 100 ms. The sleep lets background calls to the stub server finish,
        // and idling moves the looper clock so posted and delayed tasks run.
        for (int i = 0; i < 80; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return true;
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // One last check after the final step.
        return cond.getAsBoolean();
    }

    static void settle() throws InterruptedException {
        // Six steps of 100 ms, about 600 ms of wall time and of looper time, with no condition to
        // stop early.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        // visible() and window focus put the views on screen, so isShown in shows is true, and
        // code waiting for focus runs.
        T a = (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).setup().visible().windowFocusChanged(true).get();
        settle();
        return a;
    }

    /** Starts the screen the activity asked for (the intent it started), as the system would. */
    static Activity follow(Activity from) throws Exception {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /**
     * Starts the screen of class cls that was asked for, skipping screens that other parts of the
     * app started meanwhile (Robolectric keeps one queue of started screens for the whole app).
     */
    static <T extends Activity> T followTo(Class<T> cls) throws Exception {
        return start(cls, started(cls));
    }

    /** The next request to start a screen of class cls (earlier requests for other screens are dropped). */
    static Intent started(Class<? extends Activity> cls) {
        Intent next;
        // Every request taken from the app-wide queue here is gone, including those for other
        // classes that were skipped.
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError("no " + cls.getSimpleName() + " was started");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with this text was shown (a later toast may have replaced it on screen). */
    static boolean toasted(String text) {
        // This checks every toast shown so far, unlike toast(), which reads only the latest.
        return ShadowToast.showedToast(text);
    }

    /** Whether a shown TextView under v holds this text. */
    static boolean shows(View v, String text) {
        // Hidden views and views under hidden parents never match. The match is by contains, so a
        // part of the text is enough.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** A mobile number no other test run uses. */
    static String newMobile() {
        // This is microseconds from nanoTime plus the counter, kept to 8 digits. For example,
        // 123456789012345 ns / 1000 = 123456789012, + 1 = 123456789013, and % 100000000 =
        // 56789013.
        long n = (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L;
        // The result is zero-padded, so it is always 11 characters, for example "13956789013".
        return String.format("139%08d", n);
    }

    /** On a verify-number screen: a new mobile, its SMS code from the stand-in, and 下一步; returns the mobile. */
    static String passSmsStep(Activity verify) throws InterruptedException {
        String mobile = newMobile();
        type(verify, R.id.et_inputNumber, mobile);
        click(verify, R.id.btn_send);
        // The stub server keeps the code per purpose ("reg") and mobile. It appears once the send
        // call has reached it.
        if (!waitFor(() -> StubServerHolder.smsCode("reg", mobile) != null)) throw new AssertionError("no SMS code for " + mobile);
        type(verify, R.id.et_verifyCode, StubServerHolder.smsCode("reg", mobile));
        click(verify, R.id.btn_Next);
        return mobile;
    }

    /** Registers a fresh user through the app's UserService (SMS code, register) and keeps it logged in. */
    static UserDataBean newUser(String prefix) throws Exception {
        final String mobile = newMobile();
        // This uses the last six digits of the mobile, for example "13956789013" gives prefix +
        // "789013".
        final String name = prefix + mobile.substring(5);
        // out carries each callback's answer out of the anonymous class. waitFor polls it while
        // the looper runs.
        final Object[] out = new Object[1];
        final UserService us = new UserService();
        us.sendRegisterSMS(mobile, callback(out));
        if (!waitFor(() -> out[0] != null) || !"ok".equals(out[0])) throw new AssertionError("sms: " + out[0]);
        String code = StubServerHolder.smsCode("reg", mobile);
        // out is cleared so the next wait sees only the register answer, not the SMS "ok".
        out[0] = null;
        // The password is passed through ApiSecret.encrypt, as the app's own screens call it.
        us.register(name, ApiSecret.encrypt("pass1234"), code, mobile, new ServiceCallBack<UserDataBean>() {
            @Override public void failed(int c, String errorInfo, String source) {
                out[0] = "failed " + c + " " + errorInfo;
            }

            @Override public void success(RespBean resp, Response<UserDataBean> payload) {
                out[0] = payload.body();
            }
        });
        if (!waitFor(() -> out[0] != null) || !(out[0] instanceof UserDataBean)) throw new AssertionError("register: " + out[0]);
        // Saving the account makes the app see this user as logged in for the rest of the test.
        UserAccount.saveAccountInfoToLocal((UserDataBean) out[0]);
        return (UserDataBean) out[0];
    }

    /** Logs an existing user in through the app's UserService and keeps the account, as the login screen does. */
    static UserDataBean logIn(String user, String password) throws Exception {
        final Object[] out = new Object[1];
        new UserService().login(user, ApiSecret.encrypt(password), new ServiceCallBack<UserDataBean>() {
            @Override public void failed(int c, String errorInfo, String source) {
                out[0] = "failed " + c + " " + errorInfo;
            }

            @Override public void success(RespBean resp, Response<UserDataBean> payload) {
                out[0] = payload.body();
            }
        });
        if (!waitFor(() -> out[0] != null) || !(out[0] instanceof UserDataBean)) throw new AssertionError("login: " + out[0]);
        UserAccount.saveAccountInfoToLocal((UserDataBean) out[0]);
        return (UserDataBean) out[0];
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ServiceCallBack callback(final Object[] out) {
        return new ServiceCallBack() {
            @Override public void failed(int code, String errorInfo, String source) {
                out[0] = "failed " + code + " " + errorInfo;
            }

            @Override public void success(RespBean resp, Response payload) {
                out[0] = "ok";
            }
        };
    }
}
