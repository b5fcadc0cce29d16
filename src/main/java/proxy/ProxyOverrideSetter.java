/*
 * Completion callback for setProxyOverride; it stores nothing and its run takes no action.
 */
package proxy;

final class ProxyOverrideSetter implements Runnable
{
    ProxyOverrideSetter(final String proxyUrl) {
    }
    
    @Override
    public final void run() {
    }
}
