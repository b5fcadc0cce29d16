package app.proxy.ui

import androidx.activity.OnBackPressedCallback

/** The proxy list as the reward dialogs' parent (connect through a rewarded ad). */
interface ProxyActionHandler

/** The proxy list as the success dialog's parent (open the browser when it closes). */
interface ProxyEventListener

/** Swallows Back while a connect ad is loading; enabled only then. */
class BackPressCallback : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
    }
}
