package com.zenmelia.zenmelia.axforum;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.api.ApiSecret;
import com.zenmelia.zenmelia.StubServerHolder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Steps of the ax forum tests. The clock moves as on a device: each task on the main thread takes
 * a moment, so the pull-to-refresh headers' scroll animations (which post themselves until their
 * time is up) come to an end; while the main thread is idle the test waits for the network.
 */
public final class AxForumSteps {
    private AxForumSteps() {
    }

    /** Runs the main thread for ms of app time, letting the network answer meanwhile. */
    static void run(long ms) throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            long now = SystemClock.uptimeMillis();
            // A time of 0 is treated as "nothing queued".
            long next = looper.getNextScheduledTaskTime().toMillis();
            // A due task runs, then the clock moves 2 ms. Animations that repost themselves see
            // time pass and stop, instead of reposting at the same instant forever.
            if (next != 0 && next <= now) {
                looper.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(2));
            } else {
                // Real sleep lets network threads answer while the main thread idles.
                Thread.sleep(3);
                // The clock jumps to the next task, at most one 16 ms frame and at least 1 ms.
                // With now=1000, a task at 1005 gives 5 and one at 1040 gives 16. With nothing
                // queued the jump is 16. So run(300) while idle takes about 19 steps, roughly 57
                // ms of real sleep.
                long step = next != 0 ? Math.min(next - now, 16) : 16;
                ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(1, step)));
            }
        }
    }

    /** Runs the main thread until cond holds (at most 8 s of app time). */
    static boolean until(BooleanSupplier cond) throws InterruptedException {
        // At most 100 rounds of 200 ms, 20 s of app time, checked before each round.
        for (int i = 0; i < 100; i++) {
            if (cond.getAsBoolean()) return true;
            run(200);
        }
        // One last check after the final round, so a condition met at the very end still passes.
        return cond.getAsBoolean();
    }

    /**
     * Runs the main thread until every call the app has made (its OkHttp client and its Volley
     * queue) is answered and the answers are handled: for what a screen shows no sign of, or
     * loads twice (on create and on resume).
     */
    public static void answered() throws Exception {
        // These private fields are read by name; if either is renamed, the lookup throws
        // NoSuchFieldException.
        Field client = IfOkNet.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher ok = ((OkHttpClient) client.get(IfOkNet.getInstance())).dispatcher();
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> volley = (Set<?>) current.get(FBApplication.getInstance().getRequestQueue());
        if (!until(() -> {
            // The set is read under its own lock because Volley's threads add and remove requests
            // from it.
            synchronized (volley) {
                return ok.runningCallsCount() == 0 && volley.isEmpty();
            }
        })) throw new AssertionError("calls left unanswered");
        // Zero running calls does not mean the answers were handled; this runs the callbacks
        // posted to the main thread.
        run(100);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        // setup() takes the activity through resume, and visible() attaches its window so views
        // are laid out. A null intent uses the default one.
        T a = (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).setup().visible().get();
        run(300);
        return a;
    }

    /** The screen the activity asked for last, or null. */
    static Intent next(Activity from) {
        // Each intent is returned once, so a second call gives the next one or null.
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as the system would. */
    static Activity open(Intent next) throws Exception {
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The shown TextViews under root whose text contains s. */
    static List<TextView> texts(View root, String s) {
        List<TextView> out = new ArrayList<>();
        collect(root, s, out);
        return out;
    }

    static boolean shows(View root, String s) {
        return !texts(root, s).isEmpty();
    }

    private static void collect(View v, String s, List<TextView> out) {
        // A hidden view hides its whole subtree, so shows() only matches text that is on screen
        // below root.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), s, out);
        }
    }

    /**
     * Registers a new user through the app's own calls (UserService, as the ax register screens
     * make them), stores the account as those screens do and returns its user name.
     */
    static String freshUser() throws InterruptedException {
        // The suffix has up to 8 digits and is zero-padded to keep the mobile at 11 digits. A
        // suffix of 4567 gives 13900004567 and rider_4567.
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        final String mobile = "139" + String.format("%08d", Long.parseLong(suffix));
        final String name = "rider_" + suffix;
        // One-element arrays let the callbacks, which need effectively final captures, report
        // back.
        final boolean[] sent = {false};
        new UserService().sendRegisterSMS(mobile, new ServiceCallBack() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                throw new AssertionError("sms failed: " + errorInfo);
            }

            @Override
            public void success(RespBean resp, Response payload) {
                sent[0] = true;
            }
        });
        if (!until(() -> sent[0])) throw new AssertionError("no sms answer");
        // The stub server keeps the code it sent, filed under "reg" for registration.
        String code = StubServerHolder.smsCode("reg", mobile);
        final boolean[] done = {false};
        // The password is encrypted the way the app's screens send it.
        new UserService().register(name, ApiSecret.encrypt("secret123"), code, mobile, new ServiceCallBack<UserDataBean>() {
            @Override
            public void failed(int c, String errorInfo, String source) {
                throw new AssertionError("register failed: " + errorInfo);
            }

            @Override
            public void success(RespBean resp, Response<UserDataBean> payload) {
                // Storing the account is what makes later screens see the user as logged in.
                UserAccount.saveAccountInfoToLocal(payload.body());
                done[0] = true;
            }
        });
        if (!until(() -> done[0])) throw new AssertionError("no register answer");
        return name;
    }

    /**
     * Logs a seed user in through the app's own login call (UserService.login, the one the ax
     * login screen makes) and stores the account as the login screen does.
     */
    static void login(String username, String password) throws InterruptedException {
        final boolean[] done = {false};
        new UserService().login(username, ApiSecret.encrypt(password), new ServiceCallBack<UserDataBean>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                throw new AssertionError("login failed: " + code + " " + errorInfo);
            }

            @Override
            public void success(RespBean resp, Response<UserDataBean> payload) {
                UserAccount.saveAccountInfoToLocal(payload.body());
                done[0] = true;
            }
        });
        if (!until(() -> done[0])) throw new AssertionError("no login answer");
    }
}
