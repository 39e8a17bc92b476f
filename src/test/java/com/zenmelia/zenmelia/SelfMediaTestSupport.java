package com.zenmelia.zenmelia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Helpers of the self-media, video and search tests (not a test): calls to the stand-in server for
 * setting up users, the login the app stores after signing in, running the clock, finding views.
 */
final class SelfMediaTestSupport {
    /**
     * Separates numbers made within the same millisecond.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private SelfMediaTestSupport() {
    }

    /** Runs the main looper and lets the server's answers arrive. */
    static void idle() throws Exception {
        // Five rounds: 5 s of app clock and 600 ms of real time.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(120);
            ShadowLooper.idleMainLooper();
        }
    }

    interface Check {
        boolean ok() throws Exception;
    }

    /** Runs the clock until check holds (the server's answers come on other threads), at most about 10 s; false if it never did. */
    static boolean until(Check check) throws Exception {
        // Each round sleeps 200 ms, so 50 rounds take about 10 s of real time and advance 50 s of
        // app clock. The check runs once more after the last round.
        for (int i = 0; i < 50; i++) {
            if (check.ok()) return true;
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        }
        return check.ok();
    }

    /** POSTs app/... with query parameters to the zenmelia backend, as the Retrofit services do. */
    static JSONObject call(String path, String... kv) throws Exception {
        StringBuilder q = new StringBuilder();
        // kv holds name/value pairs; an odd length throws ArrayIndexOutOfBoundsException. Only
        // values are URL-encoded, as UTF-8.
        for (int i = 0; i < kv.length; i += 2) {
            q.append(q.length() == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://cms.backend.example/api/" + path + q).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The parameters ride in the query string. Opening and closing the stream sends an empty
        // POST body.
        c.getOutputStream().close();
        // HttpURLConnection throws on a status of 400 or above, so a failed call fails the test.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A short video that user uid recorded and uploaded (the stand-in server's hook: there is no recorder here). */
    static int recordedVideo(int uid, String title) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/stand-in/video?uid=" + uid + "&title=" + URLEncoder.encode(title, "UTF-8")).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getInt("id");
        }
    }

    /** A mobile number no other run has used. */
    static String freshMobile() {
        // Eight digits, zero-padded. For example, n = 42 gives "13900000042". Up to 99 numbers per
        // millisecond differ before the sequence reaches the next millisecond's range.
        long n = (System.currentTimeMillis() * 100 + SEQ.incrementAndGet()) % 100000000L;
        return "139" + String.format("%08d", n);
    }

    /** Registers a new plain user and stores the login as the app does after signing in. */
    static JSONObject loginNewUser() throws Exception {
        String mobile = freshMobile();
        call("app/user/register/sms", "mobile", mobile);
        String code = StubServerHolder.smsCode("reg", mobile);
        JSONObject info = call("app/user/register", "mobile", mobile, "code", code, "username", "user_" + mobile,
                "password", "secret9").getJSONObject("data").getJSONObject("info");
        storeLogin(info);
        return info;
    }

    /** Logs an existing user in by name and password and stores the login. */
    static JSONObject login(String username, String password) throws Exception {
        JSONObject info = call("app/user/login", "username", username, "password", password).getJSONObject("data").getJSONObject("info");
        storeLogin(info);
        return info;
    }

    /**
     * Required fields throw JSONException when absent. mobile, icon and authCode are stored as ""
     * when absent.
     */
    static void storeLogin(JSONObject info) throws Exception {
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        p.setSettingToken(info.getString("token"));
        p.setSettingId(info.getInt("id"));
        p.setSettingUId(info.getLong("uid"));
        p.setSettingUserName(info.getString("username"));
        p.setSettingMobile(info.optString("mobile"));
        p.setSettingIcon(info.optString("icon"));
        p.setSettingType(info.getInt("type"));
        p.setSettingAuthCode(info.optString("authCode"));
    }

    /** A visitor's login, as the splash screen stores it: a token of type 0. */
    static void loginVisitor() throws Exception {
        // Only token, id and type are set; the other stored login fields keep their earlier
        // values.
        JSONObject info = call("app/user/visitor/login").getJSONObject("data").getJSONObject("info");
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        p.setSettingToken(info.getString("token"));
        p.setSettingId(info.getInt("id"));
        p.setSettingType(info.getInt("type"));
    }

    /**
     * extras are name/value pairs. A value prefixed "int:" is put as an int, so "id", "int:7"
     * gives 7. All other values are put as strings.
     */
    static <T extends Activity> T start(Class<T> cls, String... extras) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            String v = extras[i + 1];
            if (v.startsWith("int:")) in.putExtra(extras[i], Integer.parseInt(v.substring(4)));
            else in.putExtra(extras[i], v);
        }
        ZenSteps.noEarlierTap();
        T a = Robolectric.buildActivity(cls, in).setup().visible().get();
        idle();
        return a;
    }

    /** Taps the shown view under root whose text is text. */
    static void clickText(View root, String text) throws Exception {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        v.performClick();
        idle();
    }

    static View withText(View v, String text) {
        // Hidden subtrees are skipped, and the first match in depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled (spanned) text matches its plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = withText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The window of the dialog shown last. */
    static View lastDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The child of list that holds the text. */
    static View row(View list, String text) {
        View v = withText(list, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(list));
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The ids (tag_id) of the rows a list shows, in order. */
    static List<Integer> shownIds(ViewGroup list) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object id = list.getChildAt(i).getTag(R.id.tag_id);
            // Rows with no Integer tag and hidden rows are left out.
            if (id instanceof Integer && list.getChildAt(i).getVisibility() == View.VISIBLE) out.add((Integer) id);
        }
        return out;
    }

    /** The row of a list whose tag_id is id. */
    static View withTag(ViewGroup list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Works with a null or non-Integer tag, and unlike shownIds it also finds hidden rows.
            if (Integer.valueOf(id).equals(list.getChildAt(i).getTag(R.id.tag_id))) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + id + " in " + shownIds(list));
    }

    /** The texts of the TextViews under v that are shown. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
