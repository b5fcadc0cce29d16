/*
 * Dispatches a tap from a settings screen to the matching action, using the integer kind fixed at
 * construction to decide how to read both the receiver and the tapped item. Kinds 0 and 1 forward
 * item and switch taps to static handlers on SettingsGroupActivity, and kind 2 does nothing. Any
 * other kind treats the tap as a group on SettingsListActivity and branches on the group's
 * preference key. Depending on the key, it shows a device report, opens another screen or a
 * dialog, or logs an event and then opens SettingsGroupActivity for that group.
 */
package free.proxy.browser.privatbrowser.sites.unblock.settings.activity

import advertising.AdIdProvider
import ads.EventTracker
import policy.Analytics
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.AppUtils
import app.core.PreferenceStore
import app.model.SettingAboutItem
import app.model.SettingClickItem
import app.model.SettingGroup
import app.model.SettingSwitchItem
import app.telemetry.device.DeviceUtils
import attribution.AttributeHelper
import com.google.android.play.core.integrity.f0_2
import free.proxy.browser.privatbrowser.sites.unblock.recall.BrowserRecallTestActivity
import java.io.FileWriter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import app.prefs.PrefsProvider

/**
 * The handler is itself a one-argument function, so it can be passed wherever a click callback of
 * type (Any) -> Unit is expected. The receiver must match the activity type that the chosen kind
 * casts it to.
 */
