/*
 * Serves as a lazy-value source: kind 0 yields the activity's ViewModelStore, and any other kind
 * yields a LayoutInflater for the context.
 */
package app.history.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.activity.ComponentActivity

class ComponentProvider(val context: Context, val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> (context as ComponentActivity).viewModelStore
            else -> LayoutInflater.from(context)
        }
}
