/*
 * Interface adding nothing to MessageLiteOrBuilder; the consent option builder implements it.
 */
package gateway.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DeveloperConsentOptionOrBuilder extends MessageLiteOrBuilder {
}
