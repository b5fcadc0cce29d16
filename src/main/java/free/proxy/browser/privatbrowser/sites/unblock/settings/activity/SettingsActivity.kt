/*
 * Hosts the preference screens in a single container under a toolbar that has an up arrow.
 * onCreate shows the root SettingsFragment. Each nested screen a preference asks for is built by
 * onPreferenceStartFragment, given that preference's extras, and put on the back stack, so Back
 * returns to the previous screen.
 */
package free.proxy.browser.privatbrowser.sites.unblock.settings.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import free.proxy.browser.privatbrowser.sites.unblock.R
import screen.SettingsFragment

class SettingsActivity : ThemableSettingsActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558719)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // The toolbar has to be set as the support action bar first, or supportActionBar below
        // would be null.
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings_container, SettingsFragment())
            .commit()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the up arrow, closes the whole activity rather than popping
        // one nested screen.
        finish()
        return true
    }

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat, pref: Preference
    ): Boolean {
        val args = pref.extras
        // The fragment is created from the preference's class name; the !! throws if a preference
        // without a fragment reaches this callback.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader, pref.fragment!!
        )
        fragment.arguments = args
        // Linking the new screen to the caller lets it report results back to the screen that
        // opened it.
        fragment.setTargetFragment(caller, 0)

        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                2130772017,
                2130771999,
                2130771998,
                2130772019
            )
            .replace(R.id.settings_container, fragment)
            .addToBackStack(null)
            .commit()

        // Returning true tells the preference library that the navigation was handled here.
        return true
    }

}
