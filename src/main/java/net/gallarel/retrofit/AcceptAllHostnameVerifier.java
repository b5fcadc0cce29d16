package net.gallarel.retrofit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// Hostname verifier that accepts any hostname.
public final class AcceptAllHostnameVerifier implements HostnameVerifier {

  @Override
  public boolean verify(final String hostname, final SSLSession session) {
    return true;
  }
}
