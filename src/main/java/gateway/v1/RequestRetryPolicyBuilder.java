/*
 * Sets the fields of a request retry policy to fixed values only. None of the setters takes an
 * argument, and each writes its constant after copyOnWrite().
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RequestRetryPolicyBuilder extends GeneratedMessageLite.Builder<NativeConfigurationOuterClass$RequestRetryPolicy, RequestRetryPolicyBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Writes 15000 every time it is called.
     */
    public final void setMaxDuration() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestRetryPolicy)this.instance).setMaxDuration(15000);
    }

    public final void setRetryJitterPct() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestRetryPolicy)this.instance).setRetryJitterPct(0.1f);
    }

    /**
     * Writes 500 every time it is called, whatever was stored before.
     */
    public final void setRetryWaitBase() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestRetryPolicy)this.instance).setRetryWaitBase(500);
    }

    /**
     * Writes false, so this setter can only turn local storage off, never on.
     */
    public final void setShouldStoreLocally() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestRetryPolicy)this.instance).setShouldStoreLocally(false);
    }

    private RequestRetryPolicyBuilder() {
        super(NativeConfigurationOuterClass$RequestRetryPolicy.DEFAULT_INSTANCE);
    }

    RequestRetryPolicyBuilder(int i) {
        this();
    }
}
