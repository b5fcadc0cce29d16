/*
 * Resolves a colour attribute of the context's theme and applies it to a view's background, an
 * icon's tint or a text colour, or sets the theme's borderless selectable background; when the
 * theme does not resolve the attribute, each helper leaves the view as it was.
 */
package theme

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Colours of the current theme applied to the tab screen's views. */
private fun Context.attrColor(attr: Int): Int? {
    val value = TypedValue()
    // Resolving with references followed means a colour resource comes back as its id, while a
    // literal colour comes back in data with a zero id.
    if (!theme.resolveAttribute(attr, value, true)) return null
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

fun applyBackgroundAttr(context: Context, view: View, attr: Int) {
    context.attrColor(attr)?.let { view.setBackgroundColor(it) }
}

fun applyDividerAttr(context: Context, view: View, attr: Int) {
    context.attrColor(attr)?.let { view.setBackgroundColor(it) }
}

fun ImageView.applyIconAttr(context: Context, attr: Int) {
    context.attrColor(attr)?.let { imageTintList = ColorStateList.valueOf(it) }
}

fun TextView.applyTextAttr(context: Context, attr: Int) {
    context.attrColor(attr)?.let { setTextColor(it) }
}

/** The theme's borderless ripple as the view's pressed feedback. */
fun View.applyRipple(context: Context) {
    val value = TypedValue()
    // Both checks matter: an unresolved attribute, or one without a drawable resource, leaves the
    // current background untouched.
    if (context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true) && value.resourceId != 0) {
        background = context.getDrawable(value.resourceId)
    }
}
