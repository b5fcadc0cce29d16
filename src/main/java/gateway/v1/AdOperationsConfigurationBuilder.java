/*
 * Protobuf-lite builder for the ad operations configuration message that has no setters of its
 * own, only those of the base builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdOperationsConfigurationBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    AdOperationsConfigurationBuilder(int marker) {
        this();
    }

    private AdOperationsConfigurationBuilder() {
        super(NativeConfigurationOuterClass$AdOperationsConfiguration.DEFAULT_INSTANCE);
    }
}
