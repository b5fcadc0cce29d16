/*
 * Builds the native configuration. It holds four request policies, one each for ads,
 * initialization, operative events and all other requests, plus a diagnostic-events configuration.
 * Each setter copies the message with copyOnWrite() before storing the sub-message.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class NativeConfigurationBuilder extends GeneratedMessageLite.Builder<NativeConfigurationOuterClass$NativeConfiguration, NativeConfigurationBuilder>
        implements MessageLiteOrBuilder {
    /**
     * All four policy setters take the same RequestPolicy type, built by RequestPolicyBuilder, so
     * one policy value can be passed to several of them.
     */
    public final void setAdPolicy(NativeConfigurationOuterClass$RequestPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)this.instance).setAdPolicy(value);
    }

    /**
     * The diagnostic-events configuration is a separate message type from the request policies.
     */
    public final void setDiagnosticEvents(NativeConfigurationOuterClass$DiagnosticEventsConfiguration value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)this.instance).setDiagnosticEvents(value);
    }

    public final void setInitPolicy(NativeConfigurationOuterClass$RequestPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)this.instance).setInitPolicy(value);
    }

    public final void setOperativeEventPolicy(NativeConfigurationOuterClass$RequestPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)this.instance).setOperativeEventPolicy(value);
    }

    public final void setOtherPolicy(NativeConfigurationOuterClass$RequestPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)this.instance).setOtherPolicy(value);
    }

    private NativeConfigurationBuilder() {
        super(NativeConfigurationOuterClass$NativeConfiguration.DEFAULT_INSTANCE);
    }

    NativeConfigurationBuilder(int i) {
        this();
    }
}
