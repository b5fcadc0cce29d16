/*
 * Holds two boolean permission flags for a PII-allowance message. Getters read straight from the
 * builder's current message, while setters first make a copy with copyOnWrite() and then write to
 * it.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AllowedPiiBuilder extends GeneratedMessageLite.Builder<AllowedPiiOuterClass$AllowedPii, AllowedPiiBuilder>
        implements MessageLiteOrBuilder {
    /**
     * A read needs no copyOnWrite() because it does not change the message.
     */
    public final boolean getIdfa() {
        return ((AllowedPiiOuterClass$AllowedPii)this.instance).getIdfa();
    }

    public final boolean getIdfv() {
        return ((AllowedPiiOuterClass$AllowedPii)this.instance).getIdfv();
    }

    public final void setIdfa(boolean value) {
        copyOnWrite();
        ((AllowedPiiOuterClass$AllowedPii)this.instance).setIdfa(value);
    }

    public final void setIdfv(boolean value) {
        copyOnWrite();
        ((AllowedPiiOuterClass$AllowedPii)this.instance).setIdfv(value);
    }

    private AllowedPiiBuilder() {
        super(AllowedPiiOuterClass$AllowedPii.DEFAULT_INSTANCE);
    }

    AllowedPiiBuilder(int i) {
        this();
    }
}
