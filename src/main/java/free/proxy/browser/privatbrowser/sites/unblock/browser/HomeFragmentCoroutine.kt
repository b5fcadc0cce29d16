package free.proxy.browser.privatbrowser.sites.unblock.browser

import com.google.android.play.core.integrity.f0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that hands the activity's fragment manager over with the "home" tag.
 */
internal class HomeFragmentCoroutine(private val activity: BrowserActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; only the fragment manager and the "home" tag are passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        f0_2.k(activity.supportFragmentManager, "home")
    }
}
