package app.shortcut

import javax.inject.Inject

/** The home page's shortcut source (the shortcuts themselves come from the hot-website list). */
class ShortcutStore @Inject constructor()
