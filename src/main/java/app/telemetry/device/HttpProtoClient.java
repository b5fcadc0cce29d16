/*
 * Sends protobuf requests over OkHttp and parses the replies. requestProto and requestProtoApp
 * wrap a caller's message in an HttpProtoRequest together with device and client info from
 * MatrixInfoBuilder, and serialize it. They pass it to postProtobuf, which encrypts it, posts it
 * with fixed headers through execute, and decrypts the reply body. ProtoResponse then unpacks the
 * status and typed payload. Both entry points run DeviceUtils.checkBackgroundThread first and
 * report any failure as an IOException, with the timing metrics in the message when they are
 * available.
 */
package app.telemetry.device;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.zenralix.matrix.nano.MatrixProto$ClientInfo;
import com.zenralix.matrix.nano.MatrixProto$DeviceInfo;
import com.zenralix.matrix.nano.MatrixProto$HttpProtoRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import net.gallarel.retrofit.MatrixHttpClients;
import net.gallarel.retrofit.MetricsListenerFactory;

public abstract class HttpProtoClient {

    /**
     * Posts data with the given media type and headers and returns the HTTP status code paired
     * with the raw body, or with null when there is no body. The try-with-resources closes both
     * the response and its body. The finally block runs even when the call throws, so the call's
     * network metrics are copied into httpMetrics whenever the listener factory has them.
     */
    private static Pair<Integer, byte[]> execute(String url, HashMap<String, String> headers, String mine, byte[] data, HttpMetrics httpMetrics) throws IOException {
        RequestBody body = RequestBody.create(MediaType.get(mine), data);
        Request.Builder builder = new Request.Builder().url(url).post(body);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Call call = MatrixHttpClients.INSTANCE.getClient().newCall(builder.build());

        try (Response response = call.execute(); ResponseBody input = response.body()) {
            return new Pair<>(response.code(), (input != null ? input.bytes() : null));
        } finally {
            net.gallarel.retrofit.HttpMetrics metrics = MetricsListenerFactory.metricsFor(call);
            if (httpMetrics != null && metrics != null) {
                httpMetrics.okHttpMetrics = metrics;
            }
        }
    }

