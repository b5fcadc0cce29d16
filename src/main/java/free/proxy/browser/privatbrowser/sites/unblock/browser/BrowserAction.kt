/*
 * Runs one of several UI actions on a BrowserActivity, chosen by caseIndex each time the object is
 * invoked: calling f0_2.k with "home" now or once the activity is resumed, closing the browser,
 * showing the exit or loading dialog, opening DefaultBrowserActivity, or clearing history. Some
 * cases chain into others. Case 2 gives the exit dialog a case-1 action, case 8 wires the loading
 * dialog's confirm to case 10, and case 9 hands case 8 to BrowserActivity.runAction. Dialogs
 * appear only while DeviceUtils.isActivityAlive is true, and any unlisted index closes the browser
 * with a success toast.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseDialog
import app.dialog.LoadingDialog
import app.prefs.PrefsProvider
import app.telemetry.device.DeviceUtils
import free.proxy.browser.privatbrowser.sites.unblock.R
import com.google.android.play.core.integrity.f0_2
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.dialog.ExitAppDialog

/**
 * caseIndex is fixed at construction, so repeated invocations repeat the same case; the object can
 * be passed anywhere a () -> Unit callback is expected.
 */
internal class BrowserAction(val activity: BrowserActivity, val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        val amount = caseIndex
        when (amount) {
            0 -> {
                f0_2.k(
                    activity.supportFragmentManager,
                    "home"
                )
            }

            4 -> {
                // launchWhenResumed holds the block until the lifecycle is RESUMED, so the call is
                // not made while the activity is paused or stopped; the lifecycleScope cancels it
                // if the activity is destroyed first.
                activity.lifecycleScope.launchWhenResumed {
                    f0_2.k(
                        activity.supportFragmentManager,
                        "home"
                    )
                }
            }

            // Case 1 is the callback case 2 gives the exit dialog, and case 3 the one
            // BrowserDialogs.onExitRequested gives it; both only close the browser.
            1, 3 -> activity.presenter.navigator.closeBrowser()
            2 -> {
                val exitCallback = BrowserAction(activity, 1)
                if (DeviceUtils.isActivityAlive(activity)) {
                    val dialog: BaseDialog = ExitAppDialog(activity, exitCallback)
                    dialog.also { d ->
                        PrefsProvider.trackEvent("event_exit_app_page_show")
                        d.show()
                    }
                }
            }

            // A HomeFragmentCoroutine instance is the block here, so it too runs only once the
            // activity is resumed.
            5 -> activity.lifecycleScope.launchWhenResumed(HomeFragmentCoroutine(activity))

            6, 7 -> {
                DefaultBrowserActivity.start(activity, null)
                Toast.makeText(activity, R.string.message_success, Toast.LENGTH_SHORT).show()
            }

            8 -> {
                val deleteAction = BrowserAction(activity, 10)
                if (DeviceUtils.isActivityAlive(activity)) {
                    val dialog: BaseDialog = LoadingDialog(activity)
                    // Confirming the loading dialog runs case 10, which clears history.
                    dialog.setOnConfirmListener(deleteAction)
                    dialog.show()
                }
            }

            9 -> BrowserActivity.runAction(activity, BrowserAction(activity, 8))

            10 -> {
                // The history store cleared follows the activity's current mode, so incognito and
                // normal history are cleared independently.
                if (activity.isIncognito) {
                    activity.presenter.clearIncognitoHistory(activity)
                } else {
                    activity.presenter.clearHistory(activity)
                }
                PrefsProvider.trackEvent("event_delete_history_page_delete_click")
                Toast.makeText(activity, R.string.app_cleared, Toast.LENGTH_SHORT).show()
            }

            else -> {
                activity.presenter.navigator.closeBrowser()
                Toast.makeText(activity, R.string.message_success, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
