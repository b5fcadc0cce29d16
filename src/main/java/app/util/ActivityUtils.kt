/*
 * Shows a short toast of a string resource over the given activity.
 */
package app.util

import android.app.Activity
import android.widget.Toast

object ActivityUtils {
    @JvmStatic
    fun showMessage(activity: Activity, resId: Int) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }
}
