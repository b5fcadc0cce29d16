/*
 * Hosts a banner AdView inside a Fragment and ties the view's pause, resume and destroy to the
 * fragment lifecycle. The view passed to create becomes the fragment's own root view.
 */
package admob.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public class AdViewFragment extends Fragment {
    private AdView adView;

    /**
     * A null adView leaves the fragment showing an empty FrameLayout and skips all lifecycle
     * forwarding.
     */
    public static AdViewFragment create(AdView adView) {
        AdViewFragment adViewFragment = new AdViewFragment();
        if (!adViewFragment.isAdded() && adViewFragment.adView == null) {
            adViewFragment.adView = adView;
        }
        return adViewFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The AdView itself is returned as the root view, so it must not already have a parent.
        // Without one, an empty FrameLayout stands in.
        AdView adView2 = this.adView;
        if (adView2 != null) {
            return adView2;
        }
        return new FrameLayout(getContext());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroying the fragment destroys the AdView, so the view cannot be reused after this.
        BaseAdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        BaseAdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.resume();
        }
    }
}
