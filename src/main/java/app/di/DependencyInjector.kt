package app.di

import android.content.Context
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp

/**
 * Access to the app-wide DI component that BrowserApp builds at start (every name its callers use
 * gives the same component), and the builder BrowserApp builds it with.
 */
object DependencyInjector {
    @JvmStatic
    fun builder(): AppComponentBuilder = AppComponentBuilderImpl()

    @JvmStatic
    fun getInstance(context: Context): BrowserComponent =
        (context.applicationContext as BrowserApp).applicationComponent

    @JvmStatic
    fun getComponent(context: Context): BrowserComponent = getInstance(context)

    @JvmStatic
    fun get(context: Context): BrowserComponent = getInstance(context)

    @JvmStatic
    fun forActivity(context: Context): BrowserComponent = getInstance(context)

    @JvmStatic
    fun component(context: Context): BrowserComponent = getInstance(context)

    @JvmStatic
    fun from(context: Context): BrowserComponent = getInstance(context)
}
