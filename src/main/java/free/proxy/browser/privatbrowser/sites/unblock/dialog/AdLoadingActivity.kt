/*
 * Full-screen activity that inflates its layout and checks two required child views. It then
 * either shows an ad for the scene named by the "page_name" extra or finishes at once. Either way
 * it ends with RESULT_OK and hands back its own launching intent, so the caller gets the same
 * result whether or not an ad ran.
 */
package free.proxy.browser.privatbrowser.sites.unblock.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ads2.PageAdUtils
import app.binding.ContainerBinding
import ads2.AdManager
import free.proxy.browser.privatbrowser.sites.unblock.process.HotSplash

class AdLoadingActivity : AppCompatActivity() {
    /**
     * Back presses do nothing, so the screen stays until the ad callback or the no-ad branch calls
     * finish.
     */
    override fun onBackPressed() = Unit
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HotSplash.prepare()
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            val statusBarFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = statusBarFlags
        }
        val view = layoutInflater.inflate(2131558531, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = 2131361886
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131361886)
        if (progressBar != null) {
            missingId = 2131361887
            val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361887)
            if (textView != null) {
                setContentView(ContainerBinding(view as ConstraintLayout, progressBar, textView, 1).asConstraintLayout())
                val name = intent.getStringExtra("page_name") ?: ""
                // A missing or empty extra, or a scene that PageAdUtils rejects, skips the ad and
                // takes the immediate finish below.
                if (!TextUtils.isEmpty(name) && PageAdUtils.canShowAds(this, name)) {
                    val adManager = AdManager.getInstance()
                    // The activity is closed from the completion lambda, not here, so finishing
                    // waits for the ad manager to invoke it.
                    adManager.showAdForScene(this, name, null) { finishWithResult(this) }
                } else {
                    setResult(RESULT_OK, intent)
                    finish()
                }
                return
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's id, which
        // becomes its resource name in the error.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun finishWithResult(activity: AdLoadingActivity) {
        activity.setResult(RESULT_OK, activity.intent)
        activity.finish()
    }
}
