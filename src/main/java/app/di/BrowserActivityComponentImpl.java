/*
 * Created by the activity builder, this component holds per-activity objects that are built
 * lazily. It fills a browser activity's fields from them and from the app-wide component. The
 * fragment provider takes the tab helper from its own provider, so the activity's tabsView and the
 * fragment share the same helper instance.
 */
package app.di;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.integrity.f0_2;

import app.browser.ui.AdContainerHelper;
import app.core.ProxyManager;
import app.image.ImageLoader;

import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity;
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserDialogs;
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserFragment;

import inject.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires per-activity providers on top of the app-wide component. Each is built once, on first
 * use.
 */
final class BrowserActivityComponentImpl implements BrowserActivityComponent
{
    private final BrowserComponentImpl component;
    private final f0_2 integrityClient;
    private final Provider<AdContainerHelper> tabManagerProvider;
    private final Provider<BrowserFragment> browserFragmentProvider;
    private final Provider<BrowserDialogs> dialogsProvider;

    /**
     * The tabs view shows the tabs in the frame container; the presenter owns the tabs of this
     * screen (incognito when the flag is set).
     */
    BrowserActivityComponentImpl(BrowserComponentImpl component, f0_2 integrityclient, FragmentActivity fragmentactivity, FrameLayout framelayout, LinearLayout linearlayout, View view, Intent intent, 
            Boolean boolean1)
    {
        this.component = component;
        integrityClient = integrityclient;
        // The lambda captures framelayout, so the helper is created only on the first get.
        tabManagerProvider = ScopedProvider.wrap(() -> new AdContainerHelper(framelayout));
        // The activity is cast to BrowserActivity only when the fragment is first built, so an
        // activity of another type fails with ClassCastException at that point, not at
        // construction.
        browserFragmentProvider = ScopedProvider.wrap(() -> new BrowserFragment((BrowserActivity)fragmentactivity, tabManagerProvider.get(), boolean1));
        dialogsProvider = ScopedProvider.wrap(() -> new BrowserDialogs((BrowserActivity)fragmentactivity));
    }

    @Override
    public final void injectBrowserActivity(BrowserActivity browseractivity)
    {
        // App-wide providers are cast to their concrete types, and the app component, not this
        // one, decides how they are scoped.
        browseractivity.imageLoader = (ImageLoader)component.imageLoaderProvider.get();
        browseractivity.tabsView = tabManagerProvider.get();
        browseractivity.presenter = browserFragmentProvider.get();
        browseractivity.browserDialogs = dialogsProvider.get();
        browseractivity.proxyUtils = (ProxyManager)component.proxyManagerProvider.get();
    }
}
