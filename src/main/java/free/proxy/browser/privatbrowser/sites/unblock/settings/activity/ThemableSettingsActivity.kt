/*
 * A base activity that applies the user's chosen theme mode before the layout exists and colors
 * the status bar to match. onCreate injects preferences, sets the theme and window background for
 * the stored mode, then calls super. onResume recolors the status bar. If the stored mode no
 * longer matches the one applied at creation, it recreates the activity, which runs onCreate again
 * with the new mode.
 */
package free.proxy.browser.privatbrowser.sites.unblock.settings.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import intent.ThemeMode
import app.di.DependencyInjector
import javax.inject.Inject
import preference.PreferenceStore
import utils.ThemeUtils

abstract class ThemableSettingsActivity : AppCompatActivity() {

    @Inject
    lateinit var userPreferences: PreferenceStore

    /**
     * This holds the mode applied in onCreate, so onResume can tell when the preference has
     * changed since.
     */
    private var currentTheme = ThemeMode.LIGHT

    /**
     * Dark mode forces a black status bar. Otherwise the bar takes the statusBarColor attribute of
     * the current theme.
     */
    private fun applyStatusBarColor() {
        if (userPreferences.isDarkMode()) {
            window.statusBarColor = Color.BLACK
        } else {
            window.statusBarColor =
                ThemeUtils.getThemeColor(this, android.R.attr.statusBarColor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because userPreferences is read on the next line.
        DependencyInjector.forActivity(this).injectTheme(this)

        currentTheme = userPreferences.getThemeMode()
        // The ordinals 0, 1 and 2 are handled. Any other ordinal sets no theme or background. The
        // first branch uses colorPrimary for the background and the other two use
        // colorPrimaryDark.
        when (currentTheme.ordinal) {
            0 -> {
                setTheme(2132017872)
                window.setBackgroundDrawable(
                    ColorDrawable(
                        ThemeUtils.getThemeColor(
                            this,
                            R.attr.colorPrimary
                        )
                    )
                )
            }
            1 -> {
                setTheme(2132017874)
                window.setBackgroundDrawable(
                    ColorDrawable(
                        ThemeUtils.getThemeColor(
                            this,
                            R.attr.colorPrimaryDark
                        )
                    )
                )
            }
            2 -> {
                setTheme(2132017873)
                window.setBackgroundDrawable(
                    ColorDrawable(
                        ThemeUtils.getThemeColor(
                            this,
                            R.attr.colorPrimaryDark
                        )
                    )
                )
            }
        }

        // setTheme runs before super.onCreate so the chosen theme applies to everything the
        // superclass and subclasses inflate.
        super.onCreate(savedInstanceState)

        applyStatusBarColor()
    }

    /**
     * final keeps subclasses from overriding this and skipping the theme-change check.
     */
    final override fun onResume() {
        super.onResume()
        applyStatusBarColor()
        if (userPreferences.getThemeMode() != currentTheme) {
            // recreate rebuilds the activity, and its onCreate then reads and applies the new
            // mode.
            recreate()
        }
    }

}
