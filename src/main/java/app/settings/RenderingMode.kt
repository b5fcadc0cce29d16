package app.settings

/**
 * How web pages are drawn; stored by ordinal, listed in this order in the rendering-mode dialog.
 */
enum class RenderingMode {
    NORMAL, Inverted, Grayscale, Inverted_GRAYSCALE, Color
}
