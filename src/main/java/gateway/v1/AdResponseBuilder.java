/*
 * Assembles an ad response message. Each setter calls copyOnWrite() so the builder owns a mutable
 * copy, then hands the value to the matching setter on that copy. Payloads and tokens arrive as
 * ByteString, versions as int, and the error and webview configuration as nested messages.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdResponseBuilder extends GeneratedMessageLite.Builder<AdResponseOuterClass$AdResponse, AdResponseBuilder> implements MessageLiteOrBuilder {
    /**
     * ByteString is immutable, so the caller's bytes cannot change under the message after this
     * call.
     */
    public final void setAdData(ByteString value) {
        copyOnWrite();
        ((AdResponseOuterClass$AdResponse)this.instance).setAdData(value);
    }

    public final void setAdDataRefreshToken(ByteString value) {
        copyOnWrite();
        ((AdResponseOuterClass$AdResponse)this.instance).setAdDataRefreshToken(value);
    }

    public final void setAdDataVersion(int value) {
        copyOnWrite();
        ((AdResponseOuterClass$AdResponse)this.instance).setAdDataVersion(value);
    }

    public final void setError(ErrorOuterClass$Error value) {
        copyOnWrite();
        ((AdResponseOuterClass$AdResponse)this.instance).setError(value);
    }

    public final void setImpressionConfiguration(ByteString value) {
        copyOnWrite();
        ((AdResponseOuterClass$AdResponse)this.instance).setImpressionConfiguration(value);
    }

    public final void setImpressionConfigurationVersion(int value) {
        copyOnWrite();
        ((AdResponseOuterClass$AdResponse)this.instance).setImpressionConfigurationVersion(value);
    }

    public final void setTrackingToken(ByteString value) {
        copyOnWrite();
        ((AdResponseOuterClass$AdResponse)this.instance).setTrackingToken(value);
    }

    public final void setWebviewConfiguration(WebviewConfiguration$WebViewConfiguration value) {
        copyOnWrite();
        ((AdResponseOuterClass$AdResponse)this.instance).setWebviewConfiguration(value);
    }

    /**
     * Starts from the response's default instance, so any field that is never set keeps its
     * default value.
     */
    private AdResponseBuilder() {
        super(AdResponseOuterClass$AdResponse.DEFAULT_INSTANCE);
    }

    /**
     * Package-visible constructor that delegates to the private one above.
     */
    AdResponseBuilder(int i) {
        this();
    }
}
