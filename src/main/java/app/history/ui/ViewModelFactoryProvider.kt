/*
 * Returns the activity's default ViewModel factory each time it is invoked, for use as a lazy
 * provider.
 */
package app.history.ui

import androidx.activity.ComponentActivity

class ViewModelFactoryProvider(val activity: ComponentActivity) : () -> Any {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
