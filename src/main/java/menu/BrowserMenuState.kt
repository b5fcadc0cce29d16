package menu

import android.app.Activity
import android.content.Intent

/** Opens the bookmark list and the settings list from the browser's main menu. */
class BrowserMenuState(private val activity: Activity) {

    fun openBookmarks(incognito: Boolean) {
        val intent = Intent().setClassName(activity, "$PKG.bookmark.BookmarkActivity")
        intent.putExtra("key_is_incognito", incognito)
        activity.startActivity(intent)
    }

    fun showSettings() {
        activity.startActivity(Intent().setClassName(activity, "$PKG.settings.activity.SettingsListActivity"))
    }

    private companion object {
        const val PKG = "free.proxy.browser.privatbrowser.sites.unblock"
    }
}
