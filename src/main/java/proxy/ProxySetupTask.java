/*
 * Runs on the WebViewProxy worker thread to start a local proxy and point WebView at it. With
 * androidx PROXY_OVERRIDE support it builds the certificate-backed client, otherwise the plain
 * one. It then calls init, reads the bound address, applies it as WebView's proxy and calls
 * finish. The finally block clears the override afterwards, whether finish returned, the wait was
 * interrupted or an IOException occurred.
 */
package proxy;

import androidx.webkit.WebViewFeature;

import app.proxy.ProxyController2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.Provider;
import java.security.Security;
import java.util.Objects;

import okhttp3.OkHttpClient;

import org.conscrypt.Conscrypt;

final class ProxySetupTask implements Runnable
{
    final WebViewProxy owner;
    
    ProxySetupTask(final WebViewProxy owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final WebViewProxy owner = this.owner;
        final boolean supported = WebViewFeature.isFeatureSupported("PROXY_OVERRIDE");
        try {
            try {
                final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Without override support the proxy is published through system properties, so
                // NO_PROXY keeps this builder's own connections direct.
                if (!supported) {
                    builder.proxy(Proxy.NO_PROXY);
                }
                final PlainProxyBase proxyBase;
                if (supported) {
                    // Make sure Conscrypt is registered as the preferred security provider
                    final Provider[] providers = Security.getProviders();
                    final int length = providers.length;
                    boolean found = false;
                    for (int i = 0; i < length; ++i) {
                        if (Conscrypt.isConscrypt(providers[i])) {
                            found = true;
                            break;
                        }
                    }
                    // Position 1 is the highest priority; inserting only when no Conscrypt
                    // provider is present avoids duplicates on repeated runs.
                    if (!found) {
                        Security.insertProviderAt(Conscrypt.newProvider(), 1);
                    }
                    // The bundled PKCS#12 asset is closed once loaded; a missing or unreadable
                    // file raises IOException, which is handled below.
                    try (final InputStream open = WebViewProxy.getContext(owner).getAssets().open("proxy.p12")) {
                        final ClientCertStore clientCertStore = new ClientCertStore(WebViewProxy.getContext(owner));
                        clientCertStore.load(open);
                        proxyBase = new CertProxyClient(this, clientCertStore, builder);
                    }
                }
                else {
                    proxyBase = new PlainProxyClient(this, builder);
                }
                try {
                    // Steps run in order: start the proxy, read its address, apply it to WebView,
                    // then finish.
                    proxyBase.init();
                    final Proxy proxy = proxyBase.getProxy();
                    if (WebViewProxy.getListener(owner) != null) {
                        final ProxyController2 listener = WebViewProxy.getListener(owner);
                        final InetSocketAddress address = (InetSocketAddress)proxy.address();
                        listener.getClass();
                        Objects.toString(address);
                    }
                    WebViewProxy.applyProxyOverride(owner, (InetSocketAddress)proxy.address());
                    proxyBase.finish();
                }
                catch (InterruptedException ex) {
                    // An interrupt cancels the proxy instead of finishing it.
                    proxyBase.cancel();
                }
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
        finally {
            WebViewProxy.clearProxyOverride2(owner);
            if (WebViewProxy.getListener(owner) != null) {
                WebViewProxy.getListener(owner).getClass();
            }
        }
    }
}
