/*
 * Wraps an already built banner container in a Fragment so a host can show the banner through the
 * fragment manager, and ties the banner view's lifetime to the fragment's. BannerExpressAd creates
 * it through newInstance, and onDestroy destroys the ad view it was given.
 */
package ads.applovin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.ads.MaxAdView;

public class AdFragment extends Fragment {
    private View container;
    private MaxAdView adView;

    public static AdFragment newInstance(FrameLayout container, MaxAdView adView) {
        AdFragment adFragment = new AdFragment();
        if (!adFragment.isAdded() && adFragment.adView == null) {
            adFragment.adView = adView;
        }
        adFragment.container = container;
        return adFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Nothing is inflated: the container set by newInstance is returned as is, so a fragment
        // built any other way returns a null view.
        return container;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
