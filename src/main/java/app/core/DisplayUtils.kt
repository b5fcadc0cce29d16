package app.core

object DisplayUtils {
    /** The extension after the last dot of the file name ("" when there is none). */
    @JvmStatic
    fun getFileExtension(path: String): String {
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1).lowercase()
    }
}
