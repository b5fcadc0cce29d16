package app.serial;

/**
 * {@link Deserializer} that can also write values through an
 * {@link encoding.Encoder}.
 */
public interface Serializer2 extends Deserializer {

    /**
     * This is the write counterpart of deserialize, and it also takes the value as a plain Object.
     */
    void serialize(encoding.Encoder encoder, Object value);
}
