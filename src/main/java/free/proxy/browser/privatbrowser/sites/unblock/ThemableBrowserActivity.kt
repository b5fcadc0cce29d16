/*
 * Base activity that applies the chosen theme before creation, tints menu icons with the theme's
 * iconColor, and restarts itself on resume when the theme or night-mode preference has changed.
 * Preferences are injected at the start of onCreate, so userPreferences must not be read before
 * then. The theme and night mode captured there are the baseline that onResume compares against.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.iterator
import app.di.DependencyInjector
import intent.ThemeMode
import preference.PreferenceStore

abstract class ThemableBrowserActivity : AppCompatActivity() {
    private var nightMode = false
    private var awaitingFocus = false
    private var themeMode = ThemeMode.LIGHT
    lateinit var userPreferences: PreferenceStore

    /**
     * Subclasses return a style resource here to replace the one chosen from preferences.
     */
    protected open fun getThemeOverride(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        DependencyInjector.getComponent(this).inject(this)

        themeMode = userPreferences.themeMode()
        nightMode = userPreferences.isNightMode()

        val themeRes = getThemeOverride() ?: when (userPreferences.themeMode()) {
            ThemeMode.LIGHT -> 2132017796
            ThemeMode.BLACK -> 2132017786
            ThemeMode.DARK -> 2132017785
        }
        // setTheme runs before super.onCreate so that the style is in place before the activity
        // builds its window and views.
        setTheme(themeRes)
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val styledAttributes = obtainStyledAttributes(null, intArrayOf(R.attr.iconColor), 0, 0)
        val iconColor = styledAttributes.getColorStateList(0)
        for (item in menu) {
            item.icon?.let {
                DrawableCompat.setTintList(DrawableCompat.wrap(it), iconColor)
            }
        }
        // Releases the TypedArray once the color has been read from it.
        styledAttributes.recycle()
        return super.onCreateOptionsMenu(menu)
    }

    final override fun onResume() {
        super.onResume()
        awaitingFocus = true
        val currentNightMode = userPreferences.isNightMode()
        // Restart when the theme or night mode changed since this activity was created
        if (themeMode != userPreferences.themeMode() || nightMode != currentNightMode) {
            finish()
            startActivity(Intent(this, javaClass))
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && awaitingFocus) {
            awaitingFocus = false
        }
    }
}
