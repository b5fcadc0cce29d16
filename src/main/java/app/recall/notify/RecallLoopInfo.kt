/*
 * Tracks one repeating recall notification loop: the shared builder, the data it displays, how
 * many times it has fired and which ids it has posted. On the first trigger, processRecall only
 * binds the notification id and builds views from the existing data. On later triggers, stored
 * config values decide whether it swaps in a different matching content entry or UI template,
 * reloads the icon and rebuilds the views. Callers run processRecall before building, then
 * recordNotifyId and incrementTriggerCount, which moves shouldShow, getEventName and
 * isCountExceeded onto their later-trigger behaviour.
 */
package app.recall.notify

import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.recall.RecallLocator
import coil.ImageLoader
import coil.request.ImageRequest
import app.notification.remote.RemoteViewFactory
import app.notification.NotificationType
import app.prefs.PrefsProvider
import app.recall2.ActionConfig
import app.recall2.RecallUtils
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData

class RecallLoopInfo(
    val builder: NotificationCompat.Builder,
    val launchCounter: Int,
    private var type: NotificationType,
    private val countLimit: Int,
    private var drawable: Drawable?,
    private val regexScene: String,
    val data: RecallData,
) {
    /**
     * Used as the prefix of the group key, so notification id 42 goes into group "heartfit_42".
     */
    val channelId: String = "heartfit"
    /**
     * Starts at 1, so "== 1" means the first trigger; with countLimit 3 the loop counts as
     * exceeded once this reaches 4, after three notifications.
     */
    private var triggerCount: Int = 1
    /**
     * Only read by hasShownId; insertion order is kept but never used here.
     */
    private val shownIds: MutableSet<Int> = LinkedHashSet()
    var lastNotifyId: Int = -1
        private set
    /**
     * Templates already shown: seeded with the initial template on the first trigger and grown by
     * style mode 3, so that mode does not repeat a template while unused ones remain.
     */
    private val handledContents: MutableSet<String> = mutableSetOf()
    /**
     * Null until the first later trigger that changes content or style loads it; after that it is
     * reused, and content mode 3 shrinks it.
     */
    private var pendingInfos: MutableList<NotificationInfo>? = null

    private fun updateViews(notifyId: Int) {
        // The request code is the notification id, so each posted notification gets its own
        // PendingIntent instead of sharing one.
        val flags = if (Build.VERSION.SDK_INT >= 31) 67108864 or 134217728 else 134217728
        val browserIntentFactory = BrowserApp.instance
        val pendingIntent = PendingIntent.getActivity(browserIntentFactory, notifyId, this.data.intent, flags)
        this.builder.setContentIntent(pendingIntent)
        val remoteViews =
            RemoteViewFactory(0).getRemoteView(
                this.data.uiTemplate,
                this.data,
                this.launchCounter,
                this.drawable,
                notifyId,
            )
        val remoteViews2 =
            RemoteViewFactory(1).getRemoteView(
                this.data.uiTemplate,
                this.data,
                this.launchCounter,
                this.drawable,
                notifyId,
            )
        // On API 31 and above, factory variant 1 is the collapsed view and variant 0 the expanded
        // one; below that, only variant 0 is used; heads-up always uses variant 0.
        if (Build.VERSION.SDK_INT >= 31) {
            this.builder.setContent(remoteViews2)
            this.builder.setCustomContentView(remoteViews2)
            this.builder.setCustomBigContentView(remoteViews)
        } else {
            this.builder.setContent(remoteViews)
            this.builder.setCustomContentView(remoteViews)
        }
        this.builder.setCustomHeadsUpContentView(remoteViews)
    }

    fun shouldShow(context: Context): Boolean {
        // The first trigger always alerts; later ones alert only when the stored value is 1, and
        // the default of 2 means no alert when it is unset.
        return if (this.triggerCount == 1) {
            true
        } else {
            val prefs = PrefsProvider.get(context).prefs("page_recall")
            prefs.getInt("rc_ntf_media_us_config", 2) == 1
        }
    }

    suspend fun processRecall(context: Context, notificationId: Int, imageLoader: ImageLoader) {
        val prefs = PrefsProvider.get(context).prefs("page_recall")
        val contentAction = prefs.getInt("rc_ntf_content_config", 1)
        val contentActionType = contentAction
        val prefs2 = PrefsProvider.get(context).prefs("page_recall")
        val styleAction = prefs2.getInt("rc_ntf_style_config", 1)
        val styleActionType = styleAction
        // Each posted id gets its own group, so successive notifications of a loop are not bundled
        // together.
        this.builder.setGroup("${this.channelId}_${notificationId}")
        // The first trigger keeps the content it was created with and only records its template as
        // used.
        if (this.triggerCount == 1) {
            this.handledContents.add(this.data.uiTemplate)
            this.data.intent.putExtra("key_notify_id", notificationId)
            updateViews(notificationId)
            return
        }
        // With both configs at their default of 1, later triggers change neither content nor
        // template, so the builder keeps its existing intent and views.
        if (contentActionType == 1 && styleActionType == 1) {
            return
        }
        if (this.pendingInfos == null) {
            val notifications = RecallLocator.contentSource().repository.loadNotifications()
            val filteredList = ArrayList<NotificationInfo>()
            // Candidates share this loop's scene, differ from the content being shown when the
            // list is first loaded, and have an action known to ActionConfig.
            notifications.forEach { notification ->
                val isMatch = notification.scene == this.regexScene &&
                        notification.contentId != this.data.content.contentId &&
                        ActionConfig.actions().containsKey(notification.action)
                if (isMatch) {
                    filteredList.add(notification)
                }
            }
            this.pendingInfos = filteredList.toMutableList()
        }
        val pendingInfos = this.pendingInfos ?: return
        // 2 picks a random entry, 3 also drops it so it is not picked again
        if (contentActionType == 2 || contentActionType == 3) {
            // An empty candidate list leaves the current content, type and icon unchanged.
            val selectedItem = pendingInfos.randomOrNull()
            if (selectedItem != null) {
                if (contentActionType == 3) {
                    pendingInfos.remove(selectedItem)
                }
                val recallEntityBuilder = RecallLocator.contentSource()
                this.data.content = recallEntityBuilder.buildRecallContent(
                    selectedItem,
                    this.regexScene,
                    this.data.triggerExtras,
                )
                val actionConfig = RecallLocator.actionConfig(this.data.content.action)
                // When the new action has no config, the previous type and icon are kept.
                this.data.type = actionConfig?.id ?: this.data.type
                this.data.icon = actionConfig?.action?.key ?: this.data.icon
                this.type = this.data.type
                loadDrawable(context, imageLoader)
            }
        }
        // 2 picks a random template, 3 also avoids templates already used
        if (styleActionType == 2 || styleActionType == 3) {
            // For example, with templates [A, B, C] and A already used, mode 3 picks from [B, C];
            // if every template is used, the current uiTemplate is kept and re-added to the set,
            // which changes nothing.
            val mutableTags = this.data.content.notificationTemplate.toMutableList()
            val disabledTags = this.handledContents
            if (styleActionType == 3) {
                mutableTags.removeAll(disabledTags)
            }
            val selectedTag = mutableTags.randomOrNull() ?: this.data.uiTemplate
            if (styleActionType == 3) {
                disabledTags.add(selectedTag)
            }
            this.data.uiTemplate = selectedTag
        }
        RecallUtils.prepareRecallIntent(this.data, this.launchCounter)
        // Added after prepareRecallIntent so that the id is present on the intent this
        // notification opens.
        this.data.intent.putExtra("key_notify_id", notificationId)
        updateViews(notificationId)
    }

    fun hasShownId(notifyId: Int): Boolean {
        return this.shownIds.contains(notifyId)
    }

    fun isCountExceeded(): Boolean {
        return this.triggerCount > this.countLimit
    }

    fun incrementTriggerCount() {
        this.triggerCount++
    }

    fun getEventName(): String {
        return if (this.triggerCount == 1) {
            "event_recall_notification_dialog_show"
        } else {
            "event_recall_notification_dialog_show_$triggerCount"
        }
    }

    fun recordNotifyId(notifyId: Int) {
        this.shownIds.add(notifyId)
        this.lastNotifyId = notifyId
    }

    /**
     * Replaces the drawable with the content's remote icon; if the load yields no drawable, it
     * falls back to the resource in data.icon, which processRecall may have just updated.
     */
    private suspend fun loadDrawable(context: Context, imageLoader: ImageLoader) {
        val imageUrl = this.data.content.iconUrl
        val imageRequest = ImageRequest.Builder(context).data(imageUrl).allowHardware(false).build()
        System.currentTimeMillis()
        val result = imageLoader.execute(imageRequest)
        val fetchedDrawable = result.drawable
        System.currentTimeMillis()
        this.drawable = if (fetchedDrawable != null) {
            fetchedDrawable
        } else {
            ContextCompat.getDrawable(context, this.data.icon)
        }
    }

    override fun toString(): String {
        // Leaves out triggerCount, shownIds and the other loop-progress fields.
        return "LoopInfo(builder=${this.builder}, launchCounter=${this.launchCounter}, type=${this.type}, channelId=${this.channelId}, notificationCountEveryTrigger=${this.countLimit}, drawable=${this.drawable}, regexScene=${this.regexScene}, data=${this.data})"
    }

    /**
     * Covers the same fields as equals; type and drawable can be reassigned by processRecall, so
     * the result can change during the loop's lifetime.
     */
    override fun hashCode(): Int {
        var result = this.builder.hashCode()
        result = result * 31 + this.launchCounter
        result = result * 31 + this.type.hashCode()
        result = result * 31 + this.channelId.hashCode()
        result = result * 31 + this.countLimit
        result = result * 31 + (this.drawable?.hashCode() ?: 0)
        result = result * 31 + this.regexScene.hashCode()
        result = result * 31 + this.data.hashCode()
        return result
    }

    /**
     * Ignores trigger count, shown ids, handled templates and pending candidates, so two loops at
     * different stages with equal fields compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecallLoopInfo) {
            return false
        }
        if (this.builder != other.builder) {
            return false
        }
        if (this.launchCounter != other.launchCounter) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.channelId != other.channelId) {
            return false
        }
        if (this.countLimit != other.countLimit) {
            return false
        }
        if (this.drawable != other.drawable) {
            return false
        }
        if (this.regexScene != other.regexScene) {
            return false
        }
        if (this.data != other.data) {
            return false
        }
        return true
    }
}
