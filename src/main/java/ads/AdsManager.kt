package ads

import android.content.Context
import app.prefs.PrefsProvider

/**
 * Start-up housekeeping of the ad configuration (AdInitCoroutine): once the configuration is kept
 * in the prefs centre (page "page_midevex", key "config"), the legacy file midevex.bin that
 * ads.core.AdsManager reads otherwise is no longer needed and is deleted.
 */
object AdsManager {
    @JvmStatic
    fun should_delete_ad_file(context: Context) {
        if (PrefsProvider.getInstance(context).getPreferences("page_midevex").contains("config")) {
            context.getFileStreamPath("midevex.bin").delete()
        }
    }
}
