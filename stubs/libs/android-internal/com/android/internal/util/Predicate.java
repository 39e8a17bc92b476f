/*
 * Stand-in for the platform's hidden interface com.android.internal.util.Predicate, which Android
 * removed (it is not in android-all 15) and which Fresco 1.3.0's image pipeline still names
 * (ImagePipeline, InstrumentedMemoryCache). Without it Fresco.initialize fails with
 * NoClassDefFoundError; the member is the one Fresco calls.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
