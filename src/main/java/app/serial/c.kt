package app.serial

/**
 * Serialization exception that carries the names of the missing fields.
 */
public class c : i_2 {

    private val missingFields: List<String>

    /**
     * Returns the missing field names given at construction, in their given order.
     */
    public fun b(): List<String> = missingFields

    public constructor(missingFields: List<String>, message: String?, cause: c?) : super(message, cause) {
        this.missingFields = missingFields
    }
}
