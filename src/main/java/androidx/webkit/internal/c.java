/*
 * Static single-call wrappers over window layout, bottom-bar shadows, audio, WebView storage and
 * job settings, most with a hard-coded constant. They keep no state.
 */
package androidx.webkit.internal;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.DisplayCutout;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class c {
    public static void u(WindowManager.LayoutParams layoutParams) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, which lets the window extend into a
        // cutout on the short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void v(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static void w(BottomAppBar bottomAppBar) {
        // Colour 0 is fully transparent ARGB, so no ambient shadow is drawn.
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void B(BottomAppBar bottomAppBar) {
        // Colour 0 likewise removes the spot shadow.
        bottomAppBar.setOutlineSpotShadowColor(0);
    }

    public static void s(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static int d(AudioManager audioManager) {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        return audioManager.getStreamMinVolume(3);
    }

    public static void p() {
        // This must run before any WebView is created in the process; otherwise the framework
        // throws IllegalStateException.
        WebView.setDataDirectorySuffix("incognito");
    }

    public static JobInfo.Builder i(JobInfo.Builder builder) {
        // Returns the builder for chaining, unlike q, which applies the same setting and returns
        // nothing.
        return builder.setImportantWhileForeground(true);
    }

    public static void q(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void r(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
