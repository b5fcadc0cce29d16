/*
 * Interface that adds no methods to MessageLiteOrBuilder and is implemented by
 * DiagnosticEventBuilder.
 */
package gateway.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DiagnosticEventOrBuilder
        extends MessageLiteOrBuilder
{
}
