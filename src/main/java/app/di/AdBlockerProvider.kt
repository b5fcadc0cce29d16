/*
 * Chooses which implementation to hand out according to providerId. Id 0 returns the bloom-filter
 * ad blocker when the ad block preference is on and the no-op blocker otherwise. Any other id
 * returns the incognito or the default cookie administrator, depending on a Boolean flag.
 */
package app.di

import adblock.AdBlocker
import adblock.NoOpAdBlocker
import com.google.android.play.core.integrity.f0_2
import cookie.DefaultCookieAdministrator
import cookie.IncognitoCookieAdministrator
import preference.PreferenceStore
import javax.inject.Provider

class AdBlockerProvider(
    private val module: f0_2,
    private val flagProvider: Provider<*>,
    private val bloomFilterProvider: Provider<*>,
    private val noOpProvider: Provider<*>,
    val providerId: Int
) : Provider<Any?> {

    override fun get(): Any =
        when (providerId) {
            0 -> {
                val userPreferences = flagProvider.get() as PreferenceStore
                // The no-op blocker is obtained before the preference check, so it is requested
                // even when blocking is on.
                val noOpAdBlocker: AdBlocker = noOpProvider.get() as NoOpAdBlocker
                if (userPreferences.adBlockEnabled) {
                    bloomFilterProvider.get() as AdBlocker
                } else {
                    noOpAdBlocker
                }
            }
            else -> {
                // In this branch the three providers must yield Boolean and the two cookie
                // administrator types, or the casts throw ClassCastException.
                val incognito = flagProvider.get() as Boolean
                val non_incognito_manager = bloomFilterProvider.get() as DefaultCookieAdministrator
                val incognito_manager = noOpProvider.get() as IncognitoCookieAdministrator
                if (incognito) incognito_manager else non_incognito_manager
            }
        }
}
