/*
 * Completion callback for clearProxyOverride; its run takes no action.
 */
package proxy;

final class ProxyOverrideClearer implements Runnable
{
    @Override
    public final void run() {
    }
}
