package utils

import android.content.Context
import android.util.TypedValue

/**
 * Reads colours from the current theme.
 */
object ThemeUtils {
    /** The colour the theme sets for [attr]; 0 when the theme doesn't set it. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
