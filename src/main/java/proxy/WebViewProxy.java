/*
 * Holds the SOCKS settings and starts a background task that runs a local proxy for WebView.
 * setSocksProxy stores the endpoint, the credentials and an OkHttp client that uses it, and
 * setUserAgentMarker sets the marker. The proxy clients call back into chooseClient and
 * openSocket. These send a request through SOCKS only when a proxy and marker are set and the
 * User-Agent contains the marker; otherwise they use the default client or a direct socket.
 * WebView is pointed at the local proxy through androidx ProxyController or, without that feature,
 * through system properties and proxy-change receivers.
 */
package proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.ArrayMap;

import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import app.proxy.ProxyController2;


import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.Socket;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public final class WebViewProxy
{
    private final Context context;
    /**
     * SOCKS endpoint used by openSocket; it stays null until setSocksProxy receives a host.
     */
    private Proxy proxy;
    private String proxyHost;
    private int proxyPort;
    private PasswordAuthentication credentials;
    /**
     * While this is null, chooseClient and openSocket never take the SOCKS route.
     */
    private String userAgentMarker;
    /**
     * Built by setSocksProxy over the SOCKS proxy; chooseClient returns it for marked requests.
     */
    private OkHttpClient proxyClient;
    private ProxyController2 listener;
    /**
     * Setup worker; start launches a new one only when none is alive.
     */
    private Thread thread;
    
    public WebViewProxy(final Context browserApp) {
        this.context = browserApp.getApplicationContext();
    }
    
    /**
     * These static accessors let the package's helper classes read an instance's private state.
     */
    static PasswordAuthentication getCredentials(final WebViewProxy webViewProxy) {
        return webViewProxy.credentials;
    }
    
    static Context getContext(final WebViewProxy webViewProxy) {
        return webViewProxy.context;
    }
    
    static ProxyController2 getListener(final WebViewProxy webViewProxy) {
        return webViewProxy.listener;
    }
    
    static String getProxyHost(final WebViewProxy webViewProxy) {
        return webViewProxy.proxyHost;
    }
    
    static int getProxyPort(final WebViewProxy webViewProxy) {
        return webViewProxy.proxyPort;
    }
    
    /**
     * Returns proxyClient only when the marker and proxyClient are both set and the User-Agent
     * header contains the marker. Any null along the way keeps the caller's default, so a missing
     * header or a header without the marker returns okHttpClient unchanged.
     */
    static OkHttpClient chooseClient(final WebViewProxy webViewProxy, final ProxyRequest proxyRequest, final OkHttpClient okHttpClient) {
        final String userAgentMarker = webViewProxy.userAgentMarker;
        final OkHttpClient proxyClient = webViewProxy.proxyClient;
        OkHttpClient okHttpClient2 = okHttpClient;
        if (userAgentMarker != null) {
            okHttpClient2 = okHttpClient;
            if (proxyClient != null) {
                final String header = proxyRequest.header("User-Agent");
                okHttpClient2 = okHttpClient;
                if (header != null) {
                    okHttpClient2 = okHttpClient;
                    if (header.contains(userAgentMarker)) {
                        okHttpClient2 = proxyClient;
                    }
                }
            }
        }
        return okHttpClient2;
    }
    
    /**
     * A marked request gets a socket created over the SOCKS proxy and connected to host:port
     * through it. Any other request gets a direct socket from the Socket(host, port) constructor,
     * which connects at once.
     */
    static Socket openSocket(final WebViewProxy webViewProxy, final String host, final int port, final ProxyRequest proxyRequest) throws IOException {
        final String userAgentMarker = webViewProxy.userAgentMarker;
        final Proxy proxy = webViewProxy.proxy;
        if (proxy != null && userAgentMarker != null) {
            final String header = proxyRequest.header("User-Agent");
            if (header != null && header.contains(userAgentMarker)) {
                final Socket socket = new Socket(proxy);
                try {
                    socket.connect(new InetSocketAddress(host, port));
                } catch (IOException | RuntimeException e) {
                    try {
                        socket.close();
                    } catch (IOException closeEx) {
                        e.addSuppressed(closeEx);
                    }
                    throw e;
                }
                return socket;
            }
        }
        return new Socket(host, port);
    }
    
    static void applyProxyOverride(final WebViewProxy webViewProxy, final InetSocketAddress inetSocketAddress) {
        webViewProxy.getClass();
        final String hostAddress = inetSocketAddress.getAddress().getHostAddress();
        final int port = inetSocketAddress.getPort();
        if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
            final String format = String.format(Locale.ENGLISH, "http://%s:%d", hostAddress, port);
            ProxyController.getInstance().setProxyOverride(new ProxyConfig.Builder().addProxyRule(format, "*").build(), Executors.newSingleThreadExecutor(), new ProxyOverrideSetter(format));
            return;
        }
        // Fallback: set system properties and notify proxy-change receivers directly.
        setSystemProxy(webViewProxy.context, port, hostAddress);
    }
    
    static void clearProxyOverride2(final WebViewProxy webViewProxy) {
        webViewProxy.getClass();
        if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
            ProxyController.getInstance().clearProxyOverride(Executors.newSingleThreadExecutor(), new ProxyOverrideClearer());
            return;
        }
        // A null host removes the properties and sends a change carrying no proxy.
        setSystemProxy(webViewProxy.context, 0, null);
    }
    
    // Sets the JVM proxy properties and notifies the registered ProxyChangeListener receivers via reflection
    private static void setSystemProxy(final Context context, final int port, final String host) {
        if (host != null) {
            System.setProperty("proxyHost", host);
            System.setProperty("proxyPort", Integer.toString(port));
        }
        else {
            System.clearProperty("proxyHost");
            System.clearProperty("proxyPort");
        }
        // Reaches the app's LoadedApk and its receiver maps through private fields; a reflection
        // failure is caught below, leaving the properties changed.
        try {
            final Field declaredField = Class.forName("android.app.Application").getDeclaredField("mLoadedApk");
            declaredField.setAccessible(true);
            final Object value = declaredField.get(context);
            final Field declaredField2 = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers");
            declaredField2.setAccessible(true);
            final Iterator<Object> iterator = ((ArrayMap)declaredField2.get(value)).values().iterator();
            while (iterator.hasNext()) {
                final Iterator<Object> iterator2 = ((ArrayMap)iterator.next()).keySet().iterator();
                while (iterator2.hasNext()) {
                    final Object next = iterator2.next();
                    final Class<?> class1 = next.getClass();
                    // Receivers are matched by a class-name substring, and onReceive is called
                    // directly with a PROXY_CHANGE intent instead of broadcasting it.
                    if (class1.getName().contains("ProxyChangeListener")) {
                        final Method declaredMethod = class1.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        final Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
                        Object invoke = null;
                        // With a host, a direct ProxyInfo for host:port becomes the "proxy" extra;
                        // without one the extra is null.
                        if (host != null) {
                            final Class<?> forName = Class.forName("android.net.ProxyInfo");
                            invoke = forName.getMethod("buildDirectProxy", String.class, Integer.TYPE).invoke(forName, host, port);
                        }
                        intent.putExtra("proxy", (Parcelable)invoke);
                        declaredMethod.invoke(next, context, intent);
                    }
                }
            }
        }
        catch (ClassNotFoundException ex) {
            ex.toString();
        }
        catch (NoSuchFieldException ex2) {
            ex2.toString();
        }
        catch (IllegalAccessException ex3) {
            ex3.toString();
        }
        catch (NoSuchMethodException ex4) {
            ex4.toString();
        }
        catch (InvocationTargetException ex5) {
            ex5.toString();
        }
    }
    
    public final void setSocksProxy(final String proxyHost, final int proxyPort, final String username, final String password) {
        // A null host clears every SOCKS setting, so all requests go direct. The default
        // Authenticator stays in place but then matches nothing. Otherwise password must be
        // non-null.
        if (proxyHost == null) {
            this.proxyClient = null;
            this.proxy = null;
            this.proxyHost = null;
            this.proxyPort = 0;
            this.credentials = null;
            return;
        }
        final Proxy proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(proxyHost, proxyPort));
        this.proxy = proxy;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.credentials = new PasswordAuthentication(username, password.toCharArray());
        // Replaces the process-wide default Authenticator with one that releases these credentials
        // only to this host and port.
        Authenticator.setDefault(new ProxyAuthenticator(this));
        // Redirects are not followed and only HTTP/1.1 is offered, so each response comes back as
        // received.
        this.proxyClient = new OkHttpClient.Builder().proxy(proxy).followRedirects(false).followSslRedirects(false).protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
    }
    
    // Requests whose User-Agent contains this marker are routed through the SOCKS proxy
    public final void setUserAgentMarker() {
        this.userAgentMarker = "SecSurfProxy";
    }
    
    public final void start(final ProxyController2 listener2) {
        final Thread thread = this.thread;
        // A call made while the thread is alive is ignored, listener included; a finished thread
        // is replaced.
        if (thread == null || !thread.isAlive()) {
            this.listener = listener2;
            (this.thread = new Thread(new ProxySetupTask(this))).setName("WebViewProxy");
            this.thread.start();
        }
    }
}
