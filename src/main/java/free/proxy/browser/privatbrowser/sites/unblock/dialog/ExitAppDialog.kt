/*
 * Exit dialog that inflates a card layout and resolves six required child views into a
 * MultiLayoutBinding. It fills the ad container with a native ad when it can and hides the
 * container otherwise. Clicking the title view runs the owner's onDismiss action and closes the
 * dialog, while clicking the subtitle view only closes it. So only the title path reports the exit
 * to the caller. dismissAfterCallback gives outside code the same run-then-dismiss path as the
 * title click.
 */
package free.proxy.browser.privatbrowser.sites.unblock.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.binding.MultiLayoutBinding
import app.dialog.BaseDialog
import app.prefs.PrefsProvider
import ads.ViewAd
import ads.loader.AdHolder
import ads2.AdManager
import app.telemetry.device.DeviceUtils
import com.airbnb.lottie.LottieAnimationView
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity

class ExitAppDialog(activity: BrowserActivity, private val onDismiss: (() -> Unit)?) : BaseDialog(activity) {
    /**
     * Assigned only in createContent, once every view lookup succeeds; reading it before that
     * throws.
     */
    private lateinit var binding: MultiLayoutBinding
    override fun createContent(parent: FrameLayout?): View {
        // parent!! throws if BaseDialog passes no container.
        val view = LayoutInflater.from(parent!!.context).inflate(2131558499, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.ad_container
        val adContainerView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container)
        if (adContainerView != null) {
            // Each nested lookup first stores its id in missingId, so a null at any depth reports
            // exactly that view.
            missingId = 2131361888
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361888)
            if (animationView != null) {
                missingId = 2131362872
                val firstLabel = ViewBindings.findChildViewById<TextView>(view, 2131362872)
                if (firstLabel != null) {
                    missingId = 2131362887
                    val secondLabel = ViewBindings.findChildViewById<TextView>(view, 2131362887)
                    if (secondLabel != null) {
                        missingId = 2131362928
                        val thirdLabel = ViewBindings.findChildViewById<TextView>(view, 2131362928)
                        if (thirdLabel != null) {
                            missingId = 2131362949
                            val separator = ViewBindings.findChildViewById<View>(view, 2131362949)
                            if (separator != null) {
                                binding = MultiLayoutBinding(
                                    view as CardView, adContainerView, animationView,
                                    firstLabel, secondLabel, thirdLabel, separator
                                )
                                // blockBackKey is called only after the binding exists and before
                                // the click listeners are attached.
                                blockBackKey()
                                binding.titleView.setOnClickListener {
                                    onDismiss?.invoke()
                                    dismiss()
                                }
                                binding.subtitleView.setOnClickListener {
                                    dismiss()
                                }
                                // A context that is not a FragmentActivity, or an activity that
                                // DeviceUtils reports as not alive, just hides the ad slot.
                                val activity = mContext as? FragmentActivity
                                if (activity == null) {
                                    binding.adContainer.visibility = View.GONE
                                } else if (DeviceUtils.isActivityAlive(activity)) {
                                    // Concatenates to "main_exit_app_page_native", the scene key
                                    // passed to the ad manager.
                                    val scene = "main_" + "exit_app_page_native"
                                    val adContainer = binding.adContainer
                                    val adManager = AdManager.getInstance()
                                    adManager.showNativeAd(activity, scene) { zone ->
                                        val item = ((zone as AdHolder?)?.takeAd() as ViewAd?)?.view
                                        if (item == null) {
                                            binding.adContainer.visibility = View.GONE
                                        } else {
                                            // Clearing first means the container holds only the
                                            // newest ad view if the callback fires more than once.
                                            adContainer.removeAllViews()
                                            adContainer.addView(item)
                                        }
                                    }
                                } else {
                                    binding.adContainer.visibility = View.GONE
                                }
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds that view's id, and its
        // resource name goes into the error.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /** Confirms the exit: runs the owner's action, then closes the dialog. */
        @JvmStatic
        fun dismissAfterCallback(dialog: ExitAppDialog) {
            // A null onDismiss is skipped by ?., and the dialog still closes.
            dialog.onDismiss?.invoke()
            dialog.dismiss()
        }
    }
}
