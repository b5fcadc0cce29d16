/*
 * Function object that passes a LongPress result, tagged with its fixed index, to the owner's
 * clickListener; it does nothing while that listener is null.
 */
package app.browser.ui

import app.gesture.LongPress

class ResultCallback(
    private val owner: AdContainerHelper,
    private val index: Int,
    val branch: Int
) : (LongPress) -> Unit {
    override fun invoke(result: LongPress) {
        when (branch) {
            0 -> owner.clickListener?.invoke(index, result)
            else -> owner.clickListener?.invoke(index, result)
        }
    }
}
