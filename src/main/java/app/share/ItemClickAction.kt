package app.share

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import free.proxy.browser.privatbrowser.sites.unblock.widget.CommonTitleLayout

/** Click listeners of the home page's share button (kind 1) and the title bar's back button (kind 9). */
class ItemClickAction(private val kind: Int, private val first: Any, private val second: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> sharePage(first as Context, second as View)
            else -> CommonTitleLayout.dispatchBackClick(first as View.OnClickListener, second as CommonTitleLayout)
        }
    }

    /** Shares the URL of the page shown in the (home) view (nothing while no page is loaded). */
    private fun sharePage(context: Context, view: View) {
        val url = findWebView(view)?.url ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        val chooser = Intent.createChooser(intent, null)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
