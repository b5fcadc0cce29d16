package app.serial

/**
 * Serialization exception for a field that is not known.
 */
public open class m_2(message: String) : i_2(message) {

    /**
     * The message holds the index, so index 3 gives "An unknown field for index 3".
     */
    public constructor(index: Int) : this("An unknown field for index $index")
}
