package ads;

/** Callback reporting the result of a page request. */
public interface AdCallback {
  void onSuccess();

  /**
   * Called instead of onSuccess when the page request fails.
   */
  void onError(String message);
}
