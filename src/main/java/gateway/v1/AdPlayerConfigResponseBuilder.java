/*
 * Protobuf-lite builder for the ad player config response that has no setters of its own, only
 * those of the base builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdPlayerConfigResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    /**
     * Delegates to the private constructor, which starts from the default response.
     */
    AdPlayerConfigResponseBuilder(int marker) {
        this();
    }
    private AdPlayerConfigResponseBuilder() {
        super(AdPlayerConfigResponseOuterClass$AdPlayerConfigResponse.DEFAULT_INSTANCE);
    }
}
