/*
 * Builder for DiagnosticTag messages, seeded from that message's default instance; it adds no
 * setters of its own.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DiagnosticTagBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    DiagnosticTagBuilder(int ignored) {
        this();
    }

    private DiagnosticTagBuilder() {
        super(DiagnosticEventRequestOuterClass$DiagnosticTag.DEFAULT_INSTANCE);
    }
}
