package proxy;

import java.util.ArrayList;
import java.util.List;

/**
 * One request read by the local proxy: request line and headers (the body follows on the stream).
 */
public final class ProxyRequest {
  public final String method;
  public final String target;
  public final String version;
  final List<String[]> headers = new ArrayList<>();

  ProxyRequest(String method, String target, String version) {
    this.method = method;
    this.target = target;
    this.version = version;
  }

  /** The first header of that name (case-insensitive), or null. */
  public String header(String name) {
    for (String[] h : headers) {
      if (h[0].equalsIgnoreCase(name)) return h[1];
    }
    return null;
  }
}
