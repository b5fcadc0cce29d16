/*
 * Builds a universal response; its one added setter writes the error message after copyOnWrite.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UniversalResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    UniversalResponseBuilder(int marker) {
        this();
    }
    /**
     * Replaces any error already held with the given one.
     */
    public final void setError2(ErrorOuterClass$Error value) {
        super.copyOnWrite();
        ((UniversalResponseOuterClass$UniversalResponse) instance).setError(value);
    }

    private UniversalResponseBuilder() {
        super(UniversalResponseOuterClass$UniversalResponse.DEFAULT_INSTANCE);
    }
}
