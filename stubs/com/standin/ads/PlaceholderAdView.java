// Stand-in for the ad views of the ad SDKs (banners, native ads): a plain placeholder text whose
// tap is reported as the ad's click. Tagged "standin-ad" so the run command can point it out.
package com.standin.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderAdView {
    private PlaceholderAdView() {
    }

    public static TextView create(Context context, String label, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad: " + label);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(50);
        view.setOnClickListener(v -> onClick.run());
        view.setTag("standin-ad");
        return view;
    }
}
