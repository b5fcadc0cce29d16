package app.dialog

import android.view.View

/** The two buttons of [TwoButtonDialog]: 0 the first (positive) callback, 1 the second (negative) one. */
class TwoButtonClickListener(private val dialog: TwoButtonDialog, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (which) {
            0 -> TwoButtonDialog.invokePositive(dialog)
            else -> TwoButtonDialog.invokeNegative(dialog)
        }
    }
}
