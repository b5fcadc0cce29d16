// Stands in for the app's backend (the placeholder hosts *.example: hot websites, proxy services,
// notification contents, policy, ad report, anti-cheating, RTB). A small HTTP server on 127.0.0.1
// that answers each endpoint from a data file, <data dir>/<path>.json, in the protobuf envelope the
// app uses: it reads the MatrixProto.HttpProtoRequest body (its data field is the request message)
// and writes a MatrixProto.HttpProtoResponse{status, error, data} whose data is the message the data
// file describes: {"message": "<nano class>", "status": 0, "error": "", "cipher": false, "data": {...}}
// ("cipher": true for endpoints called through HttpProtoClient, whose bodies pass DeviceUtils'
// cipher). A bytes field may be given as {"message": ..., "data": {...}}: that message's bytes.
// "request": "<nano class>" prints each request received there, decoded as that message.
// The data dir is the system property backend.data, else stubs/backend/data.
// useForApp() sets the app's setting "unblock.api.base" (net.gallarel.retrofit.ApiHostOverride) to it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer implements Closeable {
  public static final String APP_SETTING = "unblock.api.base";

  private final HttpServer server;
  private final File dataDir;
  private final Map<String, String> dataOverrides = new ConcurrentHashMap<>();
  private final Map<String, Integer> failures = new ConcurrentHashMap<>();
  private final Map<String, Integer> counts = new ConcurrentHashMap<>();
  private final Map<String, byte[]> lastRequests = new ConcurrentHashMap<>();

  private BackendServer(File dataDir, int port) throws IOException {
    this.dataDir = dataDir;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "BackendServer");
      t.setDaemon(true);
      return t;
    }));
    server.start();
  }

  /** Starts on 127.0.0.1 at a free port with the default data dir. */
  public static BackendServer start() throws IOException {
    return start(new File(System.getProperty("backend.data", "stubs/backend/data")), 0);
  }

  public static BackendServer start(File dataDir, int port) throws IOException {
    return new BackendServer(dataDir, port);
  }

  /** http://127.0.0.1:port */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  /** Points the app's API hosts at this server (the app's setting "unblock.api.base"). */
  public BackendServer useForApp() {
    System.setProperty(APP_SETTING, baseUrl());
    return this;
  }

  /** Answers path from this JSON (same form as a data file) instead of its file; null drops it. */
  public void setData(String path, String json) {
    if (json == null) dataOverrides.remove(path); else dataOverrides.put(path, json);
  }

  /** Answers path with this HTTP error code; 0 clears it. */
  public void failWith(String path, int httpCode) {
    if (httpCode == 0) failures.remove(path); else failures.put(path, httpCode);
  }

  public int requestCount(String path) {
    Integer n = counts.get(path);
    return n == null ? 0 : n;
  }

  /** The request message bytes (the envelope's data) of the last call to path, or null. */
  public byte[] lastRequest(String path) {
    return lastRequests.get(path);
  }

  @Override
  public void close() {
    if (baseUrl().equals(System.getProperty(APP_SETTING))) System.clearProperty(APP_SETTING);
    server.stop(0);
  }

  private void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    try {
      byte[] body = readAll(ex.getRequestBody());
      counts.merge(path, 1, Integer::sum);
      Integer fail = failures.get(path);
      if (fail != null) {
        send(ex, fail, ("failure set for " + path).getBytes(StandardCharsets.UTF_8));
        return;
      }
      String json = dataOverrides.get(path);
      if (json == null) {
        File f = new File(dataDir, path.replaceFirst("^/+", "") + ".json");
        if (!f.isFile()) {
          send(ex, 404, ("no data for " + path).getBytes(StandardCharsets.UTF_8));
          return;
        }
        json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
      }
      JsonObject spec = JsonParser.parseString(json).getAsJsonObject();
      boolean cipher = spec.has("cipher") && spec.get("cipher").getAsBoolean();
      if (cipher) body = crypt("decrypt", body);
      lastRequests.put(path, requestData(body));
      if (spec.has("request")) { // printed decoded, on one line
        MessageNano request = (MessageNano) Class.forName(spec.get("request").getAsString()).getDeclaredConstructor().newInstance();
        System.out.println("[backend] " + path + " <- " + MessageNano.mergeFrom(request, lastRequests.get(path)).toString().replaceAll("\\s*\n\\s*", " ").trim());
      }
      byte[] data = new byte[0];
      if (spec.has("message")) {
        Class<?> type = Class.forName(spec.get("message").getAsString());
        JsonElement d = spec.has("data") ? spec.get("data") : new JsonObject();
        data = MessageNano.toByteArray((MessageNano) build(type, d));
      }
      int status = spec.has("status") ? spec.get("status").getAsInt() : 0;
      String error = spec.has("error") ? spec.get("error").getAsString() : "";
      byte[] out = envelope(status, error, data);
      if (cipher) out = crypt("encrypt", out);
      ex.getResponseHeaders().add("Content-Type", "application/x-protobuf");
      send(ex, 200, out);
    } catch (Exception e) {
      send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange ex, int code, byte[] out) throws IOException {
    ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
    return bos.toByteArray();
  }

  /** Field 4 (data) of a MatrixProto.HttpProtoRequest, or the whole body if it is not one. */
  private static byte[] requestData(byte[] body) {
    try {
      CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(body);
      byte[] data = null;
      while (true) {
        int tag = in.readTag();
        if (tag == 0) break;
        if (tag == 34) data = in.readBytes(); else if (!in.skipField(tag)) break;
      }
      return data != null ? data : new byte[0];
    } catch (IOException e) {
      return body;
    }
  }

  /** A MatrixProto.HttpProtoResponse{status=1, error=2, data=3}. */
  private static byte[] envelope(int status, String error, byte[] data) throws IOException {
    int size = CodedOutputByteBufferNano.computeInt32Size(1, status)
        + CodedOutputByteBufferNano.computeStringSize(2, error)
        + CodedOutputByteBufferNano.computeBytesSize(3, data);
    byte[] out = new byte[size];
    CodedOutputByteBufferNano o = CodedOutputByteBufferNano.newInstance(out);
    o.writeInt32(1, status);
    o.writeString(2, error);
    o.writeBytes(3, data);
    return out;
  }

  /** The app's DeviceUtils cipher (HttpProtoClient's bodies), when that class is in the build. */
  private static byte[] crypt(String op, byte[] bytes) {
    try {
      Class<?> c = Class.forName("app.telemetry.device.DeviceUtils");
      Object instance = c.getField("INSTANCE").get(null);
      return (byte[]) c.getMethod(op, byte[].class).invoke(instance, (Object) bytes);
    } catch (ReflectiveOperationException e) {
      return bytes;
    }
  }

  /** Builds a value of type from JSON: nano messages by their public fields (or setters). */
  static Object build(Class<?> type, JsonElement e) throws ReflectiveOperationException {
    if (type == String.class) return e.getAsString();
    if (type == int.class || type == Integer.class) return e.getAsInt();
    if (type == long.class || type == Long.class) return e.getAsLong();
    if (type == boolean.class || type == Boolean.class) return e.getAsBoolean();
    if (type == float.class || type == Float.class) return e.getAsFloat();
    if (type == double.class || type == Double.class) return e.getAsDouble();
    if (type == byte[].class && e.isJsonObject()) {
      // bytes holding a message: {"message": "<nano class>", "data": {...}}
      JsonObject m = e.getAsJsonObject();
      return MessageNano.toByteArray((MessageNano) build(Class.forName(m.get("message").getAsString()), m.get("data")));
    }
    if (type == byte[].class) return Base64.getDecoder().decode(e.getAsString());
    if (type.isArray()) {
      JsonArray a = e.getAsJsonArray();
      Object arr = Array.newInstance(type.getComponentType(), a.size());
      for (int i = 0; i < a.size(); i++) Array.set(arr, i, build(type.getComponentType(), a.get(i)));
      return arr;
    }
    Object msg = type.getDeclaredConstructor().newInstance();
    for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
      String key = entry.getKey();
      Field f = null;
      try {
        f = type.getField(key);
      } catch (NoSuchFieldException ignored) {
      }
      if (f != null) {
        f.set(msg, build(f.getType(), entry.getValue()));
        continue;
      }
      String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
      Method m = null;
      for (Method cand : type.getMethods()) {
        if (cand.getName().equals(setter) && cand.getParameterCount() == 1) m = cand;
      }
      if (m == null) throw new NoSuchFieldException(type.getName() + "." + key);
      m.invoke(msg, build(m.getParameterTypes()[0], entry.getValue()));
    }
    return msg;
  }

  /** Runs the server alone: java backend.BackendServer [port] (data dir: -Dbackend.data). */
  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    BackendServer s = start(new File(System.getProperty("backend.data", "stubs/backend/data")), port);
    System.out.println("backend on " + s.baseUrl());
    Thread.currentThread().join();
  }
}
