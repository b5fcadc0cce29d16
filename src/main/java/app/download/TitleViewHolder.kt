/*
 * Holds the header row's title TextView, looked up once at construction so binds skip repeated
 * findViewById calls.
 */
package app.download

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import free.proxy.browser.privatbrowser.sites.unblock.R

class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView = view.findViewById(R.id.tv_title)

    fun getTitleView(): TextView {
        return titleView
    }

}
