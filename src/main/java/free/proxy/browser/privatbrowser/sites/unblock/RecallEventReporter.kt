/*
 * Handles each recall trigger event by logging its scene, trigger and any device state under
 * event_recall_trigger, then passing the event to the lazily obtained ad flow.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import app.intent.TriggerEvent
import app.recall2.RecallManager
import app.recall2.RecallUtils
import app.prefs.PrefsProvider

internal class RecallEventReporter(private val app: BrowserApp) : (TriggerEvent) -> Unit {
    override fun invoke(event: TriggerEvent) {
        val params = mutableMapOf<String, Any>()
        // A null scene is logged as an empty string, while onRecallAction receives the raw
        // nullable scene; fsi_env is left out when no device state is returned.
        params["scene"] = event.scene ?: ""
        params["glb_trigger"] = event.trigger
        RecallUtils.collectDeviceState(BrowserApp.instance)?.let { params["fsi_env"] = it }
        PrefsProvider.logEvent("event_recall_trigger", params)
        RecallManager.getAdFlowLazy().value.onRecallAction(
            event.scene,
            event.trigger,
            event.extra,
            app
        )
    }
}
