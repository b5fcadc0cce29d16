/*
 * Gives each new Call a fresh HttpMetrics, stored under that Call in a weakly keyed static map
 * that both methods lock on the class to use. metricsFor returns it, or null for an unknown or
 * collected call.
 */
package net.gallarel.retrofit;

import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.EventListener;

// Creates metrics-aware OkHttpClient event listeners.
public final class MetricsListenerFactory implements EventListener.Factory {

  private static final WeakHashMap metricsByCall;

  static {
    metricsByCall = new WeakHashMap(new SizeLimitedMap());
  }

  public static synchronized HttpMetrics metricsFor(final Call call) {
    // 拿出某次请求采集到的指标快照。
    return (HttpMetrics) metricsByCall.get(call);
  }

  @Override
  public EventListener create(final Call call) {
    final HttpMetrics metrics = new HttpMetrics();
    synchronized(MetricsListenerFactory.class) {
      metricsByCall.put(call, metrics);
    }
    return new MetricsEventListener(metrics);
  }
}
