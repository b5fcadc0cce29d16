package free.proxy.browser.privatbrowser.sites.unblock;

import android.content.Intent;

import analytics.EventLogger;
import app.core.AppUtils;
import app.core.NotificationToolbarState;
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
        if (AppUtils.INSTANCE.isMainProcess(app)) {
            PolicyParams params = new PolicyParams(PrefsProvider.getInstance(app).getMaxCount());
            EventLogger.get(app).logEvent("event_policy_changed", params);
        }

        // Stop the foreground service if its default status preference is off.
        if (!NotificationToolbarState.INSTANCE.hasToolbarSetting() &&
            !PrefsProvider.from(app).getPrefs().getBoolean("key_fgs_default_status", true)) {

            Intent intent = new Intent(app, BrowserFGService.class);
            app.stopService(intent);
        }

        // The stored set is handed to the event logger as the list of events it should block.
        Set<String> blackListEvents = PrefsProvider.from(app).getPrefs()
                .getStringSet("key_event_black_list", new HashSet<>());
        if (null != blackListEvents) {
            EventLogger.setBlackList(blackListEvents);
        }

        // Runs last, after the service check and the blacklist update.
        app.loadAdsConfiguration();
    }
}
