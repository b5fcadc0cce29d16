package app.proxy

/** The stored proxy choice: none, or a manually chosen server (stored as its value). */
enum class ProxyMode(private val value: Int) {
    NONE(0),
    MANUAL(1);

    fun getValue(): Int = value

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ProxyMode = values().firstOrNull { it.value == value } ?: NONE
    }
}
