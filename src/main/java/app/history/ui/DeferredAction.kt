/*
 * A single function object whose behaviour depends on kind. Kind 0 returns CreationExtras from an
 * optional supplier, falling back to the activity's default extras. Kind 1 hides the history ad
 * view and then runs a stored callback. Any other kind hides the ad view and may open the entry's
 * URL and finish the activity. The secondary constructor builds the kind 1 form.
 */
package app.history.ui

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.history.HistoryEntry
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.history.HistoryActivity

class DeferredAction(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : () -> Any {
    constructor(activity: HistoryActivity, fn: () -> Unit) : this(1, fn, activity)
    fun runAction() {
    	when (this.kind) {
            1 -> {
                val activity = secondary as HistoryActivity
                val binding = HistoryActivity.getBindingOf(activity)
                binding.adView.visibility = View.GONE
                (this.primary as () -> Unit).invoke()
            }

            else -> {
                val activity = this.primary as HistoryActivity
                val binding = HistoryActivity.getBindingOf(activity)
                binding.adView.visibility = View.GONE
                // The ad view is hidden either way, but the URL is opened and the activity
                // finished only while it is neither finishing nor destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    DefaultBrowserActivity.BROWSER_CONFIG.openUrl(
                        activity,
                        (this.secondary as HistoryEntry).url,
                    )
                    activity.finish()
                }
            }
        }
    }

    override fun invoke() =
        when ((this.kind)) {
            // primary and secondary change roles by kind: here primary is the extras supplier and
            // secondary the activity.
            0 -> ((this.primary) as (() -> CreationExtras?)?)?.invoke()?:(this.secondary as ComponentActivity).defaultViewModelCreationExtras
            1 -> runAction()
            else -> runAction()
        }
}
