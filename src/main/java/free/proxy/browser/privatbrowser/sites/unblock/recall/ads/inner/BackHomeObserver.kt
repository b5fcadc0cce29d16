/*
 * Each time the observed owner stops, this schedules the "Return_To_Return_Alert" task with an
 * empty bundle, but only when the injected history has at least one entry and incognito is off.
 */
package free.proxy.browser.privatbrowser.sites.unblock.recall.ads.inner

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import database.HistoryDatabase

import com.global.ads.internal.AdScheduler

import app.core.IncognitoState


import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp

class BackHomeObserver : DefaultLifecycleObserver {

    lateinit var historyEntries: HistoryDatabase

    init {
        // Reads BrowserApp's static state before the component injects this observer
        BrowserApp.STARTUP_PHASE
        // This fills historyEntries, which onStop reads, so it must run before any stop event
        // arrives.
        BrowserApp.instance.applicationComponent.inject(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        if (historyEntries.entries.size > 0 && !IncognitoState.isIncognito()) {
            AdScheduler.scheduleTask(bundleOf(), "Return_To_Return_Alert")
        }
    }
}
