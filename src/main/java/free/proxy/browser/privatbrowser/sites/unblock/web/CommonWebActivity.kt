/*
 * Shows a page in a WebView under a title bar, with a spinning overlay while it loads. onCreate
 * reads the title and URL from the Intent, installs CommonWebViewClient, starts the load and posts
 * the overlay 100 ms later. When the page finishes, the client calls markPageLoaded and then
 * hideLoadingIndicator. A page that finishes within those 100 ms never shows the overlay, because
 * hiding removes the pending post and the flag blocks any later show.
 */
package free.proxy.browser.privatbrowser.sites.unblock.web

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ui.CloseClickListener
import app.core.AppUtils
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.widget.CommonTitleLayout

class CommonWebActivity : AppCompatActivity() {
    /**
     * Set once and never cleared, so after the first finished page showLoadingState no longer
     * shows the overlay.
     */
    private var pageFinished: Boolean = false
    private var loadingView: View? = null
    private var spinnerIcon: ImageView? = null
    private var loadingAnimation: Animation? = null
    /**
     * Runs on the main looper, so the posted show runs on the UI thread; hideLoadingState clears
     * every pending message on it by passing a null token.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // These companion wrappers let CommonWebViewClient reach the private state methods.
        fun  showLoadingIndicator (activity: CommonWebActivity)
                = activity.showLoadingState()

        fun  hideLoadingIndicator (activity: CommonWebActivity)
                = activity.hideLoadingState()

        fun  markPageLoaded (activity: CommonWebActivity)
                = activity.setPageLoadedState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        AppUtils.setTransparentStatusBar(this)
        loadingView = findViewById(R.id.loading_container)
        spinnerIcon = findViewById(R.id.loading_icon)

        val webView = findViewById<WebView>(R.id.webView)
        val title = findViewById<CommonTitleLayout>(R.id.common_title)
        title.setTitle(intent.getStringExtra("extra_title"))
        title.setBackClickListener(CloseClickListener(this, 21))

        val url = intent.getStringExtra("extra_url")

        webView.webViewClient = CommonWebViewClient(this)
        webView.getSettings().setJavaScriptEnabled(true)
        // extra_url must be present, because the !! throws before anything loads when it is
        // missing.
        webView.loadUrl(url!!)

        handler.postDelayed({ showLoadingIndicator(this) }, 100)
    }

    override fun onDestroy() {
        loadingAnimation?.cancel()
        loadingAnimation = null
        super.onDestroy()
    }

    private fun showLoadingState() {
        if (!pageFinished) {
            loadingView?.setVisibility(View.VISIBLE)
            // Each show loads a new animation and keeps it in loadingAnimation so that hiding or
            // onDestroy can cancel it.
            val rot = AnimationUtils.loadAnimation(this, R.anim.simple_repeat)
            spinnerIcon?.startAnimation(rot)
            loadingAnimation = rot
        }
    }

    private fun hideLoadingState() {
        handler.removeCallbacksAndMessages(null)
        loadingView?.setVisibility(View.GONE)
        loadingAnimation?.cancel()
        loadingAnimation = null
    }

    private fun setPageLoadedState() {
        pageFinished = true
    }
}
