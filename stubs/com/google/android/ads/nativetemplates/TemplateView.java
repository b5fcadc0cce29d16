// Stand-in for Google's native-templates TemplateView (com.google.android.ads.nativetemplates), under the
// short names the app calls: e(layout) sets the template layout, d(ad) shows the native ad, a() destroys.
// It shows the placeholder ad's headline; the first time it is on screen it reports the impression, a
// tap reports a click.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.standin.ads.PlaceholderAdView;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    /** setTemplate: inflates the template layout (left empty when the layout is not there). */
    public void e(int layoutId) {
        removeAllViews();
        if (layoutId != 0) {
            try {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            } catch (RuntimeException ignored) {
                // the placeholder text alone is shown
            }
        }
    }

    /** setNativeAd. */
    public void d(NativeAd ad) {
        nativeAd = ad;
        addView(PlaceholderAdView.create(getContext(), ad.getHeadline().substring(4), ad::reportClick));
        setOnClickListener(v -> ad.reportClick());
        if (isAttachedToWindow()) ad.reportImpression();
    }

    /** destroyNativeAd. */
    public void a() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null) nativeAd.reportImpression();
    }
}
