/*
 * Helpers that build and show plain AlertDialogs: a titled list of DialogOption items and a text
 * field with a positive button. Both show the dialog through the builder and then pass the
 * returned dialog to sizeDialog, which caps its width to the screen and sets a background colour.
 * The list dialog labels each option through DialogLambda action 1 and wires clicks through action
 * 0, which performs the option and then closes the dialog.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.image.ImageLoader
import app.ui.list.ItemAdapter
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity

object DialogUtils {
    /**
     * Uses the dimension resource as the width unless it exceeds the screen width minus a margin
     * on each side. For example, with a 720px screen and 16px margins the cap is 688, so a 400px
     * width stays 400 and an 800px width becomes 688. Height wraps the content. Both helpers call
     * this after show.
     */
    @JvmStatic
    fun sizeDialog(context: Context, dialog: AlertDialog) {
        val dialogWidth = context.resources.getDimensionPixelSize(2131165391)
        val margin = context.resources.getDimensionPixelSize(2131165392)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        val maxWidth = size.x - margin - margin
        var finalWidth = dialogWidth
        if (dialogWidth > maxWidth) finalWidth = maxWidth
        dialog.window?.decorView?.setBackgroundColor(ContextCompat.getColor(context, 2131100582))
        dialog.window?.setLayout(finalWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Resolves the title resource and passes no loader, so the title icon is hidden.
     */
    @JvmStatic
    fun showItemsByTitle(activity: Activity, titleId: Int, vararg options: DialogOption) {
        showItems(activity, activity.getString(titleId), null, *options)
    }

    @JvmStatic
    fun showItems(
        activity: Activity,
        title: String?,
        closeButtonCallback: ImageLoader?,
        vararg options: DialogOption
    ) {
        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(2131558534, null)
        val titleIcon = view.findViewById<ImageView>(2131362274)
        val dialogTitle = view.findViewById<TextView>(2131362109)
        val recycleView = view.findViewById<RecyclerView>(2131362108)
        // Hidden options are dropped before the adapter sees them; if none are visible the list is
        // empty but the dialog still shows.
        val defaultOptions = options.filter { it.isVisible }
        // Labels come from DialogLambda action 1, which reads each option's title resource through
        // the activity.
        val adapter = ItemAdapter(ArrayList<Any>(defaultOptions)) { DialogLambda(activity, 1)(it) as CharSequence }

        // A null or empty title leaves the layout's own title text in place.
        if (!title.isNullOrEmpty()) dialogTitle.text = title

        // Without a loader the icon is hidden; with a loader but a null title, the icon stays
        // visible and nothing is loaded into it.
        when (closeButtonCallback) {
            null -> titleIcon.visibility = View.GONE
            else -> title?.run { closeButtonCallback.load(titleIcon, this) }
        }

        recycleView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = adapter
            setHasFixedSize(true)
        }

        builder.setView(view)

        // builder.show creates and shows the dialog in one step, and its return value is the
        // dialog that the click handler later closes.
        val dialog = builder.show()

        sizeDialog(builder.context, dialog)

        // Set after show because the handler needs the created dialog; action 0 performs the
        // option's click and then dismisses the dialog.
        adapter.setClickListener { DialogLambda(dialog, 0)(it) }
    }

    @JvmStatic
    fun showInputDialog(
        activity: BrowserActivity,
        titleRes: Int,
        hintRes: Int,
        message: String?,
        positiveButtonTextRes: Int,
        positiveButtonClickFunc: (String) -> Unit
    ) {
        val view = LayoutInflater.from(activity).inflate(2131558497, null)
        val urlEditText = view.findViewById<EditText>(2131362107)

        urlEditText.setHint(hintRes)

        // A given message prefills the field; null leaves it empty so the hint shows.
        if (message != null) {
            urlEditText.setText(message)
        }

        // The positive button reads the field's text at click time and passes it on even when
        // empty.
        val builder = AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setView(view)
            .setPositiveButton(positiveButtonTextRes) { _, _ ->
                positiveButtonClickFunc(urlEditText.text.toString())
            }

        val dialog = builder.show()

        sizeDialog(builder.context, dialog)
    }
}
