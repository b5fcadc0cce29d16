package app.serial;

/**
 * Reads a value through a {@link encoding.Decoder}; {@link #getDescriptor()}
 * describes the value's shape.
 */
public interface Deserializer {

    descriptors.SerialDescriptor getDescriptor();

    /**
     * Returns an untyped result; callers cast it to the shape given by getDescriptor.
     */
    Object deserialize(encoding.Decoder decoder);
}
