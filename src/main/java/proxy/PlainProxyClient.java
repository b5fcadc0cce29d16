/*
 * Plain proxy client that ProxySetupTask builds when WebView lacks proxy override. Like the
 * certificate variant, it asks the owning WebViewProxy for each outgoing socket and OkHttp client,
 * so marked requests use the SOCKS proxy.
 */
package proxy;

import java.io.IOException;
import java.net.Socket;

import okhttp3.OkHttpClient;

final class PlainProxyClient extends PlainProxyBase
{
    final ProxySetupTask owner;
    
    /**
     * No certificate store is involved on this path.
     */
    PlainProxyClient(final ProxySetupTask owner, final OkHttpClient.Builder builder) {
        super(builder);
        this.owner = owner;
    }
    
    @Override
    public final Socket createSocket(final String host, final int port, final ProxyRequest proxyRequest) throws IOException {
        return WebViewProxy.openSocket(this.owner.owner, host, port, proxyRequest);
    }
    
    @Override
    protected final OkHttpClient selectClient(final ProxyRequest proxyRequest) {
        return WebViewProxy.chooseClient(this.owner.owner, proxyRequest, super.selectClient(proxyRequest));
    }
    
    @Override
    protected final void verify() {
        this.owner.owner.getClass();
    }
}
