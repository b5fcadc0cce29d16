/*
 * Default Authenticator installed by setSocksProxy; it supplies the stored SOCKS credentials.
 */
package proxy;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

final class ProxyAuthenticator extends Authenticator
{
    final WebViewProxy owner;
    
    ProxyAuthenticator(final WebViewProxy owner) {
        this.owner = owner;
    }
    
    @Override
    protected final PasswordAuthentication getPasswordAuthentication() {
        // The host matches case-insensitively and the port exactly; any other requester gets null,
        // as does every requester once the host is cleared to null.
        if (this.getRequestingHost().equalsIgnoreCase(WebViewProxy.getProxyHost(this.owner))) {
            if (this.getRequestingPort() == WebViewProxy.getProxyPort(this.owner)) {
                return WebViewProxy.getCredentials(this.owner);
            }
        }
        return null;
    }
}
