package app.settings

/**
 * The text encodings offered for web pages.
 */
object TextEncodings {
    private val NAMES = listOf("ISO-8859-1", "UTF-8", "GBK", "Big5", "ISO-2022-JP", "SHIFT_JIS", "EUC-JP", "EUC-KR")

    @JvmStatic
    fun getNames(): List<String> = NAMES
}
