/*
 * Robolectric tests that call the Huawei and Mi push receivers' callbacks directly and check
 * started intents, posted notifications, stored tokens and EventBus events. Each test registers on
 * the default EventBus and unregisters afterwards. Its three subscriber methods append every
 * NotifyEvent, BindRegIdEvent and DismissEvent to events in the order they arrive, and the tests
 * check them by index. Started activities are read from the application shadow, or from the splash
 * screen's shadow, after stale entries are cleared.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.activity.web.WebActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.event.BindRegIdEvent;
import com.zenmelia.zenmelia.common.event.DismissEvent;
import com.zenmelia.zenmelia.common.event.NotifyEvent;
import com.zenmelia.zenmelia.common.receiver.HuaweiPushReceiver;
import com.zenmelia.zenmelia.common.receiver.MiPushReceiver;
import com.zenmelia.zenmelia.common.receiver.PermissionActivity;
import com.zenmelia.zenmelia.common.utils.activity.MyActivityManager;
import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/** Job 34, push: what the Huawei and Mi receivers do with what their push services hand them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * This is the http address that URI resolves to; the started VIEW intent must carry it as its
     * data.
     */
    private static final String PAGE = "http://www.forum.example/rally";
    /** A notification whose content opens a web page (an implicit intent: URI). */
    private static final String URI = "intent://www.forum.example/rally#Intent;scheme=http;action=android.intent.action.VIEW;end";

    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
     */
    private final List<Object> events = new ArrayList<>();
    private Application app;

    /**
     * EventBus's default thread mode delivers on the posting thread, so events are recorded before
     * the receiver call returns.
     */
    @Subscribe public void on(NotifyEvent e) { events.add(e); }

    @Subscribe public void on(BindRegIdEvent e) { events.add(e); }

    @Subscribe public void on(DismissEvent e) { events.add(e); }

    @Before public void register() {
        app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    /**
     * The default EventBus is a process-wide singleton; without unregistering, instances from
     * earlier tests would keep receiving events.
     */
    @After public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a Mi message from only the content and the extra map; all other fields are null.
     */
    static MiPushMessage message(String content, Map<String, String> extra) {
        return new MiPushMessage(content, null, null, extra);
    }

    /** Mi: a tapped notification while the app runs opens the main screen with the page on top. */
    @Test public void miNotificationTapWhileRunningOpensMainThenPage() throws Exception {
        // A set-up WebActivity makes MyActivityManager count a live screen, which the first test
        // needs for the running-app path.
        Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        assertTrue(MyActivityManager.getActivitySize() > 0);
        ShadowApplication shadow = Shadows.shadowOf(app);
        // Clearing first means the intents read next can only come from the receiver call.
        shadow.clearNextStartedActivities();

        new MiPushReceiver().onNotificationMessageClicked(app, message(URI, null));

        // the most recent first: the page, then the main screen under it
        Intent page = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(PAGE, page.getDataString());
        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A tapped notification posts a DismissEvent, and it is the first event recorded.
        assertTrue(events.get(0) instanceof DismissEvent);

        // an explicit target that is not exported opens nothing
        new MiPushReceiver().onNotificationMessageClicked(app,
                message("intent:#Intent;component=com.zenmelia.zenmelia/.activity.web.WebActivity;end", null));
        // The receiver starts nothing for this intent URI, so the application shadow has no
        // started intent to return.
        assertNull(shadow.getNextStartedActivity());
    }

    /** Mi: with no screen alive the launcher starts with the message, and the splash opens the page over the main screen. */
    @Test public void miNotificationTapWhenDeadGoesThroughTheSplash() throws Exception {
        // The splash screen started later in this test needs the stub server.
        StubServerHolder.start();
        // the app's process is gone: no screen of it is alive
        Field f = MyActivityManager.class.getDeclaredField("sActivities");
        f.setAccessible(true);
        ((List<?>) f.get(null)).clear();
        // The app is marked as not on its first run before the splash screen starts.
        PreferenceUtils.getInstance(app).setSettingIsFirst(false);
        ShadowApplication shadow = Shadows.shadowOf(app);
        shadow.clearNextStartedActivities();

        new MiPushReceiver().onNotificationMessageClicked(app, message(URI, null));

        Intent launch = shadow.getNextStartedActivity();
        // With no live screen, the receiver starts the package's launch intent instead of the
        // page.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
        // The notification URI travels in the "notice_extra_bundle" bundle under the key "uri",
        // and the splash screen reads it from there.
        assertEquals(URI, launch.getBundleExtra("notice_extra_bundle").getString("uri"));
        // the launcher is SplashActivity, the one that reads the message
        launch.setClassName(app, SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShareTest.run(4);
        ShadowActivity s = Shadows.shadowOf(splash);
        // After the splash screen runs, it has started the page and the main screen, read here
        // from its own shadow.
        assertEquals(PAGE, s.getNextStartedActivity().getDataString());
        assertEquals(MainActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
    }

    /** Mi: the push SDK's missing permissions are asked for on the permission screen, which closes on the answer. */
    @Test public void miMissingPermissionsAreAskedForOnThePermissionScreen() throws Exception {
        String[] perms = {"android.permission.READ_PHONE_STATE"};
        ShadowApplication shadow = Shadows.shadowOf(app);
        shadow.clearNextStartedActivities();

        // The receiver hands the permissions the push SDK lacks to PermissionActivity instead of
        // asking for them itself.
        new MiPushReceiver().onRequirePermissions(app, perms);

        Intent ask = shadow.getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The screen requests the permissions as it is set up, and the shadow records that request
        // with its request code.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(perms, request.requestedPermissions);
        // A denied answer still finishes the screen, so it closes whatever the user chooses.
        screen.onRequestPermissionsResult(request.requestCode, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.isFinishing());
    }

    /** Huawei and Mi: an expert message posts a NotifyEvent; other messages post nothing. */
    @Test public void expertMessagesPostNotifyEvents() throws Exception {
        Map<String, Object> expert = new HashMap<>();
        expert.put("expertType", 1);
        expert.put("expertId", 7);
        expert.put("expertTitle", "Ask the mechanic");
        expert.put("expertMsg", "Your question has an answer");
        // The Huawei payload is JSON as UTF-8 bytes with numeric expert fields; the Mi message
        // below carries only string extras.
        new HuaweiPushReceiver().onPushMsg(app, JSON.toJSONString(expert).getBytes(StandardCharsets.UTF_8), new Bundle());
        // A payload without expert fields must post no event, as must the Mi message carrying only
        // "kind".
        new HuaweiPushReceiver().onPushMsg(app, "{\"title\":\"plain\"}".getBytes(StandardCharsets.UTF_8), new Bundle());
        Map<String, String> extra = new HashMap<>();
        extra.put("expertType", "1");
        extra.put("expertTitle", "Trail news");
        extra.put("expertMsg", "A new trail opened");
        new MiPushReceiver().onNotificationMessageArrived(app, message("", extra));
        new MiPushReceiver().onNotificationMessageArrived(app, message("", Collections.singletonMap("kind", "news")));

        // Exactly two events means the two non-expert messages posted nothing.
        assertEquals(2, events.size());
        NotifyEvent hw = (NotifyEvent) events.get(0);
        assertEquals(1, hw.getType());
        assertEquals(7, hw.getExpertId());
        assertEquals("Ask the mechanic", hw.getTitle());
        assertEquals("Your question has an answer", hw.getInfo());
        NotifyEvent mi = (NotifyEvent) events.get(1);
        // The Mi extras carry no expertId, so its NotifyEvent reports 0.
        assertEquals(0, mi.getExpertId());
        assertEquals("A new trail opened", mi.getInfo());

        // Huawei: opening a notification takes it off the bar
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before the notification is built with its channel id.
        nm.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(5, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        Bundle opened = new Bundle();
        opened.putInt("pushNotifyId", 5);
        // The "pushNotifyId" value names the notification to cancel when it is opened.
        new HuaweiPushReceiver().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, opened);
        assertNull(Shadows.shadowOf(nm).getNotification(5));
    }

    /** Huawei and Mi: a push token becomes the app's mobile token and is announced. */
    @Test public void pushTokensAreKeptAndAnnounced() {
        // A Huawei token is written to the static BaseConfig.mobileToken and to preferences, then
        // announced with a BindRegIdEvent.
        new HuaweiPushReceiver().onToken(app, "hw-token-1", new Bundle());
        assertEquals("hw-token-1", BaseConfig.mobileToken);
        assertEquals("hw-token-1", PreferenceUtils.getInstance(app).getSettingPushInfo());
        assertTrue(events.get(0) instanceof BindRegIdEvent);

        events.clear();
        // A register result with code 0 and one argument takes that argument as the token and
        // posts a BindRegIdEvent, then a DismissEvent.
        new MiPushReceiver().onReceiveRegisterResult(app, new MiPushCommandMessage("register", Collections.singletonList("mi-reg-1"), 0L, null));
        assertEquals("mi-reg-1", BaseConfig.mobileToken);
        assertTrue(events.get(0) instanceof BindRegIdEvent);
        assertTrue(events.get(1) instanceof DismissEvent);

        events.clear();
        // A non-zero result code leaves the static token at its previous "mi-reg-1" value and
        // posts only a DismissEvent.
        new MiPushReceiver().onReceiveRegisterResult(app, new MiPushCommandMessage("register", null, 70000001L, "failed"));
        assertEquals("mi-reg-1", BaseConfig.mobileToken);
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof DismissEvent);
    }
}
