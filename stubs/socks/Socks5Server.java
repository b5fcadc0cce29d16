// Stands in for the proxy upstream (the chosen proxy service): a SOCKS5 server on 127.0.0.1 with
// username/password authentication (RFC 1928 CONNECT, RFC 1929 auth). It relays each CONNECT to its
// target and counts the connections it relayed and the logins it refused.
package socks;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike a general SOCKS5 proxy, it listens only on loopback and refuses any client that does not
 * offer the username/password method, answering 0xFF and counting it as refused.
 */
public final class Socks5Server implements Closeable {
  private final ServerSocket serverSocket;
  private final String username;
  private final String password;
  private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "Socks5Server");
    t.setDaemon(true);
    return t;
  });
  private final AtomicInteger relayed = new AtomicInteger();
  private final AtomicInteger refused = new AtomicInteger();
  private final List<String> targets = new CopyOnWriteArrayList<>();

  private Socks5Server(int port, String username, String password) throws IOException {
    this.username = username;
    this.password = password;
    serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    workers.execute(this::acceptLoop);
  }

  /** Starts on 127.0.0.1 (port 0 = a free one) accepting only this username and password. */
  public static Socks5Server start(int port, String username, String password) throws IOException {
    return new Socks5Server(port, username, password);
  }

  public int getPort() {
    return serverSocket.getLocalPort();
  }

  /** CONNECTs relayed after a good login. */
  public int relayedCount() {
    return relayed.get();
  }

  /** Logins refused (wrong username or password, or no username/password method offered). */
  public int refusedCount() {
    return refused.get();
  }

  /** "host:port" of each relayed CONNECT. */
  public List<String> targets() {
    return targets;
  }

  @Override
  public void close() throws IOException {
    serverSocket.close();
    workers.shutdownNow();
  }

  private void acceptLoop() {
    while (!serverSocket.isClosed()) {
      try {
        Socket s = serverSocket.accept();
        workers.execute(() -> serve(s));
      } catch (Exception e) {
        return;
      }
    }
  }

  private void serve(Socket socket) {
    try (Socket s = socket) {
      DataInputStream in = new DataInputStream(s.getInputStream());
      OutputStream out = s.getOutputStream();
      if (in.readUnsignedByte() != 5) return;
      int n = in.readUnsignedByte();
      boolean userPass = false;
      for (int i = 0; i < n; i++) if (in.readUnsignedByte() == 2) userPass = true;
      if (!userPass) {
        refused.incrementAndGet();
        out.write(new byte[] {5, (byte) 0xFF});
        return;
      }
      out.write(new byte[] {5, 2});
      // The sub-negotiation version byte is read but not checked, where RFC 1929 requires it to be
      // 1.
      in.readUnsignedByte(); // sub-negotiation version 1
      byte[] user = new byte[in.readUnsignedByte()];
      in.readFully(user);
      byte[] pass = new byte[in.readUnsignedByte()];
      in.readFully(pass);
      if (!username.equals(new String(user, StandardCharsets.UTF_8))
          || !password.equals(new String(pass, StandardCharsets.UTF_8))) {
        refused.incrementAndGet();
        out.write(new byte[] {1, 1});
        return;
      }
      out.write(new byte[] {1, 0});
      in.readUnsignedByte(); // version
      int cmd = in.readUnsignedByte();
      in.readUnsignedByte(); // reserved
      int atyp = in.readUnsignedByte();
      String host;
      if (atyp == 1) {
        byte[] a = new byte[4];
        in.readFully(a);
        host = InetAddress.getByAddress(a).getHostAddress();
      } else if (atyp == 4) {
        byte[] a = new byte[16];
        in.readFully(a);
        host = InetAddress.getByAddress(a).getHostAddress();
      } else {
        byte[] a = new byte[in.readUnsignedByte()];
        in.readFully(a);
        host = new String(a, StandardCharsets.US_ASCII);
      }
      int port = in.readUnsignedShort();
      // Only CONNECT is relayed; BIND and UDP ASSOCIATE, which RFC 1928 defines, get reply code 7
      // here.
      if (cmd != 1) {
        out.write(new byte[] {5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
        return;
      }
      Socket target;
      try {
        target = new Socket(host, port);
      } catch (IOException e) {
        out.write(new byte[] {5, 5, 0, 1, 0, 0, 0, 0, 0, 0});
        return;
      }
      try (Socket t = target) {
        byte[] local = t.getLocalAddress().getAddress();
        int lp = t.getLocalPort();
        byte[] reply = new byte[6 + local.length];
        reply[0] = 5;
        reply[3] = (byte) (local.length == 4 ? 1 : 4);
        System.arraycopy(local, 0, reply, 4, local.length);
        reply[reply.length - 2] = (byte) (lp >> 8);
        reply[reply.length - 1] = (byte) lp;
        out.write(reply);
        out.flush();
        relayed.incrementAndGet();
        targets.add(host + ":" + port);
        Thread back = new Thread(() -> pipe(stream(t), out), "Socks5Relay");
        back.setDaemon(true);
        back.start();
        pipe(in, t.getOutputStream());
        back.join();
      }
    } catch (Exception ignored) {
    }
  }

  private static InputStream stream(Socket s) {
    try {
      return s.getInputStream();
    } catch (IOException e) {
      return InputStream.nullInputStream();
    }
  }

  private static void pipe(InputStream in, OutputStream out) {
    byte[] buf = new byte[16384];
    try {
      int n;
      while ((n = in.read(buf)) > 0) {
        out.write(buf, 0, n);
        out.flush();
      }
    } catch (IOException ignored) {
    }
  }

  /** Runs alone: java socks.Socks5Server [port] [username] [password]. */
  public static void main(String[] args) throws Exception {
    Socks5Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 10801,
        args.length > 1 ? args[1] : "proxyuser", args.length > 2 ? args[2] : "proxypass");
    System.out.println("socks5 on 127.0.0.1:" + s.getPort());
    Thread.currentThread().join();
  }
}
