/*
 * Adapts one target object to three callback interfaces. Each method casts target to the type its
 * callback needs, so an instance only works for the callback that matches what it wraps.
 */
package app.browser.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.palette.graphics.Palette
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabActivity
import permissions.PermissionResultListener

class MultiCallback(
    private val target: Any
) : ActivityResultCallback<ActivityResult>, Palette.PaletteAsyncListener,
    PermissionResultListener {

    override fun onActivityResult(result: ActivityResult) {
        TabActivity.onBackClick(target as TabActivity)
    }

    override fun onGenerated(palette: Palette?) {
        ThemeHelper.applyPalette(target as ThemeHelper, palette)
    }

    override fun onPermissionResult(
        grantedList: java.util.ArrayList<*>?,
        deniedList: java.util.ArrayList<*>?,
        allGranted: Boolean
    ) {
        // Only the all-granted flag is passed on. The granted and denied lists are ignored.
        @Suppress("UNCHECKED_CAST")
        val onGrant = target as (Boolean) -> Unit
        onGrant(allGranted)
    }
}
