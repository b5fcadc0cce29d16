package app.image

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.history.Bookmark
import coil.Coil
import coil.request.ImageRequest
import free.proxy.browser.privatbrowser.sites.unblock.R

/**
 * The favicon loader of the history, bookmark and home views: shows a site's /favicon.ico, the
 * placeholder while loading or when there is none.
 */
class ImageLoader(private val context: Context) {

    fun loadFavicon(view: ImageView, url: String?) {
        val uri = url?.let { Uri.parse(it) }
        val icon = if (uri?.host.isNullOrEmpty()) null else "${uri!!.scheme ?: "https"}://${uri.host}/favicon.ico"
        val request = ImageRequest.Builder(view.context)
            .data(icon)
            .target(view)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    fun load(view: ImageView, url: String?) = loadFavicon(view, url)

    fun load(view: ImageView, bookmark: Bookmark) = loadFavicon(view, bookmark.url)
}
