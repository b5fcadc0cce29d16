/*
 * Rebuilds the recall entities from a Parcel. Kind 0 gives a RecallContentEntity through
 * readContent. Any other kind gives a RecallData through readData, which reads a nested content
 * entity inline with the same layout.
 */
package parcel

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.notification.NotificationType
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallContentEntity
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData

/**
 * Parcel reader for the recall entities: kind 0 RecallContentEntity, kind 1 RecallData. Reads the
 * fields in the order their writeToParcel writes them.
 */
class RecallParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T =
        (if (kind == 0) readContent(source) else readData(source)) as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        (if (kind == 0) arrayOfNulls<RecallContentEntity>(size) else arrayOfNulls<RecallData>(size)) as Array<T?>

    /**
     * Null strings become "", except iconUrl, which stays nullable; readStringList fills each of
     * the two template lists in place.
     */
    private fun readContent(p: Parcel): RecallContentEntity {
        val contentId = p.readString() ?: ""
        val title = p.readString() ?: ""
        val content = p.readString() ?: ""
        val positive = p.readString() ?: ""
        val negative = p.readString() ?: ""
        val iconUrl = p.readString()
        val notificationTemplate = ArrayList<String>().also { p.readStringList(it) }
        val dialogTemplate = ArrayList<String>().also { p.readStringList(it) }
        // The mode list is stored as a count followed by that many ints; for example, a count of 2
        // reads two more ints, each boxed as a Number.
        val modeCount = p.readInt()
        val mode = ArrayList<Number>()
        repeat(modeCount) { mode.add(p.readInt()) }
        val action = p.readString() ?: ""
        val language = p.readString() ?: ""
        val regexScene = p.readString() ?: ""
        // May be null; it is passed to the entity as read.
        val extra = p.readParcelable<Parcelable>(RecallContentEntity::class.java.classLoader)
        return RecallContentEntity(contentId, title, content, positive, negative, iconUrl, notificationTemplate,
            dialogTemplate, mode, action, language, regexScene, extra)
    }

    private fun readData(p: Parcel): RecallData {
        // A null type name falls back to HOME; a name that matches no NotificationType constant
        // makes valueOf throw IllegalArgumentException.
        val type = NotificationType.valueOf(p.readString() ?: NotificationType.HOME.name)
        val scene = p.readString() ?: ""
        // The nested content entity sits at this point in the parcel, so readContent must run
        // before the Intent is read.
        val content = readContent(p)
        // A null Intent is replaced by an empty Intent.
        val intent = p.readParcelable<Intent>(Intent::class.java.classLoader) ?: Intent()
        val icon = p.readInt()
        val triggerExtras = p.readBundle(RecallData::class.java.classLoader)
        val uiTemplate = p.readString() ?: ""
        val originalAlertType = p.readInt()
        val launchStyle = p.readString() ?: ""
        val trigger = p.readInt()
        return RecallData(type, scene, content, intent, icon, triggerExtras, uiTemplate, originalAlertType, launchStyle, trigger)
    }
}
