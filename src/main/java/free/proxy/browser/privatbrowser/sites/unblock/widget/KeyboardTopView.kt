/*
 * A bar with an image and four text items meant to sit above the keyboard. Three companion
 * functions insert the second, third or fourth item's text at the caret of whichever EditText has
 * focus in the hosting Activity. onIncognitoClicked switches between incognito and normal
 * browsing. setBrowserActivity must be called first: refreshState and onIncognitoClicked do
 * nothing while the reference is null, and detaching from the window clears it again. refreshState
 * hides the bar when no EditText has focus and picks the image by incognito mode.
 */
package free.proxy.browser.privatbrowser.sites.unblock.widget

import app.prefs.PrefsProvider
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import app.binding.FourTextImageBinding
import app.telemetry.device.DeviceUtils
import app.dialog.ConfirmDialog
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity
import ui.KeyboardTopClickListener

class KeyboardTopView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    companion object {
        fun  insertThirdText (view: KeyboardTopView)
                = view.insertText(view.binding.thirdText.text.toString())

        fun  insertFourthText (view: KeyboardTopView)
                = view.insertText(view.binding.fourthText.text.toString())

        fun  insertSecondText (view: KeyboardTopView)
                = view.insertText(view.binding.secondText.text.toString())

        fun onIncognitoClicked(view: KeyboardTopView) {
            PrefsProvider.logEvent("event_input_method_incognito_click")
            val browserActivity = view.browserActivity
            browserActivity?.let {
                // In incognito mode, leaving goes through a ConfirmDialog holding onConfirm, which
                // opens the normal browser with no URL and shows a toast. The dialog is shown only
                // while the activity is alive.
                if (browserActivity.isIncognitoMode()) {
                    val onConfirm = {
                        DefaultBrowserActivity.BROWSER_CONFIG.openUrl(view.context, null)
                        Toast
                            .makeText(view.context, R.string.incognito_mode_turned_off, Toast.LENGTH_SHORT)
                            .show()
                    }
                    if (DeviceUtils.isActivityAlive(browserActivity)) {
                        val dialog = ConfirmDialog(browserActivity, onConfirm)
                        PrefsProvider.logEvent("event_incognito_mode_exit_page_show")
                        dialog.show()
                    }
                } else {
                    // Outside incognito mode, incognito browsing opens directly, with no URL and
                    // no confirmation.
                    Toast
                        .makeText(
                            view.context,
                            R.string.dialog_incognito_mode_open_title,
                            Toast.LENGTH_SHORT
                        ).show()
                    PrefsProvider.logEvent("event_incognito_page_show")
                    IncognitoBrowserActivity.BROWSER_CONFIG.openUrl(view.context, null)
                }
            }
        }
    }

    private var browserActivity: BrowserActivity? = null
    private val binding = FourTextImageBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.thirdText.setOnClickListener(KeyboardTopClickListener(this, 0))
        binding.secondText.setOnClickListener(KeyboardTopClickListener(this, 1))
        binding.fourthText.setOnClickListener(KeyboardTopClickListener(this, 2))
        binding.firstText.setOnClickListener(KeyboardTopClickListener(this, 3))
    }

    private fun insertText(value: String) {
        val editText = findFocusedEditText()
        if (editText != null) {
            // For example, with text "abc", the caret at 1 and value "x", the text becomes "axbc".
            // setSelection then puts the caret at 2, right after the inserted text.
            val start = editText.selectionStart
            val editable = editText.text
            editable.insert(start, value)
            editText.setText(editable)
            editText.setSelection(start + value.length)
        }
    }

    private fun  findFocusedEditText ():EditText?{
        // Only an Activity context has a window to search. Any other context, or focus on a view
        // that is not an EditText, yields null, so insertText does nothing.
        val activity = context as? Activity
        return activity?.window?.decorView?.findFocus() as? EditText
    }

    fun setBrowserActivity(browserActivity: BrowserActivity) {
        this.browserActivity = browserActivity
    }

    fun refreshState() {
        browserActivity?.let {
            // 没有获得焦点的输入框时隐藏
            val focusedEditText = findFocusedEditText()
            // The bar is GONE when nothing editable has focus, so it appears only while an input
            // field is focused.
            visibility = if (focusedEditText == null) GONE else VISIBLE

            if (it.isIncognitoMode()) {
                binding.imageView.setImageResource(R.drawable.ic_top_rect_input_method_incognito_page)
                binding.firstText.setText(R.string.title_incognito)
            } else {
                binding.imageView.setImageResource(R.drawable.ic_top_rect_input_method)
                binding.firstText.setText(R.string.title_incognito)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the reference keeps the detached view from holding the activity. Both
        // refreshState and the incognito click do nothing until setBrowserActivity is called
        // again.
        browserActivity = null
    }
}
