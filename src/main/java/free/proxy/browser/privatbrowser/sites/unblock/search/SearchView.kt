/*
 * An autocomplete text field that keeps focus from selecting the whole text and records how each
 * touch starts and ends. It still hands every touch event to the standard autocomplete handling.
 */
package free.proxy.browser.privatbrowser.sites.unblock.search

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import free.proxy.browser.privatbrowser.sites.unblock.R
import java.util.concurrent.TimeUnit

internal class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    init {
        // With select-all off, focusing the field keeps the cursor in place instead of
        // highlighting the text already typed.
        setSelectAllOnFocus(false)
    }

    private var touchDownTime = 0L
    /**
     * This is set on ACTION_DOWN and cleared on ACTION_CANCEL, so ACTION_UP only measures a
     * gesture that began here and was not cancelled.
     */
    private var touching = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.nanoTime()
                touching = true
            }
            MotionEvent.ACTION_CANCEL -> touching = false
            MotionEvent.ACTION_UP -> {
                if (touching) {
                    val touchDuration = System.nanoTime() - touchDownTime
                    if (TimeUnit.NANOSECONDS.toMillis(touchDuration) >= ViewConfiguration.getLongPressTimeout()) {
                        // A long press is detected but not acted on.
                    }
                }
            }
        }
        // The result of the superclass is returned for every action, so the timing fields never
        // change how typing, selection or the dropdown behave.
        return super.onTouchEvent(event)
    }

}
