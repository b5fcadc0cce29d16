/*
 * Abstract fluent builder: its setters return the builder, and build produces a ProtoEncoder from
 * a transport name, payload bytes and an encoding.
 */
package app.fcm;

public abstract class EncodedEventBuilder {
    public abstract ProtoEncoder build();

    public abstract EncodedEventBuilder setTransportName(String transportName);

    public abstract EncodedEventBuilder setPayload(byte[] payload);

    public abstract EncodedEventBuilder setEncoding(m1.d_2 encoding);
}
