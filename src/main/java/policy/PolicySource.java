/*
 * Holds the remote policy settings in final fields. Builder collects them, and build copies the
 * parameter map, so later addParam calls on the same Builder don't reach sources that were already
 * built.
 */
package policy;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote policy settings: policy URL, request timeout, debug mode, event reporter and the
 * extra parameters sent with each request (package name, attribution). Built with Builder.
 */
public final class PolicySource {
  private final String url;
  private final boolean debugMode;
  private final long timeoutMillis;
  private final EventReporter eventReporter;
  private final HashMap<String, String> params;

  private PolicySource(Builder b) {
    url = b.url;
    debugMode = b.debugMode;
    timeoutMillis = b.timeoutMillis;
    eventReporter = b.eventReporter;
    params = new HashMap<>(b.params);
  }

  public String getUrl() {
    return url;
  }

  public boolean isDebugMode() {
    return debugMode;
  }

  /** A read-only source never stores what the server sends. */
  public boolean isReadOnly() {
    // Every PolicySource returns false here.
    return false;
  }

  public long getTimeoutMillis() {
    return timeoutMillis;
  }

  public EventReporter getEventReporter() {
    return eventReporter;
  }

  /**
   * Returns the map this source holds, not a copy.
   */
  public Map<String, String> getParams() {
    return params;
  }

  public static final class Builder {
    /**
     * The defaults are an empty URL, debug off, a 20_000 ms (20 s) timeout and no event reporter.
     */
    private String url = "";
    private boolean debugMode;
    private long timeoutMillis = 20_000L;
    private EventReporter eventReporter;
    private final HashMap<String, String> params = new HashMap<>();

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setDebugMode(boolean debugMode) {
      this.debugMode = debugMode;
      return this;
    }

    public Builder setTimeout(long millis) {
      this.timeoutMillis = millis;
      return this;
    }

    public Builder setEventReporter(EventReporter reporter) {
      this.eventReporter = reporter;
      return this;
    }

    /**
     * A repeated key replaces its earlier value, because params is a HashMap.
     */
    public Builder addParam(String key, String value) {
      params.put(key, value);
      return this;
    }

    /**
     * Can be called more than once; each source gets its own copy of the parameters added so far.
     */
    public PolicySource build() {
      return new PolicySource(this);
    }
  }
}
