package intent

/**
 * The app theme; stored by ordinal.
 */
enum class ThemeMode {
    LIGHT, DARK, BLACK
}
