package com.zenmelia.zenmelia;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class T9Explore {
    static void idle() throws Exception {
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(150);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test public void explore() throws Exception {
        StubServerHolder.start();
        String cls = System.getProperty("t9.activity");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
        String extras = System.getProperty("t9.extras", "");
        for (String kv : extras.split(",")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            if (p[1].startsWith("i:")) in.putExtra(p[0], Integer.parseInt(p[1].substring(2)));
            else in.putExtra(p[0], p[1]);
        }
        Activity a = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), in).setup().visible().get();
        idle();
        ScreenMain.dump(a.getWindow().getDecorView(), "");
    }
}
