/*
 * Protobuf-lite builder for the feature flags message with no setters beyond those of the base
 * builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FeatureFlagsBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    FeatureFlagsBuilder(int marker) {
        this();
    }
    private FeatureFlagsBuilder() {
        super(NativeConfigurationOuterClass$FeatureFlags.DEFAULT_INSTANCE);
    }
}
