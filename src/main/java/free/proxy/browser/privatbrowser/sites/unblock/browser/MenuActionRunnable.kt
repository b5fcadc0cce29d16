/*
 * Runs a long-press menu action for a link or an image, chosen by the constructor's mode. Most
 * modes log an analytics event tagged normal or incognito, then pass the LongPress to the
 * presenter's dispatchLinkAction or dispatchImageAction with a numeric action code. Modes 1 and 8
 * instead log the event and schedule a new instance in mode 0 or 7 through
 * BrowserActivity.runWhenReady, so the dispatch happens in that deferred instance.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import app.intent.BrowserIntentFactory
import app.core.AppUtils
import app.gesture.LongPress
import app.util.ViewUtils

import org.json.JSONObject

internal class MenuActionRunnable(private val receiver: BrowserActivity, private val link: LongPress, private val mode: Int) : () -> Unit {
    override fun invoke() = invokeMenuAction()

    // Modes 0..6 dispatch link actions, 7 and above image actions.
    fun invokeMenuAction() {
        // For links, modes 0 and 1 both end in action code 1, and each other mode n sends code n.
        // Image modes follow the same pattern offset by 7, giving codes 1 to 5.
        when (mode) {
            // Mode 0 dispatches without logging and serves as the deferred target created by mode
            // 1.
            0 -> receiver.getPresenter().dispatchLinkAction(link, 1)
            1 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).log("event_menu_open_link_in_new_tab_click", "page", if (receiver.isIncognito()) "incognito_mode" else "normal_mode")
                // The event is logged at once, but the link action runs only when runWhenReady
                // invokes the new mode-0 instance.
                BrowserActivity.runWhenReady(receiver, MenuActionRunnable(receiver, link, 0))
            }
            2 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).log("event_menu_open_in_background_tab_click", "page", if (receiver.isIncognito()) "incognito_mode" else "normal_mode")
                receiver.getPresenter().dispatchLinkAction(link, 2)
            }
            3 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                // The incognito action logs only the event name, without the page parameter that
                // the other modes attach.
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).logSimple("event_menu_open_link_in_incognito_click")
                receiver.getPresenter().dispatchLinkAction(link, 3)
            }
            4 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                // Share builds a JSONObject holding the page mode and the link's targetUrl and
                // converts it with toMap inside AppUtils.run, so this event also records the url.
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).logWithParams("event_menu_share_page_click", AppUtils.run { (JSONObject().put("page", if (receiver.isIncognito()) "incognito_mode" else "normal_mode").put("url", link.targetUrl)).toMap() })
                receiver.getPresenter().dispatchLinkAction(link, 4)
            }
            5 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).log("event_menu_copy_url_click", "page", if (receiver.isIncognito()) "incognito_mode" else "normal_mode")
                receiver.getPresenter().dispatchLinkAction(link, 5)
            }
            6 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                // Mode 6 logs the save-image event but calls dispatchLinkAction with code 6.
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).log("event_menu_save_image_click", "page", if (receiver.isIncognito()) "incognito_mode" else "normal_mode")
                receiver.getPresenter().dispatchLinkAction(link, 6)
            }
            // Mode 7 is the deferred target of mode 8 and dispatches image action code 1 without
            // logging.
            7 -> receiver.getPresenter().dispatchImageAction(link, 1)
            8 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).log("event_menu_open_link_in_new_tab_click", "page", if (receiver.isIncognito()) "incognito_mode" else "normal_mode")
                // Like mode 1, this logs the new-tab event now and defers image action 1 to a
                // mode-7 instance.
                BrowserActivity.runWhenReady(receiver, MenuActionRunnable(receiver, link, 7))
            }
            9 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).log("event_menu_open_in_background_tab_click", "page", if (receiver.isIncognito()) "incognito_mode" else "normal_mode")
                receiver.getPresenter().dispatchImageAction(link, 2)
            }
            10 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).logSimple("event_menu_open_link_in_incognito_click")
                receiver.getPresenter().dispatchImageAction(link, 3)
            }
            11 -> {
                val startupPhase = BrowserApp.STARTUP_PHASE
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).logWithParams("event_menu_share_page_click", AppUtils.run { (JSONObject().put("page", if (receiver.isIncognito()) "incognito_mode" else "normal_mode").put("url", link.targetUrl)).toMap() })
                receiver.getPresenter().dispatchImageAction(link, 4)
            }
            else -> {
                // Every mode above 11 lands here, logs the copy-url event and dispatches image
                // action code 5.
                val startupPhase = BrowserApp.STARTUP_PHASE
                ViewUtils.getEventLogger(BrowserIntentFactory.getInstance()).log("event_menu_copy_url_click", "page", if (receiver.isIncognito()) "incognito_mode" else "normal_mode")
                receiver.getPresenter().dispatchImageAction(link, 5)
            }
        }
    }
}
