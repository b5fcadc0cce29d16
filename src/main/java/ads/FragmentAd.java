package ads;

import androidx.fragment.app.Fragment;

/** Ads which are shown through the returned fragment. */
public interface FragmentAd extends Ad {

  /**
   * Returns the fragment through which this ad is displayed.
   */
  Fragment getFragment();
}
