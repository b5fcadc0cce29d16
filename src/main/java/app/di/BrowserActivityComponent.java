/*
 * Per-activity injector contract that fills the dependency fields of a browser activity.
 */
package app.di;

import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity;

public interface BrowserActivityComponent
{
    public void injectBrowserActivity(BrowserActivity browseractivity);
}
