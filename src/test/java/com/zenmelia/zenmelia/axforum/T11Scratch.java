package com.zenmelia.zenmelia.axforum;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zenmelia.ax.ui.froum.BbsFragment;
import com.zenmelia.zenmelia.StubServerHolder;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class T11Scratch {
    @Test public void bbs() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServerHolder.start();
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BbsFragment()).commitNow();
        for (int i = 0; i < 8; i++) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); Thread.sleep(250); ShadowLooper.idleMainLooper(); }
        dump(a.getWindow().getDecorView(), "");
    }
    @Test public void board() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServerHolder.start();
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.zenmelia.ax.ui.froum.PostListActivity.class);
        in.putExtra("fid", "10");
        android.app.Activity a = Robolectric.buildActivity(com.zenmelia.ax.ui.froum.PostListActivity.class, in).setup().visible().get();
        for (int i = 0; i < 8; i++) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); Thread.sleep(250); ShadowLooper.idleMainLooper(); }
        dump(a.getWindow().getDecorView(), "");
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? " #" + name(v) : "";
        String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + v.getWidth() + "x" + v.getHeight() + "]" + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  "); }
    }
    static String name(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return String.valueOf(v.getId()); } }
}
