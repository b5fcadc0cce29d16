package proxy;

import okhttp3.OkHttpClient;

/**
 * The local proxy used when WebView supports PROXY_OVERRIDE: the same proxy, holding the client
 * certificate store loaded from the proxy.p12 asset. HTTPS is tunnelled (CONNECT) to the upstream
 * that createSocket chooses.
 */
public class CertProxyBase extends PlainProxyBase {
  protected final ClientCertStore certStore;

  public CertProxyBase(ClientCertStore certStore, OkHttpClient.Builder builder) {
    super(builder);
    this.certStore = certStore;
  }
}