class SettingItemHandler(
    private val receiver: Any,
    val kind: Int,
) : (Any) -> Unit {
    /**
     * Each branch casts p1 and the receiver to concrete types. A mismatch between kind and the
     * actual objects throws ClassCastException rather than being ignored.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> SettingsGroupActivity.onGroupItemClick(receiver as SettingsGroupActivity, p1 as SettingClickItem)
            1 -> SettingsGroupActivity.onSettingClick(receiver as SettingsGroupActivity, p1 as SettingSwitchItem)
            2 -> {
                // About items have no click action of their own
                receiver as SettingsGroupActivity
                p1 as SettingAboutItem
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here.
                val group = p1 as SettingGroup
                val activity = receiver as SettingsListActivity
                // Keys that only log an event fall through to the SettingsGroupActivity launch at
                // the bottom, as does any unlisted key. The device_info, notify_test and feedback
                // keys return early and never open that screen.
                when (group.preference) {
                    "device_info" -> {
                        // When this check fails, the device_info tap does nothing visible. The
                        // return below still stops it from opening the group screen.
                        if (AppUtils.isSpecialLocale() || "B1".uppercase(Locale.getDefault()) == "B1000") {
                            val sb = StringBuffer()
                            val displayMetrics = activity.resources.displayMetrics
                            val appName = activity.getString(activity.applicationInfo.labelRes)
                            // takeIf yields null when no attribution is stored, so the attribution
                            // line later prints the literal text null.
                            val helper = AttributeHelper(PrefsProvider.getInstance(activity).getPrefs("attribute_helper")).takeIf {
                                it.hasAttribution()
                            }
                            sb.append("App: ")
                            sb.append(appName)
                            sb.append("(")
                            sb.append(activity.packageName)
                            sb.append(")\n")
                            sb.append("\n")
                            sb.append("VersionName: ")
                            sb.append("1.0.10")
                            sb.append("\n")
                            sb.append("VersionCode: ")
                            sb.append(10)
                            sb.append("\n")
                            sb.append("Channel: ")
                            sb.append("B1")
                            sb.append("\n")
                            sb.append("UserDimen: ")
                            sb.append(DeviceUtils.getRandomBucket(activity))
                            sb.append("\n")
                            sb.append("AndroidID: ")
                            sb.append(DeviceUtils.getAndroidIdSafe(activity))
                            sb.append("\n")
                            sb.append("GoogleADID: ")
                            sb.append(AdIdProvider.getAdvertisingId(activity))
                            sb.append("\n")
                            sb.append("\n")
                            sb.append("Manufacturer: ")
                            sb.append(Build.MANUFACTURER)
                            sb.append("\n")
                            sb.append("Model: ")
                            sb.append(Build.MODEL)
                            sb.append("\n")
                            sb.append("Product: ")
                            sb.append(Build.PRODUCT)
                            sb.append("\n")
                            sb.append("Version.RELEASE: ")
                            sb.append(Build.VERSION.RELEASE)
                            sb.append("\n")
                            sb.append("Version.SDK_INT: ")
                            sb.append(Build.VERSION.SDK_INT)
                            sb.append("\n")
                            sb.append("\n")
                            // The Policy.Version line appears only when running in the main
                            // process, so reports from other processes have one line fewer.
                            if (AppUtils.isMainProcess(activity)) {
                                sb.append("Policy.Version: ")
                                sb.append(Analytics.getInstance().getMaxCount())
                                sb.append("\n")
                            }
                            sb.append("ADPolicy.Version: ")
                            // The safe call appends the text null when no tracker has been set.
                            sb.append(EventTracker.tracker?.getPolicyVersion())
                            sb.append("\n")
                            sb.append("审核模式: ")
                            sb.append(AppUtils.isSpecialLocale())
                            sb.append("\n")
                            sb.append("归因: ")
                            sb.append(helper?.getAttribution() ?: "null")
                            sb.append("\n")
                            sb.append("\n")
                            sb.append("LazarusConfig.pr:")
                            sb.append(PrefsProvider.getInstance(activity).getPrefs("LazarusConfig").getBoolean("pr", false))
                            sb.append("\n")
                            sb.append("LazarusConfig.o:")
                            sb.append(PrefsProvider.getInstance(activity).getPrefs("LazarusConfig").getBoolean("o", false))
                            sb.append("\n")
                            sb.append("LazarusConfig.mp:")
                            sb.append(PrefsProvider.getInstance(activity).getPrefs("LazarusConfig").getBoolean("mp", false))
                            sb.append("\n")
                            sb.append("LazarusConfig.bm:")
                            sb.append(PrefsProvider.getInstance(activity).getPrefs("LazarusConfig").getBoolean("bm", false))
                            sb.append("\n")
                            sb.append("ScreenWidth: ")
                            sb.append(displayMetrics.widthPixels)
                            sb.append("\n")
                            sb.append("ScreenHeight: ")
                            sb.append(displayMetrics.heightPixels)
                            sb.append("\n")
                            sb.append("ScreenDensity: ")
                            sb.append(displayMetrics.density)
                            sb.append("\n")
                            sb.append("DensityDPI: ")
                            sb.append(displayMetrics.densityDpi)
                            sb.append("\n")
                            sb.append("CountryCode: ").append(DeviceUtils.getCountryCode(activity)).append("\n")
                            // The raw zone offset in milliseconds becomes whole minutes, joined
                            // with the last digit of the bucket. For example, an offset of
                            // 28,800,000 ms gives 480 minutes, and with a bucket of 37 the result
                            // is pm_480_7. A zone west of UTC gives a negative middle part, such
                            // as pm_-300_7.
                            sb.append("topic_name: ")
                                .append("pm_${TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())}_${DeviceUtils.getRandomBucket(activity) % 10}")
                                .append("\n")
                            sb.append("fcm_token: ").append(PreferenceStore.getFcmToken()).append("\n")
                            // The TextView sits inside a LinearLayout so that its
                            // LinearLayout.LayoutParams margins take effect inside the dialog.
                            val root = LinearLayout(activity)
                            val lp = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            val sideMargin = DeviceUtils.dpToPx(
                                16,
                                activity
                            )
                            val lineSpacing = DeviceUtils.dpToPx(
                                3,
                                activity
                            )
                            // The margins are 16 dp on the left, right and bottom and 24 dp on the
                            // top, each converted to pixels for the current screen.
                            lp.setMargins(
                                sideMargin,
                                DeviceUtils.dpToPx(
                                    24,
                                    activity
                                ),
                                sideMargin,
                                sideMargin
                            )
                            root.addView(
                                TextView(activity).apply {
                                    text = sb.toString()
                                    // Making the text selectable lets the user copy values out of
                                    // the dialog.
                                    setTextIsSelectable(true)
                                    setLineSpacing(
                                        lineSpacing.toFloat(), 1.0f
                                    )
                                    layoutParams =
                                        lp
                                },
                            )
                            // The dialog is shown before the file write, so a failed write never
                            // stops the report from appearing on screen.
                            AlertDialog.Builder(activity)
                                .setView(root)
                                .show()
                            try {
                                // The report goes to the public Downloads folder, named after the
                                // app label followed by (10).txt. A later tap writes to the same
                                // name.
                                val writer = FileWriter(
                                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/$appName(10).txt",
                                )
                                try {
                                    writer.flush()
                                    writer.write(sb.toString())
                                } finally {
                                    // Closing in finally releases the file even when write throws.
                                    // The outer catch then handles that error.
                                    writer.close()
                                }
                            } catch (ex: Exception) {
                                // Any failure, such as missing storage permission, is only printed
                                // to the log. The user gets no notice and the dialog stays open.
                                ex.printStackTrace()
                            }
                        }
                        // This return runs whether or not the report was built, so device_info
                        // never falls through to the group screen.
                        return
                    }
                    "settings_about" -> {
                        // After logging, control falls through to open SettingsGroupActivity for
                        // this group.
                        PrefsProvider.logEvent("event_about_me_click")
                    }
                    "notify_test" -> {
                        Intent(activity, BrowserRecallTestActivity::class.java).apply {
                            // CLEAR_TOP removes activities above an existing instance of the
                            // target in the task rather than stacking a second copy. NEW_TASK lets
                            // the launch proceed with that flag set.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }.also {
                            activity.startActivity(it)
                        }
                        // The test screen replaces the group screen for this key, so the generic
                        // launch is skipped.
                        return
                    }
                    "settings_display" -> {
                        PrefsProvider.logEvent("event_display_settings_click")
                    }
                    "settings_privacy" -> {
                        PrefsProvider.logEvent("event_privacy_settings_click")
                    }
                    "settings_general" -> {
                        PrefsProvider.logEvent("event_general_settings_click")
                    }
                    "settings_advanced" -> {
                        PrefsProvider.logEvent("event_advanced_settings_click")
                    }
                    "feedback" -> {
                        f0_2.k(activity.supportFragmentManager, "five_star")
                        // The return keeps the feedback key from also opening
                        // SettingsGroupActivity.
                        return
                    }
                }
                // Reached by the four settings_* keys and any unlisted key. The tapped group is
                // passed under the extra key extra_group.
                activity.startActivity(Intent(activity, SettingsGroupActivity::class.java).apply {
                    putExtra("extra_group", group)
                })
            }
        }
    }
}