    /**
     * Failures are printed and turned into a null result instead of an exception. Non-2xx codes
     * come back as normal pairs.
     */
    public static Pair postPlainText(String url, HashMap headers, byte[] data) {
        try {
            return execute(url, headers, "text/plain", data, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ProtoResponse requestProto(Context context, String url, ParcelableMessageNano request, Class responseClass, HttpMetrics metrics) throws java.io.IOException {
        DeviceUtils.checkBackgroundThread();
        long startTimestamp = System.currentTimeMillis();
        MatrixProto$HttpProtoRequest protoRequest = new MatrixProto$HttpProtoRequest();
        MatrixProto$DeviceInfo deviceInfo = MatrixInfoBuilder.buildDeviceInfo(context);
        protoRequest.deviceInfo = deviceInfo;
        if (metrics != null) {
            metrics.buildDeviceInfoTimeMillis = System.currentTimeMillis() - startTimestamp;
        }
        MatrixProto$ClientInfo clientInfo = MatrixInfoBuilder.buildClientInfo(context);
        protoRequest.clientInfo = clientInfo;
        if (metrics != null) {
            // Each duration subtracts the earlier ones from the total elapsed time. Example: start
            // at 1000 and device info done at 1040 gives 40; client info done at 1070 gives 1070 -
            // 40 - 1000 = 30; data done at 1075 gives 1075 - 30 - 40 - 1000 = 5.
            metrics.buildClientInfoTimeMillis = System.currentTimeMillis() - metrics.buildDeviceInfoTimeMillis - startTimestamp;
        }
        // The caller's message travels serialized inside the data field of the wrapper, with
        // apiVersion fixed at 2.
        protoRequest.apiVersion = 2;
        byte[] dataBin = MessageNano.toByteArray(request);
        protoRequest.data = dataBin;
        if (metrics != null) {
            metrics.buildDataTimeMillis = System.currentTimeMillis() - metrics.buildClientInfoTimeMillis - metrics.buildDeviceInfoTimeMillis - startTimestamp;
        }

        try {
            byte[] requestBin = MessageNano.toByteArray(protoRequest);
            byte[] responseBin = postProtobuf(url, requestBin, metrics);
            ProtoResponse response = new ProtoResponse(responseBin, responseClass);
            // Status 100 (processing) is not an error, so such a response is returned and the
            // caller must check isProcessing. The IOException thrown here is caught by the handler
            // below and wrapped once more.
            if (response.isError()) {
                throw new IOException(response.getError());
            } else {
                return response;
            }
        } catch (Throwable e) {
            // Every failure leaves as an IOException, including parse errors and the error-status
            // exception above. The metrics text becomes the message when metrics were passed in.
            if (null != metrics) {
                throw new IOException(metrics.toString(), e);
            } else {
                throw new IOException(e);
            }
        }
    }

    /**
     * Same flow as requestProto, but it always creates its own HttpMetrics and does not reject
     * error statuses. The response is returned whatever its status, so callers must check
     * isSuccess, isProcessing or getError themselves.
     */
    public static ProtoResponse requestProtoApp(Application app, String url, ParcelableMessageNano request, Class responseClass) throws java.io.IOException {
        byte[] responseBin;
        HttpMetrics metrics = new HttpMetrics();
        DeviceUtils.checkBackgroundThread();
        long startTimestamp = System.currentTimeMillis();
        MatrixProto$HttpProtoRequest protoRequest = new MatrixProto$HttpProtoRequest();
        MatrixProto$DeviceInfo deviceInfo = MatrixInfoBuilder.buildDeviceInfo(app);
        protoRequest.deviceInfo = deviceInfo;
        metrics.buildDeviceInfoTimeMillis = System.currentTimeMillis() - startTimestamp;
        MatrixProto$ClientInfo clientInfo = MatrixInfoBuilder.buildClientInfo(app);
        protoRequest.clientInfo = clientInfo;
        metrics.buildClientInfoTimeMillis = System.currentTimeMillis() - metrics.buildDeviceInfoTimeMillis - startTimestamp;
        protoRequest.apiVersion = 2;
        byte[] dataBin = MessageNano.toByteArray(request);
        protoRequest.data = dataBin;
        metrics.buildDataTimeMillis = System.currentTimeMillis() - metrics.buildClientInfoTimeMillis - metrics.buildDeviceInfoTimeMillis - startTimestamp;

        try {
            byte[] requestBin = MessageNano.toByteArray(protoRequest);
            responseBin = postProtobuf(url, requestBin, metrics);
            return new ProtoResponse(responseBin, responseClass);
        } catch (Throwable e) {
            throw new IOException(metrics.toString(), e);
        }
    }

    /**
     * The request goes through DeviceUtils.encrypt before sending, and the response body through
     * DeviceUtils.decrypt. The result is null when there is no body. In that case ProtoResponse
     * fails to parse it, and the callers report that as an IOException.
     */
    public static byte[] postProtobuf(String url, byte[] data, HttpMetrics metrics) throws IOException {
        DeviceUtils.checkBackgroundThread();
        data = DeviceUtils.encrypt(data);

        HashMap headers = new HashMap();
        // The body's own media type is set separately inside execute from the
        // application/x-protobuf argument.
        headers.put("Content-Type", "application/json;charset=UTF-8");
        headers.put("Accept", "application/json;charset=UTF-8");
        headers.put("Connection", "Keep-Alive");
        headers.put("Charset", "UTF-8");
        headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36");
        headers.put("ContentEncoding", "gzip");

        Pair<Integer, byte[]> response = execute(url, headers, "application/x-protobuf", data, metrics);
        if (response.second != null) {
            data = DeviceUtils.decrypt(response.second);
            return data;
        } else {
            return null;
        }
    }
}
