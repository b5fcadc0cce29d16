package app.hosts

import android.app.Application
import app.log.SettingsRepository
import preference.PreferenceStore
import io.reactivex.rxjava3.core.Single
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * Loads the hosts from [url] with the OkHttp client emitted by [okHttpClient].
 */
class HostsRepository(private val url: HttpUrl,
                      private val okHttpClient: Single<OkHttpClient>,
                      private val logger: SettingsRepository,
                      private val userPreferences: PreferenceStore,
                      private val application: Application) : HostsDataSource {

    /** Loads the hosts once the OkHttp client is available. */
    override fun loadHosts(): Single<Any> {
        // The fetch starts only after okHttpClient emits; if that Single fails, its error passes
        // through unmapped and no fetch is made.
        return okHttpClient.flatMap(HostsFetcher(this))
    }

    /** Provides the URL for the hosts file in display format. */
    override fun describeUrl(): String {
        // HttpUrl.toString gives the full encoded URL.
        return url.toString()
    }
}
