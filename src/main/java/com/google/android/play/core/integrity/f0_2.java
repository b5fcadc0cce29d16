package com.google.android.play.core.integrity;

/**
 * The app's own merged helper objects under an SDK package name (not Play Integrity): the int
 * picks what an instance does (0: the tracker's integrity reporter marker in TrackerConfig; 6, 7,
 * 8: DI objects of the browser activity). Members are added where callers need them.
 */
public final class f0_2 {
    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }

    /** Shows the rate dialog ("five_star" from settings feedback, "home" from the browser). */
    public static void k(androidx.fragment.app.FragmentManager fm, String tag) {
        settings.dialog.RateStarDialog.showOnce(fm, tag);
    }
}
