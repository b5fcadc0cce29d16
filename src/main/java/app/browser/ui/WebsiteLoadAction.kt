/*
 * A deferred action whose constructor fixes its mode. Built from a HomeView and website info, it
 * leaves the home screen and submits the site's URL. Built from a container, it tags that
 * container as an ad view and hides the banner animation.
 */
package app.browser.ui

import android.view.View
import android.widget.FrameLayout
import com.zenralix.browser.nano.*

internal class WebsiteLoadAction : () -> Unit {
    private val mode: Int
    private val owner: HomeView
    private val data: Any
    constructor(frag: HomeView, info: `BrowserProto$WebsiteInfo`) {
        this.mode = 0
        this.owner = frag
        this.data = info
    }
    constructor(container: FrameLayout, frag: HomeView) {
        this.mode = 1
        this.owner = frag
        this.data = container
    }

    override fun invoke() {
        perform()
    }

    fun perform() {
        when (mode) {
            0 -> {
                owner.setHomeShown(false)
                owner.submitQuery((data as `BrowserProto$WebsiteInfo`).url)
            }
            else -> {
                val container = data as FrameLayout
                container.tag = "ad_view"
                owner.binding.bannerAnimation.visibility = View.GONE
            }
        }
    }
}
