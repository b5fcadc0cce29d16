/*
 * Sets the connect, read and write timeouts of a request timeout policy. Each is set to a fixed
 * 10000 when its setter is called, and none of the setters takes an argument.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RequestTimeoutPolicyBuilder extends GeneratedMessageLite.Builder<NativeConfigurationOuterClass$RequestTimeoutPolicy, RequestTimeoutPolicyBuilder>
        implements MessageLiteOrBuilder {
    /**
     * The setters are independent: a timeout whose setter is never called keeps its default
     * instead of 10000.
     */
    public final void setConnectTimeoutMs() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestTimeoutPolicy)this.instance).setConnectTimeoutMs(10000);
    }

    public final void setReadTimeoutMs() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestTimeoutPolicy)this.instance).setReadTimeoutMs(10000);
    }

    public final void setWriteTimeoutMs() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestTimeoutPolicy)this.instance).setWriteTimeoutMs(10000);
    }

    private RequestTimeoutPolicyBuilder() {
        super(NativeConfigurationOuterClass$RequestTimeoutPolicy.DEFAULT_INSTANCE);
    }

    RequestTimeoutPolicyBuilder(int i) {
        this();
    }
}
