/*
 * Provides helpers that do nothing when the view is null. Each colour setter resolves a theme
 * attribute through colorFromAttr first, and all three logger accessors return
 * EventLogger.get(context).
 */
package app.util

import analytics.EventLogger
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Visibility and theme-attribute helpers for views. */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * Sets GONE, the same as gone, not INVISIBLE.
     */
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** The colour a theme attribute resolves to in [context] (0 when unset). */
    @JvmStatic
    fun colorFromAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        // A failed lookup, such as an attribute the theme doesn't define, returns 0, which is
        // fully transparent.
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        // An attribute that points at a colour resource is read through getColor; an inline colour
        // comes from data.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun tintFromAttr(view: ImageView?, context: Context, attr: Int) {
        view?.imageTintList = ColorStateList.valueOf(colorFromAttr(context, attr))
    }

    @JvmStatic
    fun setTextColorAttr(view: TextView?, context: Context, attr: Int) {
        view?.setTextColor(colorFromAttr(context, attr))
    }

    @JvmStatic
    fun setViewColorAttr(context: Context, view: View?, attr: Int) {
        view?.setBackgroundColor(colorFromAttr(context, attr))
    }

    @JvmStatic
    fun setBackgroundAttr(context: Context, view: View?, attr: Int) {
        // Has the same effect as setViewColorAttr: a plain colour replaces any background
        // drawable.
        view?.setBackgroundColor(colorFromAttr(context, attr))
    }

    /** The app's event logger. */
    @JvmStatic
    fun analytics(context: Context): EventLogger = EventLogger.get(context)

    @JvmStatic
    fun getEventLogger(context: Context): EventLogger = EventLogger.get(context)

    @JvmStatic
    fun eventLogger(context: Context): EventLogger = EventLogger.get(context)
}
