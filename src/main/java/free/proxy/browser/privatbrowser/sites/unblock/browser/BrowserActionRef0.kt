/*
 * Runs one of several no-argument browser actions chosen by kind, casting the stored receiver to
 * BrowserFragment for kind 0 and for any kind outside 0 to 8, and to BrowserActivity for kinds 1
 * to 8. The activity actions set tab manager modes, enter or leave incognito, show the popup menu,
 * and open the tab list, proxy services or a new tab. They also confirm history deletion. Dialogs
 * and the popup are shown only when DeviceUtils.isActivityAlive accepts the activity.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.prefs.PrefsProvider
import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import free.proxy.browser.privatbrowser.sites.unblock.R
import app.history.ui.ConfirmationDialog
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.IncognitoTabActivity
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabActivity
import app.dialog.BrowserPopupWindow
import app.dialog.ConfirmDialog
import app.telemetry.device.DeviceUtils

/**
 * Bound no-argument actions on [BrowserActivity] or [BrowserFragment]; [kind] selects the action.
 */
internal class BrowserActionRef0(
    private val receiver: Any,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() = runAction()

    fun runAction() {
        // Each kind casts receiver to the type it needs, so an instance built with the wrong
        // receiver for its kind throws ClassCastException.
        when (kind) {
        0 -> (receiver as BrowserFragment).onRefreshOrStopClick()
        1 -> (receiver as BrowserActivity).tabManager().setMode(3)
        2 -> {
            val activity = receiver as BrowserActivity
            activity.tabManager().setMode(7)
        }
        3 -> {
            val activity = receiver as BrowserActivity
            // In incognito a confirm dialog is offered whose confirm action is BrowserAction kind
            // 6. Otherwise the enabled toast is shown and the incognito browser is opened with a
            // null URL.
            if (activity.isIncognito()) {
                val onExit = BrowserAction(activity, 6)
                if (DeviceUtils.isActivityAlive(activity)) {
                    val exitDialog = ConfirmDialog(activity, onExit)
                    PrefsProvider.logEvent("event_incognito_mode_exit_page_show")
                    exitDialog.show()
                }
            } else {
                Toast.makeText(
                    activity,
                    R.string.incognito_browsing_enabled,
                    Toast.LENGTH_SHORT
                ).show()
                PrefsProvider.logEvent("event_incognito_page_show")
                IncognitoBrowserActivity.BROWSER_CONFIG.openUrl(activity, null)
            }
        }
        4 -> {
            val activity = receiver as BrowserActivity
            val tmgr = activity.tabManager()
            val tab = tmgr.currentTab()
            // isEmpty is true only when a current tab exists and its URL is the empty string; with
            // no current tab it is false.
            val isEmpty = tab != null && tab.getUrl().isEmpty()
            val actions = BrowserMenuActions(activity)
            if (DeviceUtils.isActivityAlive(activity)) {
                val anchor = BrowserPopupWindow(isEmpty, activity, actions)
                // Any exception from showing the popup is caught and dropped, so the action ends
                // without a popup.
                try {
                    anchor.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP or Gravity.END, 0, 0)
                } catch (e: Exception) {
                }
            }
        }
        5 -> {
            val activity = receiver as BrowserActivity
            PrefsProvider.logEvent("event_tab_page_click")
            // Both paths refresh TabActivity from the tab manager before starting it; they differ
            // only in the target class and the is_incognito extra.
            if (activity.isIncognito()) {
                TabActivity.updateTabs(activity.tabManager())
                val intent = Intent(activity, IncognitoTabActivity::class.java)
                intent.setFlags(67108864)
                intent.putExtra("is_incognito", true)
                activity.startActivity(intent)
            } else {
                TabActivity.updateTabs(activity.tabManager())
                val intent = Intent(activity, TabActivity::class.java)
                intent.setFlags(67108864)
                intent.putExtra("is_incognito", false)
                activity.startActivity(intent)
            }
        }
        6 -> {
            val activity = receiver as BrowserActivity
            PrefsProvider.logEvent("event_proxy_click")
            // The proxy screen is named by a string, so moving or renaming that class fails only
            // at runtime.
            val intent = Intent().setClassName(activity, "free.proxy.browser.privatbrowser.sites.unblock.proxy.activity.ProxyServicesActivity")
            intent.putExtra("recall", false)
            activity.startActivity(intent)
        }
        7 -> {
            val activity = receiver as BrowserActivity
            PrefsProvider.logEvent("event_new_tab_click")
            activity.tabManager().openNewTab()
        }
        8 -> {
            val activity = receiver as BrowserActivity
            PrefsProvider.logEvent("event_delete_history_click")
            PrefsProvider.logEvent("event_delete_history_page_show")
            // Confirming runs BrowserAction kind 9 and cancelling runs DeleteHistoryCancelAction.
            // Both events above are logged before the liveness check, so they are recorded even
            // when no dialog appears.
            val onConfirm = BrowserAction(activity, 9)
            if (DeviceUtils.isActivityAlive(activity)) {
                ConfirmationDialog(activity, DeleteHistoryCancelAction, onConfirm).show()
            }
        }
        else -> (receiver as BrowserFragment).onNewTabClick()
        }
    }
}
