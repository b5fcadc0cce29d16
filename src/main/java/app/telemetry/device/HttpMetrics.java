/*
 * Timing record for one proto request. HttpProtoClient fills the three build durations in
 * milliseconds and swaps in the call's network metrics when they exist. toString serves as the
 * message of wrapped IOExceptions.
 */
package app.telemetry.device;

public final class HttpMetrics {
    public long buildClientInfoTimeMillis;
    public long buildDataTimeMillis;
    public long buildDeviceInfoTimeMillis;
    public net.gallarel.retrofit.HttpMetrics okHttpMetrics;

    public HttpMetrics() {
        okHttpMetrics = new net.gallarel.retrofit.HttpMetrics();
    }

    @Override
    public final String toString() {
        return "HttpMetrics{buildDeviceInfoTimeMillis=" + buildDeviceInfoTimeMillis + ", buildClientInfoTimeMillis=" + buildClientInfoTimeMillis + ", buildDataTimeMillis=" + buildDataTimeMillis + ", okHttpMetrics=" + okHttpMetrics + '}';
    }
}
