/*
 * Builds the error data for an operative event from an error type and a free-text message. Each is
 * set through copyOnWrite() followed by the message's setter.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class OperativeEventErrorDataBuilder extends GeneratedMessageLite.Builder<OperativeEventRequestOuterClass$OperativeEventErrorData, OperativeEventErrorDataBuilder> implements MessageLiteOrBuilder {
    /**
     * The error type comes from the OperativeEventErrorType enum, and the message text carries the
     * details.
     */
    public final void setErrorType(OperativeEventErrorType value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventErrorData)this.instance).setErrorType(value);
    }

    public final void setMessage(String value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventErrorData)this.instance).setMessage(value);
    }

    private OperativeEventErrorDataBuilder() {
        super(OperativeEventRequestOuterClass$OperativeEventErrorData.DEFAULT_INSTANCE);
    }

    OperativeEventErrorDataBuilder(int i) {
        this();
    }
}
