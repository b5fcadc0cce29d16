/*
 * Wraps a PKCS#12 key store that load() reads from a stream and getKeyStore() hands out.
 */
package proxy;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/** The local proxy's certificate store: a PKCS#12 key store (the proxy.p12 asset). */
public final class ClientCertStore {
  private final Context context;
  private KeyStore keyStore;

  public ClientCertStore(Context context) {
    this.context = context;
  }

  /**
   * getKeyStore() returns null until a load succeeds. Key store errors surface as IOException and
   * leave any earlier store in place.
   */
  public void load(InputStream in) throws IOException {
    try {
      KeyStore ks = KeyStore.getInstance("PKCS12");
      ks.load(in, new char[0]);
      keyStore = ks;
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
  }

  public KeyStore getKeyStore() {
    return keyStore;
  }
}
