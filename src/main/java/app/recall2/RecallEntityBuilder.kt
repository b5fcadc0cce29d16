/*
 * Turns notification records from a NotificationRepository into RecallContentEntity objects for a
 * given scene. One process-wide instance is built lazily from the application context, and its
 * init registers a listener on the "scenes" key of the "GlobalAds" preferences. startPrefetch asks
 * the repository, in the background, to refresh if its data has expired. loadRecallContent takes
 * the first record for a scene and passes it to buildRecallContent, which formats the text fields
 * through RecallUtils.formatTemplate and narrows the template and mode lists through
 * TemplateFilter.
 */
package app.recall2

import android.content.Context
import android.os.Bundle
import app.prefs.PrefsProvider
import app.notification.NotificationRepository
import app.recall.PrefChangeListener
import app.recall.TemplateFilter
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallContentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecallEntityBuilder(private val context: Context) {
    companion object {
        /**
         * lazy without a mode synchronizes its first access, so threads that race on the first use
         * still share one instance built on BrowserApp.instance.
         */
        private val instanceLazy: Lazy<RecallEntityBuilder> = lazy { RecallEntityBuilder(BrowserApp.instance) }
        val instance: RecallEntityBuilder by instanceLazy

        /**
         * Hands Java callers the same Lazy, so they can check or delay creation without forcing
         * it.
         */
        @JvmStatic
        fun getInstanceLazy(): Lazy<RecallEntityBuilder> = instanceLazy
    }

    init {
        PrefsProvider.of(context).preferences("GlobalAds").registerKeyListener(
            "scenes",
            PrefChangeListener(1),
        )
    }

    /**
     * The repository is not built until the first prefetch or load.
     */
    val repository by lazy { NotificationRepository(context) }
    /**
     * Preferred style handed to TemplateFilter.filterTemplates for the notification template list.
     */
    val notificationStyle = "notification_160_style1"
    /**
     * Preferred dialog style, and also what RecallUtils.resolveGroup falls back to when an entity
     * has no dialog templates.
     */
    val dialogStyle = "dialogWeather_1"

    fun startPrefetch() {
        // GlobalScope is not tied to any lifecycle, so the refresh runs on the IO dispatcher and
        // startPrefetch returns at once.
        GlobalScope.launch(Dispatchers.IO) {
            repository.refreshIfExpired()
        }
    }

    suspend fun loadRecallContent(scene: String, bundle: Bundle?): RecallContentEntity? =
        fetchRecallContent(scene, bundle)

    private suspend fun fetchRecallContent(scene: String, bundle: Bundle?): RecallContentEntity? {
        // Only the first record for the scene is used; a null or empty result gives null.
        val notificationInfo = repository.getNotificationsByScene(scene)?.firstOrNull()
        return if (notificationInfo != null) {
            buildRecallContent(notificationInfo, scene, bundle)
        } else {
            null
        }
    }

    /**
     * regexScene is stored unchanged, an empty iconUrl becomes null, and extra is always null on
     * this path.
     */
    fun buildRecallContent(notificationInfo: NotificationInfo, regexScene: String, bundle: Bundle?) =
        RecallContentEntity(
            contentId = notificationInfo.contentId,
            title = RecallUtils.formatTemplate(context, notificationInfo.title, bundle),
            content = RecallUtils.formatTemplate(context, notificationInfo.content, bundle),
            positive = RecallUtils.formatTemplate(context, notificationInfo.positiveBtn, bundle),
            negative = RecallUtils.formatTemplate(context, notificationInfo.negativeBtn, bundle),
            iconUrl = notificationInfo.iconUrl.takeIf { !it.isNullOrEmpty() },
            notificationTemplate = TemplateFilter.filterTemplates(notificationStyle, notificationInfo.notificationTemplate),
            dialogTemplate = TemplateFilter.filterTemplatesOrDefault(dialogStyle, notificationInfo.dialogTemplate),
            mode = TemplateFilter.filterModes(notificationInfo.mode),
            action = notificationInfo.action,
            language = notificationInfo.language,
            regexScene = regexScene,
            extra = null,
        )
}
