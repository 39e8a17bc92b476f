package com.zenmelia.zenmelia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** What the ax home/video/car/search tests share: the clock, screens, views by text, a fresh user. */
final class AxBrowseSteps {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private AxBrowseSteps() {
    }

    /** Runs the main looper (and the clock by step) until cond holds or about 8 s pass. */
    static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return true;
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return cond.getAsBoolean();
    }

    /** Waits (real time, about 8 s) for work off the main thread while the clock moves one frame a step. */
    static boolean waitFrames(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return cond.getAsBoolean();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T a = (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).setup().visible().get();
        settle();
        return a;
    }

    /** The screen the activity asked for last, or null. */
    static Intent next(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen the activity asked for (the intent it started), as the system would. */
    static Activity follow(Activity from) throws Exception {
        Intent next = next(from);
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        return open(next);
    }

    /** Starts the screen an intent names, as the system would. */
    static Activity open(Intent next) throws Exception {
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The shown TextViews under root whose text contains s (a person reads only what is on screen). */
    static List<TextView> texts(View root, String s) {
        List<TextView> out = new ArrayList<>();
        collect(root, s, out);
        return out;
    }

    private static void collect(View v, String s, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), s, out);
        }
    }

    static boolean shows(View root, String s) {
        return !texts(root, s).isEmpty();
    }

    static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    /** Waits until the screen shows a text containing s; then returns that view. */
    static TextView waitText(Activity a, String s) throws InterruptedException {
        if (!waitFor(() -> shows(a, s))) throw new AssertionError(a.getClass().getSimpleName() + " does not show \"" + s + "\"");
        return texts(a.getWindow().getDecorView(), s).get(0);
    }

    /** The nearest ancestor of v (or v) that listens for clicks. */
    static View clickable(View v) {
        View c = v;
        while (c != null && !c.hasOnClickListeners()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
        if (c == null) throw new AssertionError("nothing to tap around " + v);
        return c;
    }

    static void tap(View v) throws InterruptedException {
        clickable(v).performClick();
        settle();
    }

    /**
     * Scrolls the list row by row until a row shows a text containing s; returns that view, or
     * null. At the end it waits a moment for a list that loads its next page by itself.
     */
    static TextView scrollTo(AbsListView lv, String s) throws InterruptedException {
        for (int p = 0; p <= lv.getCount(); p++) {
            List<TextView> found = texts(lv, s);
            if (!found.isEmpty()) return found.get(0);
            if (p == lv.getCount()) {
                int n = p;
                for (int i = 0; i < 20 && lv.getCount() == n; i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                }
                if (lv.getCount() == n) break;
            }
            lv.setSelection(p);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        List<TextView> found = texts(lv, s);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the list row that shows v, as a person taps a row (the list's item click). */
    static void tapRow(AbsListView lv, View v) throws InterruptedException {
        int pos = lv.getPositionForView(v);
        if (pos < 0) throw new AssertionError("not a row of the list: " + v);
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
        settle();
    }

    /** A mobile number no other test run uses. */
    static String newMobile() {
        long n = (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L;
        return String.format("137%08d", n);
    }

    /** Registers a fresh user through the app's UserService (SMS code, register) and keeps it logged in. */
    static UserDataBean newUser(String prefix) throws Exception {
        final String mobile = newMobile();
        final String name = prefix + mobile.substring(5);
        final Object[] out = new Object[1];
        final UserService us = new UserService();
        us.sendRegisterSMS(mobile, new ServiceCallBack() {
            @Override public void failed(int code, String errorInfo, String source) {
                out[0] = "failed " + code + " " + errorInfo;
            }

            @Override public void success(RespBean resp, Response payload) {
                out[0] = "ok";
            }
        });
        if (!waitFor(() -> out[0] != null) || !"ok".equals(out[0])) throw new AssertionError("sms: " + out[0]);
        String code = StubServerHolder.smsCode("reg", mobile);
        out[0] = null;
        us.register(name, ApiSecret.encrypt("pass1234"), code, mobile, new ServiceCallBack<UserDataBean>() {
            @Override public void failed(int c, String errorInfo, String source) {
                out[0] = "failed " + c + " " + errorInfo;
            }

            @Override public void success(RespBean resp, Response<UserDataBean> payload) {
                out[0] = payload.body();
            }
        });
        if (!waitFor(() -> out[0] != null) || !(out[0] instanceof UserDataBean)) throw new AssertionError("register: " + out[0]);
        UserAccount.saveAccountInfoToLocal((UserDataBean) out[0]);
        return (UserDataBean) out[0];
    }
}
