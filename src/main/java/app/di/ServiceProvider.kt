/*
 * Resolves app services by providerId: shared preferences, the application context, a Logger,
 * assets, system services, the untitled string, cached Singles, or a CacheRequestFactory. The
 * value of applicationProvider is cast to whatever each id needs. Most ids need Application, id 3
 * needs AppModule and the default branch needs CacheControl, so one instance only works for ids
 * that match its injected type. Ids 0, 2 and 4 go through provideSettingsPreferences, and ids 9
 * and 12 go through provideCachedSingle.
 */
package app.di

import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import appmodule.AppModule
import free.proxy.browser.privatbrowser.sites.unblock.R
import io.reactivex.rxjava3.core.Single
import app.log.Logger
import okhttp3.CacheControl
import app.prefs.PrefsProvider
import javax.inject.Provider

class ServiceProvider(
    private val module: BrowserModule,
    private val applicationProvider: Provider<*>,
    val providerId: Int
) : Provider<Any?> {

    /**
     * cache() runs the callable once, on the first subscription, and replays its result to later
     * subscribers of the same Single. Id 9 passes 1 to PolicyCallback and every other id passes 0.
     */
    fun provideCachedSingle(): Single<*> =
        when (providerId) {
            9 -> {
                val appContext = applicationProvider.get() as Application
                Single.fromCallable(PolicyCallback(appContext, module, 1)).cache()
            }
            else -> {
                val appContext = applicationProvider.get() as Application
                Single.fromCallable(PolicyCallback(appContext, module, 0)).cache()
            }
        }

    /**
     * Ids 0 and 2 open private named preference files. Any other id, which is 4 when called from
     * get(), goes through PrefsProvider for "settings".
     */
    fun provideSettingsPreferences(): SharedPreferences =
        when (providerId) {
            0 -> {
                val appContext = applicationProvider.get() as Application
                appContext.getSharedPreferences("ad_block_settings", Context.MODE_PRIVATE)
            }
            2 -> {
                val appContext = applicationProvider.get() as Application
                appContext.getSharedPreferences("developer_settings", Context.MODE_PRIVATE)
            }
            else -> {
                val appContext = applicationProvider.get() as Application
                PrefsProvider.getInstance(appContext).getPreferences("settings")
            }
        }

    override fun get(): Any? =
        when (providerId) {
            0 -> provideSettingsPreferences()
            1 -> (applicationProvider.get() as Application).applicationContext
            2 -> provideSettingsPreferences()
            3 -> {
                val buildInfo = applicationProvider.get() as AppModule
                // A buildType of 1 gives Logger(0), and any other value gives Logger(1).
                if (buildInfo.buildType == 1) Logger(0) else Logger(1)
            }
            4 -> provideSettingsPreferences()
            5 -> (applicationProvider.get() as Application).assets
            6 -> {
                val appContext = applicationProvider.get() as Application
                // The !! throws NullPointerException if the service cannot be obtained; the same
                // holds for the other system service lookups below.
                ContextCompat.getSystemService(appContext, ClipboardManager::class.java)!!
            }
            // The string is resolved at call time for the current resource configuration.
            7 -> (applicationProvider.get() as Application).getString(R.string.untitled)
            8 -> {
                val appContext = applicationProvider.get() as Application
                ContextCompat.getSystemService(appContext, DownloadManager::class.java)!!
            }
            9 -> provideCachedSingle()
            10 -> {
                val appContext = applicationProvider.get() as Application
                ContextCompat.getSystemService(appContext, InputMethodManager::class.java)!!
            }
            11 -> {
                val appContext = applicationProvider.get() as Application
                ContextCompat.getSystemService(appContext, NotificationManager::class.java)!!
            }
            12 -> provideCachedSingle()
            else -> CacheRequestFactory(applicationProvider.get() as CacheControl)
        }
}
