/*
 * Builds the diagnostic events configuration through methods that take no argument and each write
 * a fixed value. Enabled is set to true, the batch interval to 1000 and the batch size to 1. Each
 * method calls copyOnWrite before it writes.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DiagnosticEventsConfigurationBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    DiagnosticEventsConfigurationBuilder(int marker) {
        this();
    }
    /**
     * Takes no argument and can only enable; it cannot switch the setting back off.
     */
    public final void setEnabled2() {
        super.copyOnWrite();
        ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) this.instance).setEnabled(true);
    }

    /**
     * Writes the constant 1000 on every call.
     */
    public final void setDefaultMaxBatchIntervalMs() {
        super.copyOnWrite();
        ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) this.instance).setMaxBatchIntervalMs(1000);
    }

    /**
     * Writes the constant 1 on every call.
     */
    public final void setDefaultMaxBatchSize() {
        super.copyOnWrite();
        ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) this.instance).setMaxBatchSize(1);
    }

    // Turns TTM reporting off.
    public final void setTtmEnabled2() {
        // Always writes false; this builder has no way to set it to true.
        super.copyOnWrite();
        ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) this.instance).setTtmEnabled(false);
    }

    private DiagnosticEventsConfigurationBuilder() {
        super(NativeConfigurationOuterClass$DiagnosticEventsConfiguration.DEFAULT_INSTANCE);
    }
}
