/*
 * Delegates the identity property to stringPreference, under key "identity", on the given
 * preferences.
 */
package host.identity

import android.content.SharedPreferences
import v7.stringPreference

class IdentityStore(preferences: SharedPreferences) {

    var identity by preferences.stringPreference("identity")

}
