/*
 * Callable whose result depends on kind. Kind 0 returns the target's ResultSource.load result, and
 * any other kind returns TabManager.prepare applied to it. The target must have the type its kind
 * expects, or call throws ClassCastException.
 */
package app.browser.ui;

import java.util.concurrent.Callable;

import app.result.ResultSource;
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabManager;

public final class ProxyCallable implements Callable {
    public final int kind;
    public final Object target;

    public ProxyCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return ((ResultSource) target).load();
            default:
                return TabManager.prepare((TabManager) target);
        }
    }
}
