// Stand-in for com.mbridge.msdk.out.MBSplashHandler (Mintegral splash): a preload delivers a placeholder
// (or fails when failLoads is set); show puts the placeholder view into the container (tap = click,
// tap on "Skip" = dismiss).
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.standin.ads.PlaceholderAdView;

import org.json.JSONObject;

public class MBSplashHandler {
    /** A test sets this to make every Mintegral splash load fail (no fill). */
    public static volatile boolean failLoads = false;

    private final MBridgeIds ids;
    private MBSplashLoadWithCodeListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    /**
     * canSkip and countDownSeconds are ignored: a Skip text is always shown and no countdown runs,
     * so onAdTick never fires, whereas the Mintegral handler applies both.
     */
    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countDownSeconds) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setSplashLoadListener(MBSplashLoadWithCodeListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void setExtraInfo(JSONObject extras) {
    }

    public void preLoad() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener == null) return;
            if (failLoads) {
                loadListener.onLoadFailed(ids, 3, "no fill", 1);
            } else {
                ready = true;
                loadListener.onLoadSuccessed(ids, 1);
            }
        });
    }

    /**
     * The token is ignored; this loads exactly as preLoad does.
     */
    public void preLoadByToken(String token) {
        preLoad();
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            if (showListener != null) showListener.onShowFailed(ids, "not ready");
            return;
        }
        ready = false;
        LinearLayout box = new LinearLayout(container.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(PlaceholderAdView.create(container.getContext(), ids.getUnitId(), () -> {
            if (showListener != null) showListener.onAdClicked(ids);
        }));
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            container.removeView(box);
            if (showListener != null) showListener.onDismiss(ids, 1);
        });
        box.addView(skip);
        container.addView(box);
        if (showListener != null) showListener.onShowSuccessed(ids);
    }

    public void onDestroy() {
        loadListener = null;
        showListener = null;
    }
}
