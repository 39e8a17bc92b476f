package com.zenmelia.zenmelia.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmelia.zenmelia.StubServerHolder;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Helpers of the forum tests: a fresh logged-in user, direct server reads, and running the clock. */
public final class ForumTestSupport {
    static final String API = "https://cms.backend.example/api/";

    private ForumTestSupport() {
    }

    /** POSTs to the stand-in server as the app's Retrofit calls do (parameters in the query) and returns data. */
    static JSONObject call(String path, String... kv) throws Exception {
        // kv alternates keys and values and must have even length; only values are URL-encoded.
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // ("tid", "5", "page", "1") gives "?tid=5&page=1".
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(API + path + q).openConnection();
        c.setRequestMethod("POST");
        // Opening and closing the output stream sends an empty body, so the call goes out as a
        // POST with everything in the query.
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            JSONObject o = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            // recode 200 means success; any other code fails with the whole response.
            if (o.getIntValue("recode") != 200) throw new AssertionError(path + ": " + o);
            return o.getJSONObject("data");
        }
    }

    /** Registers a new user with a unique mobile on the server; returns its login (token, uid, username, ...). */
    static JSONObject register() throws Exception {
        StubServerHolder.start();
        // "137" and the last 8 digits of a microsecond count, zero-padded, make 11 digits:
        // 123456789012 gives "13756789012".
        String mobile = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        call("app/user/register/sms", "mobile", mobile);
        // The SMS code is read back from the server holder for this mobile.
        String code = StubServerHolder.smsCode("reg", mobile);
        // The username takes the mobile from index 5: "13756789012" gives "rider789012".
        return call("app/user/register", "mobile", mobile, "code", code, "password", "pass1234",
                "username", "rider" + mobile.substring(5)).getJSONObject("info");
    }

    /** Registers a new user and logs the app in as that user, as the login screen does. */
    static String loginFreshUser() throws Exception {
        JSONObject user = register();
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        p.setSettingToken(user.getString("token"));
        p.setSettingUId(user.getLongValue("uid"));
        p.setSettingId(user.getIntValue("id"));
        p.setSettingUserName(user.getString("username"));
        p.setSettingType(user.getIntValue("type"));
        p.setSettingBlockNum(0);
        return user.getString("token");
    }

    /** A new thread in a board, posted straight to the server; returns its tid. */
    static String newThread(String token, String fid, String subject, String message) throws Exception {
        // An empty aids posts the thread without attachments.
        return call("app/forum/add", "token", token, "fid", fid, "subject", subject, "message", message, "aids", "")
                .getJSONObject("info").getString("tid");
    }

    /** Logs the app out (a visitor without a user token). */
    static void logout() {
        // Clears every stored setting, not just the token.
        PreferenceUtils.getInstance(BaseApplication.getContext()).clear();
    }

    /** Runs the main looper (and the clock) until cond holds, at most about 10 s. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // At most 200 rounds of 100 ms of looper time and 50 ms of real sleep, so network threads
        // can answer in between.
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // A last idle runs what is already due, so cond is checked once more after the loop.
        ShadowLooper.idleMainLooper();
        if (!cond.getAsBoolean()) throw new AssertionError("timed out waiting");
    }

    /** Lets the clock run for ms of simulated time, with real time for the network in between. */
    static void settle(int ms) throws InterruptedException {
        // ms is taken in 100 ms steps and rounded up: settle(250) runs 300 ms of looper time with
        // 60 ms of real sleep.
        for (int t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // visible() attaches the window, so views are measured and clicks reach them.
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** The next screen the activity started, or null. */
    static Intent next(Activity a) {
        // Each call takes the intent off Robolectric's queue, so the next call gives the screen
        // started after it.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible is skipped with all its children; empty texts are skipped
        // too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Resets the app's double-tap guard: its last tap time outlives the test whose clock it was read from. */
    static void resetTapGuard() throws Exception {
        // The private field is reached by reflection, so renaming it breaks here only at run time.
        java.lang.reflect.Field f = com.zenmelia.zenmelia.common.utils.button.ButtonUtils.class.getDeclaredField("sLastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
    }

    /** The view of the page the pager shows (its adapter holds fragments). */
    static View currentPage(android.support.v4.view.ViewPager vp) {
        android.support.v4.app.FragmentStatePagerAdapter ad = (android.support.v4.app.FragmentStatePagerAdapter) vp.getAdapter();
        // Relies on getItem giving the fragment already shown at the current position; a fragment
        // without a view gives null.
        return ad.getItem(vp.getCurrentItem()).getView();
    }

    /** The item views of a list whose first text view with the id shows text, or null. */
    static View itemWithText(View root, int textId, String text) {
        List<View> found = new ArrayList<>();
        find(root, textId, text, found);
        if (found.isEmpty()) return null;
        View v = found.get(0);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView) && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    private static void find(View v, int id, String text, List<View> out) {
        // The whole text must match, not part of it; matches are kept in depth-first order and the
        // first is used.
        if (v.getId() == id && v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, text, out);
        }
    }

    /** The texts of the views with the id under root. */
    static List<String> textsOf(View root, int id) {
        List<String> out = new ArrayList<>();
        collectId(root, id, out);
        return out;
    }

    private static void collectId(View v, int id, List<String> out) {
        // isShown needs every ancestor visible, yet the walk still goes down into hidden groups.
        if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectId(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Writes text into the comment dialog that the activity shows (tag "comment") and sends it. */
    static void sendInCommentDialog(android.support.v4.app.FragmentActivity a, String text) throws InterruptedException {
        // The dialog fragment shows after the tap's posted work runs, so it is waited for.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("comment") != null);
        android.support.v4.app.DialogFragment d = (android.support.v4.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("comment");
        android.app.Dialog dialog = d.getDialog();
        ((android.widget.EditText) dialog.findViewById(com.zenmelia.zenmelia.R.id.dialog_comment_content)).setText(text);
        dialog.findViewById(com.zenmelia.zenmelia.R.id.dialog_comment_send).performClick();
        // Runs the click's posted work; the server's answer is not waited for.
        ShadowLooper.idleMainLooper();
    }

    /** The contents of the thread's comments as the server holds them, oldest first. */
    static List<String> threadComments(String tid) throws Exception {
        List<String> out = new ArrayList<>();
        // Only the first page, with seeHost 0; comments past that page are not returned.
        com.alibaba.fastjson.JSONArray rows = call("app/forum/comment/list", "tid", tid, "page", "1", "seeHost", "0").getJSONArray("dataList");
        for (int i = 0; i < rows.size(); i++) out.add(rows.getJSONObject(i).getString("content"));
        return out;
    }
}
