/*
 * Protobuf-lite builder for the web view configuration with no setters beyond those of the base
 * builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class WebViewConfigurationBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    WebViewConfigurationBuilder(int marker) {
        this();
    }
    private WebViewConfigurationBuilder() {
        super(WebviewConfiguration$WebViewConfiguration.DEFAULT_INSTANCE);
    }
}
