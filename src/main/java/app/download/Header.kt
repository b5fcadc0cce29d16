package app.download

import prefs.PrefsProvider

/**
 * Section title row, bound by HeaderAdapter, which casts its data to this type.
 */
data class Header(val title: String) : PrefsProvider()
