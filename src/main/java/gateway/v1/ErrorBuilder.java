/*
 * Builds an error message whose text can only be set to one fixed string, the message for a
 * gateway response that could not be parsed.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ErrorBuilder extends GeneratedMessageLite.Builder<ErrorOuterClass$Error, ErrorBuilder> implements MessageLiteOrBuilder {
    /**
     * Takes no argument; every call writes the same text.
     */
    public final void setErrorText() {
        copyOnWrite();
        ((ErrorOuterClass$Error)this.instance).setErrorText("ERROR: Could not parse response from gateway service");
    }

    private ErrorBuilder() {
        super(ErrorOuterClass$Error.DEFAULT_INSTANCE);
    }

    ErrorBuilder(int i) {
        this();
    }
}
