/*
 * Manages the batch list of a diagnostic event request. Events are appended in bulk, the list can
 * be emptied, and reads return an unmodifiable view.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Collections;
import java.util.List;

public final class DiagnosticEventRequestBuilder extends GeneratedMessageLite.Builder<DiagnosticEventRequestOuterClass$DiagnosticEventRequest, DiagnosticEventRequestBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Appends to whatever the batch already holds, after copyOnWrite(); calling clearBatch first
     * makes it a replacement instead.
     */
    public final void addAllBatch(Iterable values) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEventRequest)this.instance).addAllBatch(values);
    }

    public final void clearBatch() {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEventRequest)this.instance).clearBatch();
    }

    /**
     * The view is unmodifiable, so the list changes only through addAllBatch and clearBatch.
     */
    public final List getBatch() {
        return Collections.unmodifiableList(((DiagnosticEventRequestOuterClass$DiagnosticEventRequest)this.instance).getBatchList());
    }

    private DiagnosticEventRequestBuilder() {
        super(DiagnosticEventRequestOuterClass$DiagnosticEventRequest.DEFAULT_INSTANCE);
    }

    DiagnosticEventRequestBuilder(int i) {
        this();
    }
}
