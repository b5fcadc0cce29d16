package app.recall

import androidx.appcompat.app.AppCompatActivity
import app.core.AppProvider
import app.device.NetworkUtils
import app.prefs.PrefsProvider
import app.recall2.LaunchStyle
import app.recall2.RecallUtils
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallContentEntity
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the recall filter flag and converts notification payloads into recall entities to deliver.
 */
object RecallHelper {

    private var filterEnabled = true

    fun refreshFilter(key: String) {
        if ("key_fsi_app_env_filter" == key) {
            val flags = PrefsProvider.getInstance(AppProvider.get()).getPreferences("page_recall").getInt("key_fsi_app_env_filter", 0)
            // The mask is 0, so the filter always ends up enabled
            filterEnabled = (flags and 0) == 0
        }
    }

    /**
     * The app argument is not read. Recall is shown only while the filter flag is on and the app
     * is not in the foreground.
     */
    fun shouldShowRecall(app: BrowserApp): Boolean {
        if (!filterEnabled) {
            return false
        }
        return !AppProvider.get().isForeground()
    }

    /**
     * Returns without delivering if no handler matches the content action or the launch style has
     * no handle type.
     */
    suspend fun deliverRecall(
        content: RecallContentEntity,
        source: String,
        trigger: String,
        activity: AppCompatActivity
    ) {
        val handler = NetworkUtils.getHandlerFor(content.action) ?: return
        val recallId = content.recall_id
        val launchStyle = LaunchStyle(source, null, trigger)
        // A single-item list holding mode 3. The same list goes to the save task, and its first
        // item goes into the recall data.
        val mode = mutableListOf(3)
        val handleType = launchStyle.handleType ?: return
        val intent = RecallUtils.buildRecallIntent(activity, handler, content, handleType, launchStyle.funnelId, 9, 0, recallId, null)
        val recallData = RecallData(handler.key, recallId, content, intent, handler.config.value, null, source, mode.first(), launchStyle.funnelId, 1)

        // The save task is built and run on the main dispatcher. The caller stays suspended until
        // it finishes.
        withContext(Dispatchers.Main) {
            val saveTask = RecallDataSaveCoroutine(
                activity,
                recallData,
                launchStyle,
                handler,
                mode
            )
            saveTask.run()
        }
    }

    /**
     * Returns null for a missing item or when no dollar token can be extracted from its scene.
     */
    fun toRecallEntity(item: NotificationInfo?, activity: AppCompatActivity): RecallContentEntity? {
        if (item == null) {
            return null
        }
        val scene = RecallUtils.extractDollarToken(item.scene) ?: return null

        val notificationId = item.contentId
        val notificationTitle = RecallUtils.formatTemplate(activity, item.title, null)
        val notificationContent = RecallUtils.formatTemplate(activity, item.content, null)
        val dialogRetainButton = RecallUtils.formatTemplate(activity, item.positiveBtn, null)
        val dialogRejectButton = RecallUtils.formatTemplate(activity, item.negativeBtn, null)
        // An empty icon URL is stored as null.
        val iconUrl = item.iconUrl.takeIf { !it.isNullOrEmpty() }
        // With a null default, this list can be empty when no template is a known scene.
        val notificationPosition = TemplateFilter.filterTemplates(null, item.notificationTemplate)
        val dialogTemplate = TemplateFilter.filterTemplatesOrDefault("", item.dialogTemplate)
        val cancel = TemplateFilter.filterModes(item.mode)
        val action = item.action
        return RecallContentEntity(
            recall_id = notificationId,
            notification_title = notificationTitle,
            notification_content = notificationContent,
            dialog_retain_button = dialogRetainButton,
            dialog_reject_button = dialogRejectButton,
            icon_url = iconUrl,
            notification_position = notificationPosition,
            dialog_template = dialogTemplate,
            mode = cancel,
            action = action,
            language = item.language,
            regexScene = scene,
            null,
        )
    }

}
