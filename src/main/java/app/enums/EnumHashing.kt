package app.enums

/** Hash and name of the int-coded hit category of a long press (1 image, 2 link, 3 unknown). */
object EnumHashing {
    @JvmStatic
    fun hashOf(code: Int): Int = if (code == 0) 0 else describe(code).hashCode()

    @JvmStatic
    fun describe(code: Int): String = when (code) {
        1 -> "IMAGE"
        2 -> "LINK"
        3 -> "UNKNOWN"
        else -> "null"
    }
}
