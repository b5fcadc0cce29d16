/*
 * Builder for the test data message with no setters of its own; it starts from the default
 * instance and changes only through inherited builder methods.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TestDataBuilder extends GeneratedMessageLite.Builder<TestDataOuterClass$TestData, TestDataBuilder>
        implements MessageLiteOrBuilder {
    private TestDataBuilder() {
        super(TestDataOuterClass$TestData.DEFAULT_INSTANCE);
    }

    TestDataBuilder(int i) {
        this();
    }
}
