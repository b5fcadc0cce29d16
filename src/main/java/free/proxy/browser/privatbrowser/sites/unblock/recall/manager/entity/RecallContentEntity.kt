/*
 * The entity holds one recall item's strings, two template lists, mode numbers and an optional
 * Parcelable extra. It writes these to a Parcel field by field. The CREATOR built by
 * RecallParcelCreator(0) must read them back in exactly this order.
 */
package free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity

import android.os.Parcel
import android.os.Parcelable

import parcel.RecallParcelCreator

data class RecallContentEntity(
    val contentId: String,
    var title: String,
    val content: String,
    val positive: String,
    val negative: String,
    val iconUrl: String?,
    val notificationTemplate: List<String>,
    val dialogTemplate: List<String>,
    val mode: List<Number>,
    val action: String,
    val language: String,
    val regexScene: String,
    val extra: Parcelable?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
        out.writeString(title)
        out.writeString(content)
        out.writeString(positive)
        out.writeString(negative)
        out.writeString(iconUrl)
        out.writeStringList(notificationTemplate)
        out.writeStringList(dialogTemplate)
        // Mode is written as a count followed by one int per element. Because toInt truncates, a
        // Number of 2.7 is written as 2, and a Long beyond Int range wraps.
        out.writeInt(mode.size)
        for (i in mode) out.writeInt(i.toInt())
        out.writeString(action)
        out.writeString(language)
        out.writeString(regexScene)
        out.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecallContentEntity> = RecallParcelCreator(0)
    }
}
