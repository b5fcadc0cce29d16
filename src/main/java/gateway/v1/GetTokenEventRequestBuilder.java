/*
 * Builder for the get-token event request. It defines no setters of its own, so the message keeps
 * its default contents unless inherited builder methods change it.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class GetTokenEventRequestBuilder extends GeneratedMessageLite.Builder<GetTokenEventRequestOuterClass$GetTokenEventRequest, GetTokenEventRequestBuilder> implements MessageLiteOrBuilder {
    private GetTokenEventRequestBuilder() {
        super(GetTokenEventRequestOuterClass$GetTokenEventRequest.DEFAULT_INSTANCE);
    }

    GetTokenEventRequestBuilder(int i) {
        this();
    }
}
