/*
 * Wraps two framework calls: a class loader that searches its own dex path before its parent, and
 * showing an activity above the lock screen.
 */
package androidx.webkit.internal;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class b_2 {
    public static DelegateLastClassLoader c(String dexPath, ClassLoader classLoader) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static void e(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void d() {
    }
}
