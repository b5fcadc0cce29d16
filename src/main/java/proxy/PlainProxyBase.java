/*
 * Runs a small HTTP proxy on the loopback interface: init() binds a server socket on a
 * system-chosen port and starts a daemon thread that accepts connections, each served on a pooled
 * daemon worker. A worker reads the request head. For CONNECT it opens a two-way byte tunnel;
 * otherwise it rebuilds the request for OkHttp, buffers the whole answer and writes it back with a
 * fixed Content-Length, closing the connection after one request. createSocket, selectClient and
 * verify are the hooks subclasses override, and cancel() closes the socket, stops the workers and
 * releases finish().
 */
package proxy;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

/**
 * The local HTTP proxy the web tabs are pointed at (127.0.0.1, a free port). CONNECT requests are
 * tunnelled to a socket from createSocket(host, port, request); plain HTTP requests are re-issued
 * with the client from selectClient(request) and the answer written back. Subclasses choose the
 * upstream (direct or the SOCKS server) per request.
 */
public class PlainProxyBase {
  private final OkHttpClient defaultClient;
  private final CountDownLatch finished = new CountDownLatch(1);
  private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "LocalProxy");
    t.setDaemon(true);
    return t;
  });
  private ServerSocket serverSocket;

  public PlainProxyBase(OkHttpClient.Builder builder) {
    // Redirects are not followed, so a 3xx answer travels back to the tab unchanged.
    this.defaultClient = builder.followRedirects(false).followSslRedirects(false).build();
  }

  /** Binds the local server socket and starts accepting. */
  public void init() throws IOException {
    verify();
    // Port 0 lets the system pick a free port, and binding to loopback leaves the proxy
    // unreachable from other hosts.
    serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    Thread acceptor = new Thread(this::acceptLoop, "LocalProxyAccept");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  /** The local proxy address (an HTTP proxy). */
  public Proxy getProxy() {
    // Valid only after init(); before that, serverSocket is null.
    return new Proxy(Proxy.Type.HTTP,
        new InetSocketAddress(serverSocket.getInetAddress(), serverSocket.getLocalPort()));
  }

  /** Blocks until cancel(). */
  public void finish() throws InterruptedException {
    finished.await();
  }

  public void cancel() {
    try {
      if (serverSocket != null) serverSocket.close();
    } catch (IOException ignored) {
    }
    // Closing the server socket makes accept() throw, which ends acceptLoop; shutdownNow
    // interrupts the running workers.
    workers.shutdownNow();
    finished.countDown();
  }

  /** The upstream socket for a CONNECT tunnel. */
  public Socket createSocket(String host, int port, ProxyRequest request) throws IOException {
    return new Socket(host, port);
  }

  /** The client for a plain HTTP request. */
  protected OkHttpClient selectClient(ProxyRequest request) {
    return defaultClient;
  }

  /** Checked before the proxy starts. */
  protected void verify() {
  }

  private void acceptLoop() {
    while (!serverSocket.isClosed()) {
      try {
        Socket client = serverSocket.accept();
        // After shutdownNow the pool rejects new work, which also ends the loop.
        workers.execute(() -> serve(client));
      } catch (IOException e) {
        break;
      } catch (java.util.concurrent.RejectedExecutionException e) {
        break;
      }
    }
  }

  private void serve(Socket client) {
    // The client socket is closed when serving ends, so each connection carries one request; a
    // head that cannot be parsed is dropped with no answer.
    try (Socket c = client) {
      InputStream in = new BufferedInputStream(c.getInputStream());
      OutputStream out = c.getOutputStream();
      ProxyRequest request = readHead(in);
      if (request == null) return;
      if ("CONNECT".equalsIgnoreCase(request.method)) {
        tunnel(request, in, out);
      } else {
        forward(request, in, out);
      }
    } catch (IOException ignored) {
    }
  }

  private void tunnel(ProxyRequest request, InputStream in, OutputStream out) throws IOException {
    String target = request.target;
    // The target is host:port; e.g. example.com:8443 gives port 8443, and a target without a colon
    // defaults to 443.
    int colon = target.lastIndexOf(':');
    String host = colon > 0 ? target.substring(0, colon) : target;
    int port = colon > 0 ? Integer.parseInt(target.substring(colon + 1)) : 443;
    Socket upstream;
    try {
      upstream = createSocket(host, port, request);
    } catch (IOException e) {
      out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
      out.flush();
      return;
    }
    try (Socket up = upstream) {
      // The 200 line is sent only once the upstream socket is open; a failure above answers 502
      // instead.
      out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
      out.flush();
      // This thread copies upstream to the client and closes the client output when upstream ends,
      // while the calling thread copies the other way.
      Thread back = new Thread(() -> {
        pipe(safeIn(up), out);
        try {
          out.close();
        } catch (IOException ignored) {
        }
      }, "LocalProxyTunnel");
      back.setDaemon(true);
      back.start();
      // Reads from the buffered stream rather than the raw socket, so bytes already buffered past
      // the request head still reach upstream.
      pipe(in, up.getOutputStream());
      // Closing upstream ends the other thread's blocking read, so the join below returns.
      up.close();
      try {
        back.join();
      } catch (InterruptedException ignored) {
      }
    }
  }

  private void forward(ProxyRequest request, InputStream in, OutputStream out) throws IOException {
    Headers.Builder headers = new Headers.Builder();
    long length = 0;
    boolean chunked = false;
    String contentType = null;
    for (String[] h : request.headers) {
      String name = h[0].toLowerCase(Locale.ROOT);
      // Framing and hop-by-hop headers are noted and then dropped. OkHttp sets Host from the URL
      // and sets Accept-Encoding itself, which lets it decompress the gzip it asked for.
      if (name.equals("content-length")) length = Long.parseLong(h[1].trim());
      if (name.equals("content-type")) contentType = h[1];
      if (name.equals("transfer-encoding")) chunked = h[1].toLowerCase(Locale.ROOT).contains("chunked");
      if (name.startsWith("proxy-") || name.equals("connection") || name.equals("keep-alive")
          || name.equals("host") || name.equals("content-length") || name.equals("accept-encoding")
          || name.equals("transfer-encoding")) continue;
      headers.add(h[0], h[1]);
    }
    RequestBody body = null;
    // A body is read when the request declares one or its method requires one; e.g. Content-Length
    // 5 reads up to 5 bytes, stopping early at end of stream, and a POST without a length sends an
    // empty body.
    if (chunked || length > 0 || HttpMethod.requiresRequestBody(request.method)) {
      byte[] data = chunked ? readChunked(in) : new byte[(int) length];
      // A chunked body is already complete, so the offset starts at its end and the read loop is
      // skipped.
      int off = chunked ? data.length : 0;
      while (off < data.length) {
        int n = in.read(data, off, data.length - off);
        if (n < 0) break;
        off += n;
      }
      body = RequestBody.create(data, contentType == null ? null : MediaType.parse(contentType));
    }
    Request upstream = new Request.Builder().url(request.target).headers(headers.build())
        .method(request.method, body).build();
    try (Response response = selectClient(request).newCall(upstream).execute()) {
      ResponseBody rb = response.body();
      // The whole answer body is buffered in memory so its length can be sent up front.
      byte[] bytes = rb == null ? new byte[0] : rb.bytes();
      StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.code()).append(' ')
          .append(response.message().isEmpty() ? "OK" : response.message()).append("\r\n");
      for (int i = 0; i < response.headers().size(); i++) {
        String name = response.headers().name(i);
        // Length, framing and connection headers are rewritten below for the buffered body, and
        // Content-Encoding is dropped because OkHttp has already decoded what it requested.
        if (name.equalsIgnoreCase("content-length") || name.equalsIgnoreCase("transfer-encoding")
            || name.equalsIgnoreCase("connection") || name.equalsIgnoreCase("content-encoding")) continue;
        head.append(name).append(": ").append(response.headers().value(i)).append("\r\n");
      }
      head.append("Content-Length: ").append(bytes.length).append("\r\nConnection: close\r\n\r\n");
      out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
      out.write(bytes);
      out.flush();
    } catch (IOException e) {
      // Upstream failures become a 502 with an empty body.
      out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
      out.flush();
    }
  }

  private static byte[] readChunked(InputStream in) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    String line;
    while ((line = readLine(in)) != null) {
      int semi = line.indexOf(';');
      // The size line is hexadecimal and may carry extensions after a semicolon; e.g. 1a;x=y gives
      // 26 bytes. A zero size ends the body.
      long size = Long.parseLong((semi >= 0 ? line.substring(0, semi) : line).trim(), 16);
      if (size == 0) break;
      byte[] chunk = new byte[(int) size];
      int off = 0, n;
      while (off < chunk.length && (n = in.read(chunk, off, chunk.length - off)) > 0) off += n;
      bos.write(chunk, 0, off);
      // A short read means the stream ended mid-chunk, so the bytes read are kept and reading
      // stops.
      if (off < size) break;
      // Consumes the line end that follows each chunk's data.
      readLine(in);
    }
    // Reads trailer lines up to the blank line that ends the message.
    while ((line = readLine(in)) != null && !line.isEmpty()) {
      // trailer headers are not forwarded
    }
    return bos.toByteArray();
  }

  private static InputStream safeIn(Socket s) {
    try {
      return s.getInputStream();
    } catch (IOException e) {
      // An empty stream lets the copying thread finish at once instead of failing.
      return InputStream.nullInputStream();
    }
  }

  private static void pipe(InputStream in, OutputStream out) {
    byte[] buf = new byte[16384];
    try {
      int n;
      // Each read is flushed at once so interactive traffic is not held back; a read error ends
      // the copy silently.
      while ((n = in.read(buf)) > 0) {
        out.write(buf, 0, n);
        out.flush();
      }
    } catch (IOException ignored) {
    }
  }

  private static ProxyRequest readHead(InputStream in) throws IOException {
    String line = readLine(in);
    // A blank or missing first line, or one without a target, yields null, and the connection is
    // then closed.
    if (line == null || line.isEmpty()) return null;
    String[] parts = line.split(" ");
    if (parts.length < 2) return null;
    // The request line is method, target and an optional version, which defaults to HTTP/1.1.
    ProxyRequest request = new ProxyRequest(parts[0], parts[1], parts.length > 2 ? parts[2] : "HTTP/1.1");
    while ((line = readLine(in)) != null && !line.isEmpty()) {
      int colon = line.indexOf(':');
      // Lines with no colon after the first character are ignored; names and values are trimmed,
      // and repeated headers are all kept.
      if (colon > 0) request.headers.add(new String[] {line.substring(0, colon).trim(), line.substring(colon + 1).trim()});
    }
    return request;
  }

  private static String readLine(InputStream in) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    int b;
    // Bytes are read one at a time so nothing past the line end is consumed; CR is dropped and LF
    // ends the line.
    while ((b = in.read()) >= 0) {
      if (b == '\n') break;
      if (b != '\r') bos.write(b);
    }
    // Returns null only at end of stream with nothing read; an empty line returns the empty
    // string, which marks the end of a header block.
    if (b < 0 && bos.size() == 0) return null;
    // ISO-8859-1 maps each byte to one char, so header bytes pass through unchanged.
    return bos.toString("ISO-8859-1");
  }
}
