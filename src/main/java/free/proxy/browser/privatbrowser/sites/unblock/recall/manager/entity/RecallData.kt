/*
 * Groups the type, scene, content entity, intent, icon and trigger details for one recall, and
 * writes them to a Parcel in declared order. The CREATOR from RecallParcelCreator(1) must read
 * them back in that same order.
 */
package free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import parcel.RecallParcelCreator

import app.notification.NotificationType

data class RecallData(
    var type: NotificationType,
    val scene: String,
    var content: RecallContentEntity,
    var intent: Intent,
    var icon: Int,
    val triggerExtras: Bundle?,
    var uiTemplate: String,
    val originalAlertType: Int,
    val launchStyle: String,
    val trigger: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is written as its name string, so reading it back depends on constant names
        // rather than ordinals.
        out.writeString(type.name)
        out.writeString(scene)
        // Content is written inline, without the class-name header that writeParcelable adds for
        // intent on the next line.
        content.writeToParcel(out, flags)
        out.writeParcelable(intent, flags)
        out.writeInt(icon)
        out.writeBundle(triggerExtras)
        out.writeString(uiTemplate)
        out.writeInt(originalAlertType)
        out.writeString(launchStyle)
        out.writeInt(trigger)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecallData> = RecallParcelCreator(1)
    }
}
