/*
 * Protobuf-lite builder for the privacy update response with no setters beyond those of the base
 * builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PrivacyUpdateResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    PrivacyUpdateResponseBuilder(int marker) {
        this();
    }
    private PrivacyUpdateResponseBuilder() {
        super(PrivacyUpdateResponseOuterClass$PrivacyUpdateResponse.DEFAULT_INSTANCE);
    }
}
