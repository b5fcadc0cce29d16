/*
 * Protobuf-lite builder for a placement entry of the initialization response, with no setters
 * beyond those of the base builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class InitializationResponsePlacementBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    InitializationResponsePlacementBuilder(int marker) {
        this();
    }
    private InitializationResponsePlacementBuilder() {
        super(InitializationResponseOuterClass$Placement.DEFAULT_INSTANCE);
    }
}
