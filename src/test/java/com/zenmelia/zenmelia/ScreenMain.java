package com.zenmelia.zenmelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelia.zenmelia.activity.guide.GuideActivity;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start runner, not a test (its name doesn't match Surefire's includes): starts an activity
 * in Robolectric (default: the launcher), lets the clock run past the splash delays, follows the
 * screens it starts, prints the view tree of the one it lands on and writes a PNG.
 * mvn -q test-compile exec:exec@run [-Dactivity=com.zenmelia.ax.StartActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenMain {
    /**
     * Running through JUnitCore lets RobolectricTestRunner set up the sandbox. The exit code is 1
     * on any failure, so scripts can check it.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(ScreenMain.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test public void show() throws Exception {
        StubServerHolder.start();
        String name = System.getProperty("activity", "com.zenmelia.zenmelia.activity.splash.SplashActivity");
        // At most 8 screens are followed after the first.
        Activity a = land(Class.forName(name).asSubclass(Activity.class), null, 8);
        View root = a.getWindow().getDecorView();
        System.out.println("landed on " + a.getClass().getName());
        dump(root, "");
        String png = System.getProperty("screenshot", "target/screen.png");
        // createBitmap throws on a zero width or height, so an unlaid-out root still gets a 1x1
        // image.
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // PNG is lossless; the quality argument is ignored for it.
        try (FileOutputStream out = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("screenshot: " + png + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    /** Starts cls, runs the clock, and follows each screen it starts (at most hops times). */
    static Activity land(Class<? extends Activity> cls, Intent intent, int hops) throws Exception {
        ZenSteps.noEarlierTap();
        ActivityController<? extends Activity> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        Activity a = c.setup().visible().get();
        // the ax start screen counts down once its first call is answered: wait for it to move on (at most a minute of app time)
        boolean moves = a instanceof com.zenmelia.ax.StartActivity;
        // && binds tighter than ||. Every screen gets 10 rounds, about 10 s of app clock. A
        // StartActivity keeps going, up to 60 rounds, until it has started a screen.
        for (int i = 0; i < 10 || moves && i < 60 && Shadows.shadowOf(a).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Real sleep lets answers from background threads arrive before the looper is idled
            // again.
            Thread.sleep(150);
            ShadowLooper.idleMainLooper();
        }
        if (a instanceof GuideActivity) {
            // the first start's guide: a person pages to its last image and taps it
            ViewPager pager = ((GuideActivity) a).getViewPager();
            // false jumps to the last page without a scroll animation.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            ShadowLooper.idleMainLooper();
            pager.getChildAt(pager.getChildCount() - 1).performClick();
        }
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        // Stops when nothing was started, when the start names no component (an implicit intent
        // has no class to build), or when no hops are left.
        if (next == null || next.getComponent() == null || hops == 0) return a;
        System.out.println(cls.getSimpleName() + " -> " + next.getComponent().getClassName());
        // Passing the started intent on lets the next screen get its extras.
        return land(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next, hops - 1);
    }

    static void dump(View v, String indent) {
        // Views without an id (View.NO_ID is -1) are printed without a name.
        String id = v.getId() > 0 ? " #" + name(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]"
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static String name(View v) {
        // An id that is not a resource entry throws Resources.NotFoundException, a
        // RuntimeException. The number is printed instead.
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return String.valueOf(v.getId()); }
    }
}
