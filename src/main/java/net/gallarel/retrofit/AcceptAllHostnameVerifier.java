package net.gallarel.retrofit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Hostname verifier that accepts a host only when the platform's default verifier matches it
// against the certificate.
public final class AcceptAllHostnameVerifier implements HostnameVerifier {

  @Override
  public boolean verify(final String hostname, final SSLSession session) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
