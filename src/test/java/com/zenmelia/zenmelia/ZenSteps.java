package com.zenmelia.zenmelia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.reg.Reg2Activity;
import com.zenmelia.zenmelia.activity.reg.RegActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * What a person does on the account and "me" screens, for ZenAccountTest and ZenMeTest: start a
 * screen, type, tap, wait for the stand-in server's answer to reach the screen, and register or
 * log in a user through the app's own screens.
 */
final class ZenSteps {
    private static final Random RANDOM = new Random();
    /**
     * Keyed weakly by view, so views of finished screens can still be collected.
     */
    private static final Map<View, Long> LAST_TAP = new WeakHashMap<>();

    private ZenSteps() {
    }

    /** Runs the main looper (and real time, for the network threads) until cond holds. */
    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        // 10 s of wall time. The failure message carries the last toast, to show what the screen
        // reported.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            // The looper runs posted main-thread work, but network threads need real time to pass.
            // The sleep gives them that.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    /** Lets the screen's requests come back (for a check that something did not happen). */
    static void settle() throws InterruptedException {
        // No condition: about 1 s of real time and 2 s of looper time in 20 rounds. Use it only to
        // check that something did not happen.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Run before every screen start, so no earlier test's tap throttles this one.
        noEarlierTap();
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /**
     * The app's double-tap guard (ButtonUtils) keeps its last tap time in a static that outlives
     * the test whose clock it was read from: a screen a test starts has, as in a fresh app, no
     * earlier tap.
     */
    static void noEarlierTap() {
        try {
            Field last = ButtonUtils.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            // The field is static, so the target is null. A missing field becomes an
            // AssertionError, so a renamed field fails loudly.
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of the screen's presenter (mPresenter): what the screen has loaded but not shown yet. */
    static Object presenterField(Activity a, String name) {
        try {
            // mPresenter must be declared on the activity's own class. Superclasses of the
            // activity are not searched.
            Field p = a.getClass().getDeclaredField("mPresenter");
            p.setAccessible(true);
            Object presenter = p.get(a);
            // Superclasses of the presenter are searched, so fields declared in a base presenter
            // are found. The most derived match wins.
            for (Class<?> c = presenter.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(presenter);
                    }
                }
            }
            throw new AssertionError("no " + name + " in " + presenter.getClass());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the app asked for last (the intent it built, extras and all). */
    static <T extends Activity> T follow(Intent started, Class<T> cls) {
        // Copies the intent, extras included, and points it at cls in the test application.
        return start(cls, new Intent(started).setClass(RuntimeEnvironment.getApplication(), cls));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view; a second tap of the same view waits out the screens' 500 ms throttleFirst. */
    static void tap(Activity a, int id) throws InterruptedException {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        // Only taps made through this method are tracked.
        Long last = LAST_TAP.get(v);
        // 600 ms leaves 100 ms above the 500 ms throttle. For example, a tap 200 ms ago means a
        // 400 ms sleep.
        if (last != null && System.currentTimeMillis() - last < 600) {
            Thread.sleep(600 - (System.currentTimeMillis() - last));
        }
        v.performClick();
        LAST_TAP.put(v, System.currentTimeMillis());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the app starts a screen of cls and returns its intent. */
    static Intent waitStarted(Class<? extends Activity> cls) throws InterruptedException {
        // A one-element array, so the lambda can hand back the intent.
        Intent[] found = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
            Intent next;
            // Starts taken before the match are dropped. Starts after it stay queued for the next
            // look.
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Whether the app started a screen of cls (since the last look at the started screens). */
    static boolean started(Class<? extends Activity> cls) {
        Intent next;
        boolean found = false;
        // Drains every queued start, unlike waitStarted, so a later look sees only newer ones.
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found |= next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName());
        }
        return found;
    }

    /** Forgets the screens started so far. */
    static void clearStarted() {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    static void waitToast(String text) throws InterruptedException {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the entry of the dialog on screen that shows text (or its nearest clickable parent). */
    static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        // Climbs to the nearest ancestor with a click listener. If none has one, the topmost view
        // is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View v, String text) {
        // contentEquals compares the characters, so styled text matches too. Only an exact match
        // counts.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** How many views with this id are under v. */
    static int count(View v, int id) {
        // v itself counts when it has the id.
        int n = v.getId() == id ? 1 : 0;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                n += count(g.getChildAt(i), id);
            }
        }
        return n;
    }

    /** All texts shown under v, one string (to check what a list shows). */
    static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden subtree is skipped, so hidden text never shows up in the result.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(BaseApplication.getContext());
    }

    /** A mobile number no account has yet. */
    static String freshMobile() {
        // "139" plus 8 digits gives 11 digits. For example, 42 gives "13900000042". The server is
        // not asked whether the number is taken.
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** The state after a logout or on a first start: the visitor, who is not logged in. */
    static void asVisitor() {
        PreferenceUtils p = prefs();
        p.clear();
        // Set after clear(), so the type survives the wipe.
        p.setSettingType(3);
    }

    /** Logs in on the password login screen and waits for the main screen. */
    static void logIn(String account, String password) throws InterruptedException {
        // Drops earlier starts, so waitStarted cannot match a MainActivity started before this
        // login.
        clearStarted();
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.activity_login_account_edit, account);
        type(a, R.id.activity_login_pwd_edit, password);
        tap(a, R.id.activity_login_btn);
        waitStarted(MainActivity.class);
    }

    /**
     * Registers a new account in the two register steps with the code that the server sent, and
     * returns {mobile, user name, password}; the new user is then logged in.
     */
    static String[] register() throws InterruptedException {
        String mobile = freshMobile();
        // From 13912345678 this gives the name "rider345678" and the password "pw5678".
        String name = "rider" + mobile.substring(5);
        String password = "pw" + mobile.substring(7);
        clearStarted();
        RegActivity reg = start(RegActivity.class);
        type(reg, R.id.activity_code_mobile_edit, mobile);
        tap(reg, R.id.activity_code_send);
        // The code is sent by a request running in the background, so the server's record is
        // polled until it appears.
        waitFor("the register code", () -> StubServerHolder.smsCode("reg", mobile) != null);
        type(reg, R.id.activity_code_code_edit, StubServerHolder.smsCode("reg", mobile));
        tap(reg, R.id.activity_code_submit);
        // Follows the intent the first step built, so its extras reach the second step.
        Reg2Activity reg2 = follow(waitStarted(Reg2Activity.class), Reg2Activity.class);
        type(reg2, R.id.activity_user_info_username_edit, name);
        type(reg2, R.id.activity_user_info_pwd_edit, password);
        // The agreement is ticked before submitting.
        tap(reg2, R.id.activity_user_info_agree);
        tap(reg2, R.id.activity_code_submit);
        waitStarted(MainActivity.class);
        return new String[]{mobile, name, password};
    }
}
