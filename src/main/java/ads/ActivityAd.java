package ads;

import android.app.Activity;

/** Ads which can only be shown by providing an {@link Activity} reference. */
public interface ActivityAd extends Ad {

  /** Binds an activity to the ad. */
  void bindActivity(Activity activity);
}
