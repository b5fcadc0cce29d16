package ads;

import ads.loader.AdHolder;

/** Listener for ad results and closing. */
public interface AdListener2 {

  /**
   * Receives the holder carrying the loaded result.
   */
  void onResult(AdHolder holder);

  void onClose();
}
