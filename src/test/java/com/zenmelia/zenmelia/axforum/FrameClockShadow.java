package com.zenmelia.zenmelia.axforum;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The animation clock as on a device, where each frame of a running animation comes a little
 * later than the one before. Under Robolectric's paused clock time stands still while the main
 * looper runs, so an animation that posts itself until its time is up (the pull-to-refresh
 * layouts' Scroller) would never end; here each look at the animation clock is one frame (16 ms)
 * later than the last, and never earlier than the system clock.
 */
@Implements(AnimationUtils.class)
public class FrameClockShadow {
    private static long last;

    @Implementation
    protected static long currentAnimationTimeMillis() {
        // One frame later than the last look, but never behind the system clock: with uptime at
        // 1000 and last 0 the looks give 1000, 1016, 1032.
        last = Math.max(SystemClock.uptimeMillis(), last + 16);
        return last;
    }

    @Resetter
    public static void reset() {
        // Robolectric runs this between tests, so a clock pushed ahead in one test does not carry
        // into the next.
        last = 0;
    }
}
