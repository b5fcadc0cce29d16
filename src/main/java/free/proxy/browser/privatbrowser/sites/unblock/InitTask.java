package free.proxy.browser.privatbrowser.sites.unblock;

import android.content.Intent;

import analytics.Analytics;
import app.core.AppUtils;
import app.core.NotificationToolbarState;
import app.intent.AppContext;
import events.ViewUtils;
import app.prefs.PrefsProvider;

import free.proxy.browser.privatbrowser.sites.unblock.service.BrowserFGService;

import java.util.HashSet;
import java.util.Set;

final class InitTask implements Runnable {

    final BrowserApp app;

    public InitTask(BrowserApp app) { this.app = app; }

    @Override public void run() {
        // The policy event is published only from the main process. The steps below run in every
        // process.
        if (AppUtils.isMainProcess(app)) {
            PolicyParams params = new PolicyParams(Analytics.getPolicy().getPackedVersion());
            ViewUtils.getEventBus(AppContext.getApp()).publish("event_policy_changed", params);
        }

        // Stop the foreground service if its default status preference is off.
        if (!NotificationToolbarState.hasToolbarSetting() &&
            !PrefsProvider.from(AppContext.getApp()).getPrefs().getBoolean("key_fgs_default_status", true)) {

            Intent intent = new Intent(AppContext.getApp(), BrowserFGService.class);
            AppContext.getApp().stopService(intent);
        }

        // The stored set is handed to the event bus as the list of events it should block.
        Set<String> blackListEvents = PrefsProvider.from(AppContext.getApp()).getPrefs()
                .getStringSet("key_event_black_list", new HashSet<>());
        if (null != blackListEvents) {
            ViewUtils.getEventBus(AppContext.getApp()).updateBlackList(blackListEvents);
        }

        // Runs last, after the service check and the blacklist update.
        AppContext.getApp().loadAdsConfiguration();
    }
}
