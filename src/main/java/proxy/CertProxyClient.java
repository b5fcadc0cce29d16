/*
 * Certificate-backed proxy client that ProxySetupTask builds when WebView supports proxy override.
 * It hands socket creation and OkHttp client choice to the owning WebViewProxy, so requests
 * carrying its user-agent marker leave through the SOCKS proxy.
 */
package proxy;

import java.io.IOException;
import java.net.Socket;

import okhttp3.OkHttpClient;

final class CertProxyClient extends CertProxyBase
{
    final ProxySetupTask owner;
    
    CertProxyClient(final ProxySetupTask owner, final ClientCertStore clientCertStore, final OkHttpClient.Builder builder) {
        super(clientCertStore, builder);
        this.owner = owner;
    }
    
    @Override
    public final Socket createSocket(final String host, final int port, final ProxyRequest proxyRequest) throws IOException {
        return WebViewProxy.openSocket(this.owner.owner, host, port, proxyRequest);
    }
    
    @Override
    protected final OkHttpClient selectClient(final ProxyRequest proxyRequest) {
        // The base class's pick stays the default unless WebViewProxy recognises the request as
        // marked.
        return WebViewProxy.chooseClient(this.owner.owner, proxyRequest, super.selectClient(proxyRequest));
    }
    
    @Override
    protected final void verify() {
        this.owner.owner.getClass();
    }
}
