package ads;

import ads2.PageAdUtils;

/** Common interface of all ads. */
public interface Ad {

  /** Get the format of this ad. */
  AdFormat getFormat();

  /**
   * Creation time and expiry; the units are left to implementations.
   */
  long getTimestamp();

  long getExpiry();

  void setCallback(PageAdUtils callback);

  AdNetwork getNetwork();

  long getLoadedTime();

  AdNetwork getSourceNetwork();
}
