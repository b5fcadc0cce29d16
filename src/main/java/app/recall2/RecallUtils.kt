package app.recall2

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import android.view.Display
import androidx.core.os.bundleOf
import app.prefs.PrefsProvider
import app.recall.RecallHelper
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallContentEntity
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData
import java.util.regex.Pattern
import kotlin.random.Random

object RecallUtils {
    @Suppress("UNCHECKED_CAST")
    val styleList by lazy { ServiceFactory.TEMPLATE_NAMES() as List<String> }
    @Suppress("UNCHECKED_CAST")
    val sceneList by lazy { ServiceFactory.SETTINGS() as List<String> }

    fun extractDollarToken(s: String?): String? {
        if (s == null) return null
        if (!s.contains("$")) return s
        val firstDollarIndex = s.indexOf("$")
        val secondDollarIndex = s.indexOf("$", firstDollarIndex + 1)

        return if (secondDollarIndex >= 0) {
            s.substring(firstDollarIndex + 1, secondDollarIndex)
        } else {
            null
        }
    }

    fun buildRecallIntent(
        context: Context,
        config: ActionConfig,
        entity: RecallContentEntity,
        uiTemplate: String?,
        launchStyle: String?,
        trigger: Int,
        launchCounter: Int,
        scene: String,
        triggerExtra: Parcelable?
    ): Intent {
        val pathSegment = extractDollarToken(entity.regexScene)
        val intent = Intent().setClassName(context, "free.proxy.browser.privatbrowser.sites.unblock.simplify.BrowserCommSimplifyFunActivity").apply {
            val trData = entity.extra
            if (trData != null) {
                val p = Parcel.obtain()
                trData.writeToParcel(p, 0)
                val byteArray = p.marshall()
                p.recycle()
                putExtra("extra_tr_data", byteArray)
            }
            putExtra("key_is_from_recall", true)
            if (entity.extra != null) putExtra("key_content_extra", entity.extra)
            if (triggerExtra != null) putExtra("key_trigger_extra", triggerExtra)
            putExtra("key_function_type", config.functionType)
            putExtra("key_recall_target_activity", config.targetActivity.className)
            putTrackingExtras(this, uiTemplate, launchStyle, trigger, launchCounter, entity, scene)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        return intent
    }

    private fun buildBaseParams(data: RecallData): LinkedHashMap<String, Any?> {
        return LinkedHashMap<String, Any?>().apply {
            put("scene", data.scene)
            put("style", data.uiTemplate)
            put("glb_trigger", data.trigger)
            val fsi = RecallUtils.collectDeviceState(BrowserApp.instance)
            if (fsi != null) put("fsi_env", fsi)
            putEntityFields(this, data.content)
        }
    }

    fun resolveGroup(entity: RecallContentEntity): String {
        val templates = entity.dialogTemplate
        return if (templates.isEmpty()) RecallEntityBuilder.instance.dialogStyle
        else templates.random(Random)
    }

    @Suppress("NAME_SHADOWING")
    fun collectDeviceState(context: BrowserApp): String? {
        val signals = ArrayList<String>()
        try {
            val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val displayState =
                when (dm.getDisplay(Display.DEFAULT_DISPLAY).state) {
                    Display.STATE_ON -> "display_state_on"
                    Display.STATE_ON_SUSPEND -> "display_state_on_suspend"
                    Display.STATE_DOZE -> "display_state_doze"
                    Display.STATE_DOZE_SUSPEND -> "display_state_doze_suspend"
                    Display.STATE_VR -> "display_state_vr"
                    Display.STATE_OFF -> "display_state_off"
                    else -> "display_state_unknown"
                }
            signals.add(displayState)
            signals.add(if (pm.isScreenOn) "power_screen_on" else "power_screen_off")
            signals.add(if (pm.isInteractive) "power_interactive" else "power_not_interactive")
            signals.add(if (km.isDeviceLocked) "keyguard_device_locked" else "keyguard_device_unlocked")
            signals.add(if (km.isDeviceSecure) "keyguard_device_secure" else "keyguard_device_unsecure")
            signals.add(if (km.isKeyguardLocked) "keyguard_locked" else "keyguard_unlocked")
            signals.add(if (km.isKeyguardSecure) "keyguard_secure" else "keyguard_unsecure")
        } catch (e: Throwable) {
            // best effort: keep whatever was collected before the failure
        }
        signals.add("verify_${BrowserApp.instance.isVerified}")
        signals.add("app_env_${RecallHelper.shouldShowRecall(context)}")
        return buildString {
            signals.forEachIndexed { index, value ->
                append(if (index == signals.size - 1) value else "$value|")
            }
        }
    }

    fun isRecallEnabled() = PrefsProvider.of(BrowserApp.instance).preferences("page_recall").getBoolean("recall_key_is_ac_wh_rl", true)

    private fun putEntityFields(map: LinkedHashMap<String, Any?>, entity: RecallContentEntity) {
        if (entity.contentId.length > 0) map["content_group"] =
            entity.contentId
        map["title"] = entity.title
        map["content"] = entity.content
        val iconUrl = entity.iconUrl
        if (!iconUrl.isNullOrEmpty()) {
            map["icon_url"] = iconUrl
        }
        map["content_language"] = entity.language
        map["jump_act"] = entity.action
    }

    private fun putTrackingExtras(
        intent: Intent,
        uiTemplate: String?,
        launchStyle: String?,
        trigger: Int,
        launchCounter: Int,
        entity: RecallContentEntity,
        scene: String
    ) {
        intent.putExtra("key_track_click_in_task_activity", true)
        intent.putExtra("key_report_if_need", true)
        intent.putExtra("n_ck_used", bundleOf().apply {
            putString("style", uiTemplate)
            putString("launch_style", launchStyle)
            putInt("glb_trigger", trigger)
            putInt("launch_counter", launchCounter)
            putString("scene", scene)
            putString("title", entity.title)
            putString("content", entity.content)
            putString("jump_act", entity.action)
            if (entity.contentId.length > 0) putString("content_group", entity.contentId)
            putString("content_language", entity.language)
            if (!entity.iconUrl.isNullOrEmpty()) putString("icon_url", entity.iconUrl)
            putString("present_mod", "notification")
        })
    }

    @Suppress("NAME_SHADOWING")
    fun formatTemplate(context: Context, template: String?, contentExtra: Bundle?): String {
        if (template.isNullOrEmpty()) {
            return ""
        }
        val pattern = Pattern.compile("\\{([a-z_]*)\\}")
        val builder = StringBuffer()
        val matcher = pattern.matcher(template)
        var end = -1
        while (matcher.find()) {
            var group = matcher.group()
            if (group == "{app_label}") {
                group = if (contentExtra == null) ""
                else {
                    val pkg = contentExtra.getString(Intent.EXTRA_PACKAGE_NAME, null)
                    if (!pkg.isNullOrEmpty()) {
                        val pm = BrowserApp.instance.packageManager
                        val appName = try {
                            pm.run { getApplicationInfo(pkg, PackageManager.GET_META_DATA).loadLabel(pm) 
                                    ?: ""
                            }
                        } catch (ex: PackageManager.NameNotFoundException) {
                            ""
                        }
                        appName.toString()
                    } else {
                        ""
                    }
                }
            }
            matcher.appendReplacement(builder, java.util.regex.Matcher.quoteReplacement(group))
            end = matcher.end()
        }
        if (end == -1) {
            builder.append(template)
        } else if (end < template.length) {
            builder.append(template.substring(end))
        }
        return builder.toString()
    }

    fun reportDialogClick(clickType: String, data: RecallData, launchCounter: Int, extra: Map<String, Any?>) {
        val event = buildBaseParams(data).apply {
            put("click_type", clickType)
            put("from_atmc", false)
            put("launch_style", data.launchStyle)
            put("launch_counter", launchCounter)
            put("bk_en", !RecallUtils.isRecallEnabled())
            putAll(extra)
        }
        PrefsProvider.logEvent("event_recall_notification_dialog_click", event)
    }

    fun reportDialogLaunch(scene: String, entity: RecallContentEntity, uiTemplate: String?, launchCounter: Int, trigger: Int) {
        PrefsProvider.logEvent("event_recall_notification_dialog_launch", LinkedHashMap<String, Any?>().apply {
            put("style", uiTemplate)
            put("launch_counter", launchCounter)
            put("scene", scene)
            put("glb_trigger", trigger)
            val fsi = RecallUtils.collectDeviceState(BrowserApp.instance)
            if (fsi != null) put("fsi_env", fsi)
            putEntityFields(this, entity)
        })
    }

    fun reportEvent(eventName: String, data: RecallData, launchCounter: Int, extra: Map<String, Any?>?) {
        val event = buildBaseParams(data).apply {
            put("launch_style", data.launchStyle)
            put("launch_counter", launchCounter)
            put("bk_en", !RecallUtils.isRecallEnabled())
            extra?.let { putAll(it) }
        }
        PrefsProvider.logEvent(eventName, event)
    }

    fun prepareRecallIntent(data: RecallData, launchCounter: Int) {
        val intent = data.intent
        val entity = data.content
        val trigger = data.triggerExtras
        val uiTemplate = data.uiTemplate
        val launchStyle = data.launchStyle
        val fromRemind = data.trigger
        val scene = data.scene
        val config = ActionConfig.fromAction(entity.action) ?: return
        intent.putExtra("key_is_from_recall", true)
        if (entity.extra != null) {
            intent.putExtra("key_content_extra", entity.extra)
        }
        if (trigger != null) {
            intent.putExtra("key_trigger_extra", trigger as Parcelable)
        }
        intent.putExtra("key_function_type", config.functionType)
        intent.putExtra("key_recall_target_activity", config.targetActivity.className)
        putTrackingExtras(intent, uiTemplate, launchStyle, fromRemind, launchCounter, entity, scene)
    }
}
