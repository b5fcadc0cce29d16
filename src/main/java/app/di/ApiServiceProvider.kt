/*
 * Creates Retrofit API services according to providerId. Id 0 builds BrowserApi on the base URL
 * that BrowserIntentFactory currently returns, and every other id builds ProxyApi on a fixed base
 * URL. Both branches resolve and cast the application and module providers first.
 */
package app.di

import android.app.Application
import appmodule.AppModule
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.data.BrowserApi
import free.proxy.browser.privatbrowser.sites.unblock.data.ProxyApi
import app.intent.BrowserIntentFactory
import javax.inject.Provider
import util.AppUtils

class ApiServiceProvider(
    private val module: BrowserModule,
    private val applicationProvider: Provider<*>,
    private val infoProvider: Provider<*>,
    val providerId: Int
) : Provider<Any?> {
    override fun get(): Any =
        when (providerId) {
            0 -> {
                val application = applicationProvider.get() as Application
                val info = infoProvider.get() as AppModule
                val proxyLocal = BrowserApp.STARTUP_PHASE
                // The base URL is read on each get(), so a later change to currentValue affects
                // only services created afterwards.
                AppUtils.newRetrofit(BrowserIntentFactory.currentValue())
                    .create(BrowserApi::class.java)
            }
            else -> {
                val application = applicationProvider.get() as Application
                val info = infoProvider.get() as AppModule
                AppUtils.newRetrofit("https://ad-api.example/")
                    .create(ProxyApi::class.java)
            }
        }
}
