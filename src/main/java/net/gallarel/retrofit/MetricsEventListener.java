/*
 * Each callback takes the milliseconds since construction and subtracts a field written by an
 * earlier callback. The values therefore rely on OkHttp's order: DNS end, connection acquired,
 * request end, response headers start, connection released. For example, events at 30, 100, 110,
 * 300 and 350 ms give dns 30, connect 70, upload 40, server 260 and download 90.
 */
package net.gallarel.retrofit;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.Response;

// Records per-call timing into an HttpMetrics instance.
final class MetricsEventListener extends EventListener {

  private final HttpMetrics metrics;
  /**
   * Taken when MetricsListenerFactory.create builds the listener, so every interval counts from
   * call creation.
   */
  private final long startMillis;

  public MetricsEventListener(final HttpMetrics metrics) {
    this.metrics = metrics;
    this.startMillis = System.currentTimeMillis();
  }

  @Override
  public void callFailed(final Call call, final IOException ioe) {
  }

  @Override
  public void callEnd(final Call call) {
    // 当前不补充额外统计。
  }

  @Override
  public void dnsEnd(final Call call, final String domainName, final List inetAddressList) {
    final long currentTime = System.currentTimeMillis();
    // A reused connection fires no DNS events, so dnsMillis then stays 0 and connectMillis covers
    // the whole time to acquisition.
    metrics.dnsMillis = currentTime - startMillis;
  }

  @Override
  public void connectionAcquired(final Call call, final Connection connection) {
    final long currentTime = System.currentTimeMillis();
    metrics.connectMillis = (currentTime - startMillis) - metrics.dnsMillis;
  }

  @Override
  public void requestBodyEnd(final Call call, final long byteCount) {
    final long currentTime = System.currentTimeMillis();
    // For a request with a body, this runs after requestHeadersEnd and overwrites the upload value
    // set there.
    metrics.uploadMillis = (currentTime - startMillis) - metrics.connectMillis;
  }

  @Override
  public void requestHeadersEnd(final Call call, final Request request) {
    final long currentTime = System.currentTimeMillis();
    metrics.uploadMillis = (currentTime - startMillis) - metrics.connectMillis;
  }

  @Override
  public void responseHeadersStart(final Call call) {
    final long currentTime = System.currentTimeMillis();
    metrics.serverMillis = (currentTime - startMillis) - metrics.uploadMillis;
  }

  @Override
  public void responseHeadersEnd(final Call call, final Response response) {
    metrics.responseCode = response.code();
  }

  @Override
  public void connectionReleased(final Call call, final Connection connection) {
    final long currentTime = System.currentTimeMillis();
    metrics.downloadMillis = (currentTime - startMillis) - metrics.serverMillis;
  }
}
