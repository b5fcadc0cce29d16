/*
 * Holds one HTTP call's timings and response code as written by MetricsEventListener, and formats
 * them under the OkHttpMetrics label.
 */
package net.gallarel.retrofit;

import util.StringUtils;

public final class HttpMetrics {

  /**
   * All timings are in milliseconds, and any field that no callback sets stays 0.
   */
  public long dnsMillis;
  public long serverMillis;
  public long uploadMillis;
  public long connectMillis;
  public long downloadMillis;

  /**
   * Stays 0 when no response headers arrive.
   */
  public int responseCode;

  @Override
  public String toString() {
    return StringUtils.appendEnd(new StringBuilder("OkHttpMetrics{dnsResolutionTimeMillis=")
        .append(dnsMillis)
        .append(", connectionTimeMillis=")
        .append(connectMillis)
        .append(", uploadTimeMillis=")
        .append(uploadMillis)
        .append(", serverProcessingTimeMillis=")
        .append(serverMillis)
        .append(", downloadTimeMillis=")
        .append(downloadMillis)
        .append(", httpResponseCode="), responseCode, '}');
  }
}
