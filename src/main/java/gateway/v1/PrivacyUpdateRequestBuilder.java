/*
 * Builder for PrivacyUpdateRequest messages, seeded from that message's default instance; no field
 * setters are defined here.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PrivacyUpdateRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    PrivacyUpdateRequestBuilder(int ignored) {
        this();
    }

    private PrivacyUpdateRequestBuilder() {
        super(PrivacyUpdateRequestOuterClass$PrivacyUpdateRequest.DEFAULT_INSTANCE);
    }
}
