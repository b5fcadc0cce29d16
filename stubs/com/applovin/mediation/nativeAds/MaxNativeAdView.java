// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView: inflates the binder's layout when it
// has one (else a plain frame) and shows the placeholder ad's text in it.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder != null && binder.layoutResourceId != 0) {
            try {
                LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
            } catch (RuntimeException ignored) {
                // layout not available: the placeholder text alone is shown
            }
        }
    }

    /** Stand-in helper: fills the placeholder ad into this view; a tap on it runs onClick. */
    void render(String label, View placeholder) {
        TextView title = binder != null && binder.titleTextViewId != 0 ? findViewById(binder.titleTextViewId) : null;
        if (title != null) {
            title.setText("Ad: " + label);
            title.setOnClickListener(v -> placeholder.performClick());
        } else {
            addView(placeholder);
        }
        setOnClickListener(v -> placeholder.performClick());
    }
}
