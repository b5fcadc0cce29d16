/*
 * Combines a retry policy and a timeout policy into one request policy, the value that each policy
 * setter of NativeConfigurationBuilder takes.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RequestPolicyBuilder extends GeneratedMessageLite.Builder<NativeConfigurationOuterClass$RequestPolicy, RequestPolicyBuilder> implements MessageLiteOrBuilder {
    /**
     * Takes a message built by RequestRetryPolicyBuilder; setTimeoutPolicy takes one built by
     * RequestTimeoutPolicyBuilder.
     */
    public final void setRetryPolicy(NativeConfigurationOuterClass$RequestRetryPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestPolicy)this.instance).setRetryPolicy(value);
    }

    public final void setTimeoutPolicy(NativeConfigurationOuterClass$RequestTimeoutPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestPolicy)this.instance).setTimeoutPolicy(value);
    }

    private RequestPolicyBuilder() {
        super(NativeConfigurationOuterClass$RequestPolicy.DEFAULT_INSTANCE);
    }

    RequestPolicyBuilder(int i) {
        this();
    }
}
