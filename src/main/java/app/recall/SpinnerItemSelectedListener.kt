/*
 * Spinner listener that pushes the picked item into the content utility activity. The type chooses
 * the effect: 0 sets the scene, 1 sets the action, and any other value loads a scene from a string
 * array.
 */
package app.recall

import android.view.View
import android.widget.AdapterView
import free.proxy.browser.privatbrowser.sites.unblock.recall.BrowserRContentUtilActivity

class SpinnerItemSelectedListener private constructor(private val activity: BrowserRContentUtilActivity, private val objectData: Any, private val type: Int): AdapterView.OnItemSelectedListener {
    constructor(activity: BrowserRContentUtilActivity, list: List<*>, type: Int): this(activity, list as Any, type)
    /**
     * The array constructor always uses type 2, so it reaches the loadScene branch.
     */
    constructor(scenes: Array<String>, activity: BrowserRContentUtilActivity): this(activity, scenes as Any, 2)
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            // The position indexes directly into the list given at construction, so the list order
            // must match the spinner order.
            0 -> activity.scene = (objectData as List<*>)[position] as String
            1 -> activity.action = (objectData as List<*>)[position] as String
            else -> {
                val scene = (objectData as Array<String>)[position]
                activity.loadScene(scene)
            }
        }
    }

    /**
     * Clearing the selection leaves the activity's values as they are.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
