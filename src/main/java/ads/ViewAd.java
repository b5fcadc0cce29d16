package ads;

import android.view.View;

/** Ads which can be shown by simply placing the returned view on view hierarchy. */
public interface ViewAd extends Ad {

  /**
   * Returns the view to add to the hierarchy so the ad appears.
   */
  View getView();
}
