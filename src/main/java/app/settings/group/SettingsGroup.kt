/*
 * Builds and drives one of three settings pages chosen by type: 0 is the advanced page, 1 the
 * display page, and any other value the privacy page. getItems reads current values from the
 * PreferenceStore into switch and click items. onToggle writes a switch's new state back under its
 * preference key, mostly with an analytics event. onChoiceClicked opens single-choice dialogs on
 * the advanced page or clears the WebView cache on the privacy page. The preference strings in
 * getItems have to match those in the two handlers, because an unmatched key is ignored without
 * error.
 */
package app.settings.group

import android.webkit.WebView
import app.model.SerializableModel
import app.model.SettingClickItem
import app.model.SettingSwitchItem
import preference.PreferenceStore
import pages.SettingsPage
import app.prefs.PrefsProvider
import app.settings.RenderingMode
import app.settings.TextEncodings
import app.settings.UrlContent
import app.telemetry.device.DeviceUtils
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.SettingsGroupActivity
import settings.dialog.SingleChoiceInputDialog
import settings.dialog.SingleChoiceItem

class SettingsGroup(
        private val activity: SettingsGroupActivity,
        private val settings: PreferenceStore,
        private val type: Int
) : SettingsPage {

    /**
     * Looks up the string through the activity's current resources at call time.
     */
    private fun getString(resId: Int) = activity.resources.getString(resId)

    /**
     * Relies on the order of url_content_choice_items: Domain, FullUrl and HomePage read indices
     * 0, 1 and 2, so the array needs at least three entries. The when covers every enum value, so
     * a new UrlContent value will not compile until it gets a branch here.
     */
    private fun getUrlContentLabel(value: UrlContent): String {
        val array = activity.resources.getStringArray(R.array.url_content_choice_items)

        return when (value) {
            UrlContent.Domain -> array[0]
            UrlContent.FullUrl -> array[1]
            UrlContent.HomePage -> array[2]
        }
    }

    /**
     * The same label serves as the dialog option, as the item's shown content and as the analytics
     * value. Because the when is exhaustive, a new RenderingMode needs a string resource here.
     */
    private fun getRenderingModeLabel(value: RenderingMode): String {
        val resourceId = when (value) {
            RenderingMode.Color -> R.string.settings_rendering_mode_choice_color
            RenderingMode.Inverted -> R.string.settings_rendering_mode_choice_inverted
            RenderingMode.Grayscale -> R.string.settings_rendering_mode_choice_grayscale
            RenderingMode.Inverted_GRAYSCALE -> R.string.settings_rendering_mode_choice_invertedgrayscale
            RenderingMode.NORMAL -> R.string.settings_rendering_mode_choice_normal
        }

        return getString(resourceId)
    }

    /**
     * Values are read from the store when this is called, so changes made later only appear after
     * the items are built again.
     */
    override fun getItems(): List<SerializableModel> = when (type) {
        0 -> {
            // The text encoding item shows the stored encoding name as it is, while rendering mode
            // and URL contents show translated labels. The three click items are handled by
            // onChoiceClicked.
            val list = arrayOf(
                    SettingSwitchItem(R.string.allow_sites_to_open_new_windows, "allow_new_window", getString(R.string.supported), settings.allowNewWindow),
                    SettingSwitchItem(R.string.pref_allowcookies, "allow_cookies", getString(R.string.supported), settings.allowCookies),
                    SettingSwitchItem(R.string.allow_cookies_in_incognito_mode, "incognito_cookies", null, settings.incognitoCookies),
                    SettingSwitchItem(R.string.restore_open_tabs_on_startup, "restore_tabs", null, settings.restoreTabs),
                    SettingClickItem("text_encoding", R.string.text_encoding, settings.textEncoding),
                    SettingClickItem("rendering_mode", R.string.rendering_mode, getRenderingModeLabel(settings.renderingMode)),
                    SettingClickItem("url_contents", R.string.url_contents, getUrlContentLabel(settings.urlContent))
            )
            list.asList()
        }
        1 -> {
            val list = arrayOf(
                    SettingSwitchItem(R.string.use_full_screen_mode, "fullscreen", null, settings.fullscreen),
                    SettingSwitchItem(R.string.use_wide_viewport, "wideViewPort", getString(R.string.supported), settings.wideViewPort),
                    SettingSwitchItem(R.string.load_pages_in_overview_mode, "overViewMode", getString(R.string.supported), settings.overViewMode),
                    SettingSwitchItem(R.string.enable_text_reflow, "text_reflow", null, settings.textReflow)
            )
            list.asList()
        }
        else -> {
            // The explicit element type keeps the array typed as SerializableModel, since it mixes
            // switch items with the clear_cache click item. The header switch's subtitle names the
            // headers literally.
            val list = arrayOf<SerializableModel>(
                    SettingSwitchItem(R.string.location, "location", null, settings.location),
                    SettingSwitchItem(R.string.third_party, "third_party", null, settings.thirdParty),
                    SettingSwitchItem(R.string.clear_cache_exit, "clear_cache_exit", null, settings.clearCacheExit),
                    SettingSwitchItem(R.string.clear_history_exit, "clear_history_exit", null, settings.clearHistoryExit),
                    SettingSwitchItem(R.string.clear_cookies_exit, "clear_cookies_exit", null, settings.clearCookiesExit),
                    SettingSwitchItem(R.string.clear_webstorage_exit, "clear_webstorage_exit", null, settings.clearWebStorageExit),
                    SettingSwitchItem(R.string.do_not_track, "do_not_track", null, settings.doNotTrack),
                    SettingSwitchItem(R.string.webrtc_support, "webrtc_support", null, settings.webRtcSupport),
                    SettingSwitchItem(R.string.remove_identifying_headers, "remove_identifying_headers", "X-Requested-With, X-Wap-Profile", settings.removeIdentifyingHeaders),
                    SettingClickItem("clear_cache", R.string.settings_clear_webcache_title)
            )

            list.asList()
        }
    }

    /**
     * Sends one page-shown event per page, split by type the same way as getItems.
     */
    override fun onPageShown() {
        when (type) {
            0 -> PrefsProvider.trackEvent("event_advanced_settings_page_show")
            1 -> PrefsProvider.trackEvent("event_display_settings_page_show")
            else -> PrefsProvider.trackEvent("event_privacy_settings_page_show")
        }
    }

    /**
     * item.isChecked already holds the new state, so each branch copies it into the store
     * unchanged.
     */
    override fun onToggle(item: SettingSwitchItem, callback: () -> Unit) {
        when (type) {
            0 -> {
                // For example, switching a row on sends state "open", and switching it off sends
                // "close".
                val params = hashMapOf("state" to if (item.isChecked) "open" else "close")
                when (item.preference) {
                    "incognito_cookies" -> {
                        PrefsProvider.trackEvent("event_enable_cookies_in_incognito_mode_click", params)
                        settings.incognitoCookies = item.isChecked
                    }
                    "allow_cookies" -> {
                        PrefsProvider.trackEvent("event_enable_cookies_click", params)
                        settings.allowCookies = item.isChecked
                    }
                    "allow_new_window" -> {
                        PrefsProvider.trackEvent("event_allow_sites_to_open_new_windows_click", params)
                        settings.allowNewWindow = item.isChecked
                    }
                    "restore_tabs" -> settings.restoreTabs = item.isChecked
                }
                // Runs whether or not the key matched a branch, so the caller is always told the
                // toggle finished.
                callback()
            }
            1 -> {
                val params = hashMapOf("state" to if (item.isChecked) "open" else "close")
                // Several keys here, such as drawer tabs, black status bar and swap drawers, come
                // from no item that getItems builds for this page. They act only if such an item
                // reaches this handler.
                when (item.preference) {
                    "cb_drawertabs" -> {
                        PrefsProvider.trackEvent("event_show_tabs_in_navigation_drawer_click", params)
                        settings.drawerTabs = item.isChecked
                    }
                    "black_status_bar" -> settings.blackStatusBar = item.isChecked
                    "overViewMode" -> {
                        PrefsProvider.trackEvent("event_load_pages_in_overview_mode_click", params)
                        settings.overViewMode = item.isChecked
                    }
                    "text_reflow" -> {
                        PrefsProvider.trackEvent("event_enable_text_reflow_click", params)
                        settings.textReflow = item.isChecked
                    }
                    "wideViewPort" -> {
                        PrefsProvider.trackEvent("event_use_wide_viewport_click", params)
                        settings.wideViewPort = item.isChecked
                    }
                    "cb_swapdrawers" -> settings.swapDrawers = item.isChecked
                    "fullscreen" -> {
                        PrefsProvider.trackEvent("event_use_full_screen_mode_click", params)
                        settings.fullscreen = item.isChecked
                    }
                    "fullScreenOption" -> {
                        PrefsProvider.trackEvent("event_hide_status_bar_while_browsing_click", params)
                        settings.fullScreenOption = item.isChecked
                    }
                }
                callback()
            }
            else -> {
                // The location, header, and password keys are stored without an event; the others
                // log one with this state parameter.
                val params = hashMapOf("state" to if (item.isChecked) "open" else "close")
                when (item.preference) {
                    "location" -> settings.location = item.isChecked
                    "third_party" -> {
                        PrefsProvider.trackEvent("event_block_third_party_cookies_click", params)
                        settings.thirdParty = item.isChecked
                    }
                    "clear_cache_exit" -> {
                        PrefsProvider.trackEvent("event_clear_cache_on_exit_click", params)
                        settings.clearCacheExit = item.isChecked
                    }
                    "clear_history_exit" -> {
                        PrefsProvider.trackEvent("event_clear_history_on_exit_click", params)
                        settings.clearHistoryExit = item.isChecked
                    }
                    "clear_cookies_exit" -> {
                        PrefsProvider.trackEvent("event_clear_cookies_on_exit_click", params)
                        settings.clearCookiesExit = item.isChecked
                    }
                    "clear_webstorage_exit" -> {
                        PrefsProvider.trackEvent("event_clear_network_storage_on_exit_click", params)
                        settings.clearWebStorageExit = item.isChecked
                    }
                    "do_not_track" -> {
                        PrefsProvider.trackEvent("event_enable_webrtc_support_click", params)
                        settings.doNotTrack = item.isChecked
                    }
                    "webrtc_support" -> {
                        PrefsProvider.trackEvent("event_request_dont_track_click", params)
                        settings.webRtcSupport = item.isChecked
                    }
                    "remove_identifying_headers" -> settings.removeIdentifyingHeaders = item.isChecked
                    "password" -> settings.password = item.isChecked
                }
                // As on the other pages, this runs after the write, or directly when the key was
                // not recognised.
                callback()
            }
        }
    }

    /**
     * The callback is never run here directly; on the advanced page it runs only from a dialog's
     * result lambda after the user picks. The display page and the clear_cache action never call
     * it.
     */
    override fun onChoiceClicked(item: SettingClickItem, callback: () -> Unit) {
        when (type) {
            0 -> {
                when (item.preference) {
                    "rendering_mode" -> {
                        // Options follow the enum's declaration order, and the current mode is
                        // pre-checked. onResult indexes values() with the same order, so the
                        // dialog index maps straight back to the enum.
                        val list = RenderingMode.values().map { SingleChoiceItem(getRenderingModeLabel(it), it == settings.renderingMode) }
                        val title = getString(R.string.rendering_mode)
                        // The second parameter, the option text, is ignored; the chosen value
                        // comes only from the index.
                        val onResult = { which: Int, _: String ->
                            val value = RenderingMode.values()[which]
                            item.content = getRenderingModeLabel(value)
                            settings.renderingMode = value
                            val params = hashMapOf("choose" to getRenderingModeLabel(value))
                            PrefsProvider.trackEvent("event_rendering_mode_click", params)
                            callback()
                        }
                        // ensure that the Activity has not been destroyed before showing the dialog.
                        if (DeviceUtils.isActivityAlive(activity)) {
                            // When the activity is no longer alive, no dialog appears and nothing
                            // is stored or reported.
                            SingleChoiceInputDialog(activity, title, onResult = onResult, items = list).show()
                        }
                    }
                    "url_contents" -> {
                        // Same pattern as rendering mode: enum order gives the dialog order, and
                        // the stored value is pre-checked.
                        val list = UrlContent.values().map { SingleChoiceItem(getUrlContentLabel(it), it == settings.urlContent) }
                        val title = activity.getString(R.string.url_contents)
                        val onResult = { which: Int, _: String ->
                            val value = UrlContent.values()[which]
                            item.content = getUrlContentLabel(value)
                            settings.urlContent = value
                            val params = hashMapOf("choose" to getUrlContentLabel(value))
                            PrefsProvider.trackEvent("event_url_box_content_click", params)
                            callback()
                        }
                        // ensure that the Activity has not been destroyed before showing the dialog.
                        if (DeviceUtils.isActivityAlive(activity)) {
                            SingleChoiceInputDialog(activity, title, onResult = onResult, items = list).show()
                        }
                    }
                    "text_encoding" -> {
                        val options = TextEncodings.getNames()
                        // If the stored name is not among the known encodings, indexOf gives -1,
                        // so no option starts checked.
                        val indexToCheck = options.indexOf(settings.textEncoding)
                        // Inside this lambda, item is the encoding name and shadows the outer
                        // SettingClickItem; onResult below uses the outer one again.
                        val list = options.mapIndexed { i, item -> SingleChoiceItem(item, i == indexToCheck) }
                        val title = activity.getString(R.string.text_encoding)
                        // The index reads the same options list the dialog was built from, so the
                        // name stored, shown and reported is the one the user saw.
                        val onResult = { which: Int, _: String ->
                            val name = options[which]
                            item.content = name
                            settings.textEncoding = options[which]
                            val params = hashMapOf("choose" to name)
                            PrefsProvider.trackEvent("event_text_encoding_click", params)
                            callback()
                        }
                        // ensure that the Activity has not been destroyed before showing the dialog.
                        if (DeviceUtils.isActivityAlive(activity)) {
                            SingleChoiceInputDialog(activity, title, onResult = onResult, items = list).show()
                        }
                    }
                }
            }
            // The display page has only switch items, so no click reaches here with work to do.
            1 -> {
                /**
                 * Nothing to do here!
                 */
            }
            else -> {
                // clear_cache stores nothing; it only acts and confirms with a toast.
                if (item.preference == "clear_cache") {
                    PrefsProvider.trackEvent("event_clear_cache_click")
                    // A throwaway WebView exists only to reach clearCache. The WebView cache is
                    // shared by the application, so clearing it through this view empties it for
                    // every WebView, and passing true removes disk files as well.
                    val webView = WebView(activity)
                    webView.clearCache(true)
                    // Destroys the temporary view at once, since it is never attached to any
                    // layout.
                    webView.destroy()
                    android.widget.Toast.makeText(activity, R.string.settings_clear_webcache_toast_text, android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }

    }
}
