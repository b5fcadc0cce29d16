/*
 * Protobuf-lite builder for the ad data refresh response that has no setters of its own, only
 * those of the base builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Package-level constructor that delegates to the private one, which starts from the default
 * response.
 */
public final class AdDataRefreshResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    AdDataRefreshResponseBuilder(int marker) {
        this();
    }
    private AdDataRefreshResponseBuilder() {
        super(AdDataRefreshResponseOuterClass$AdDataRefreshResponse.DEFAULT_INSTANCE);
    }
}
