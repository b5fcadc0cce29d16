/*
 * Creates ProtoTransport instances for its supported encodings, all sharing one ProtoEncoder and
 * one EventTransformer.
 */
package app.fcm;

import java.util.Set;

final class EncoderFactory implements m1.g_2 {

    private final Set supportedEncodings;
    private final ProtoEncoder encoder;
    private final EventTransformer transformer;

    EncoderFactory(Set supportedEncodings, ProtoEncoder encoder, EventTransformer transformer) {
        this.supportedEncodings = supportedEncodings;
        this.encoder = encoder;
        this.transformer = transformer;
    }

    @Override
    public final m1.f_2 a(String name, m1.b_2 encoding, m1.e_2 payloadTransformer) {
        // Only encodings in the supported set are accepted; any other encoding throws
        // IllegalArgumentException, with a message listing the supported set.
        if (supportedEncodings.contains(encoding)) {
            return new ProtoTransport(encoder, name, encoding, payloadTransformer, transformer);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, supportedEncodings}));
    }
}
