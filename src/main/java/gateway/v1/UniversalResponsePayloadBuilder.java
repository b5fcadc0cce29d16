/*
 * Protobuf-lite builder for the universal response payload with no setters beyond those of the
 * base builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UniversalResponsePayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    UniversalResponsePayloadBuilder(int marker) {
        this();
    }
    private UniversalResponsePayloadBuilder() {
        super(UniversalResponseOuterClass$UniversalResponse.Payload.DEFAULT_INSTANCE);
    }
}
