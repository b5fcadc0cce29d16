/*
 * Turns notification data into recall entities and saves them. toRecallEntity cleans a
 * NotificationInfo into a RecallContentEntity. deliverRecall wraps that entity with its handler,
 * intent and launch style into RecallData and saves it on the main dispatcher. shouldShowRecall
 * gates display on a filter flag that refreshFilter updates and on whether the app's process is in
 * the foreground.
 */
package app.recall

import androidx.appcompat.app.AppCompatActivity
import app.prefs.PrefsProvider
import app.recall2.LaunchStyle
import app.recall2.RecallUtils
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallContentEntity
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RecallHelper {

    /**
     * Read by shouldShowRecall; only refreshFilter writes it.
     */
    private var filterEnabled = true

    /**
     * Ignores every key except key_fsi_app_env_filter, so any changed preference key can be passed
     * in.
     */
    fun refreshFilter(key: String) {
        if ("key_fsi_app_env_filter" == key) {
            val flags = PrefsProvider.getInstance(BrowserApp.instance).getPreferences("page_recall").getInt("key_fsi_app_env_filter", 0)
            // The mask is 0, so the filter always ends up enabled
            filterEnabled = (flags and 0) == 0
        }
    }

    fun shouldShowRecall(app: BrowserApp): Boolean {
        if (!filterEnabled) {
            return false
        }
        val am = BrowserApp.instance.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        // Returns true unless the app's own process is listed with foreground importance; a null
        // process list also gives true, since null != true.
        return am.runningAppProcesses?.any { it.processName == BrowserApp.instance.packageName && it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } != true
    }

    suspend fun deliverRecall(
        content: RecallContentEntity,
        source: String,
        trigger: String?,
        activity: AppCompatActivity
    ) {
        // Nothing is built or saved when no handler is configured for the content's action.
        val handler = RecallLocator.actionConfig(content.action) ?: return
        val scene = content.regexScene
        val launchStyle = LaunchStyle(source, trigger, null)
        // The list holds the single value 3; its first element goes into RecallData, and the same
        // list is passed to the save task.
        val mode = mutableListOf(3)
        val intent = RecallUtils.buildRecallIntent(activity, handler, content, source, launchStyle.getChannels(), 9, 0, scene, null)
        val recallData = RecallData(handler.id, scene, content, intent, handler.action.key, null, source, mode.first(), launchStyle.getChannels(), 1)

        // The save task runs on the main dispatcher. The caller stays suspended until it finishes.
        withContext(Dispatchers.Main) {
            RecallDataSaveCoroutine(
                activity,
                recallData,
                launchStyle,
                handler,
                mode
            )
        }
    }

    fun toRecallEntity(item: NotificationInfo?, activity: AppCompatActivity): RecallContentEntity? {
        if (item == null) {
            return null
        }
        // Items without an extractable dollar token in their scene never become entities.
        val scene = RecallUtils.extractDollarToken(item.scene) ?: return null

        val notificationId = item.contentId
        val notificationTitle = RecallUtils.formatTemplate(activity, item.title, null)
        val notificationContent = RecallUtils.formatTemplate(activity, item.content, null)
        val dialogRetainButton = RecallUtils.formatTemplate(activity, item.positiveBtn, null)
        val dialogRejectButton = RecallUtils.formatTemplate(activity, item.negativeBtn, null)
        // Null or empty icon URLs become null.
        val iconUrl = item.iconUrl.takeIf { !it.isNullOrEmpty() }
        val notificationPosition = TemplateFilter.filterTemplates(null, item.notificationTemplate)
        // Unlike the notification templates, dialog templates fall back to a list holding the
        // empty string when none survive filtering.
        val dialogTemplate = TemplateFilter.filterTemplatesOrDefault("", item.dialogTemplate)
        val cancel = TemplateFilter.filterModes(item.mode)
        val action = item.action
        return RecallContentEntity(
            contentId = notificationId,
            title = notificationTitle,
            content = notificationContent,
            positive = dialogRetainButton,
            negative = dialogRejectButton,
            iconUrl = iconUrl,
            notificationTemplate = notificationPosition,
            dialogTemplate = dialogTemplate,
            mode = cancel,
            action = action,
            language = item.language,
            regexScene = scene,
            extra = null,
        )
    }

}
