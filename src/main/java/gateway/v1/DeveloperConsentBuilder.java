/*
 * Builds the developer consent message, which holds a list of consent options. Options are added
 * in bulk from an Iterable after copyOnWrite, and the current list can be read back as a view that
 * cannot be modified.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Collections;
import java.util.List;

public final class DeveloperConsentBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    DeveloperConsentBuilder(int marker) {
        this();
    }
    /**
     * Wraps the list so callers cannot change it; reading does not call copyOnWrite.
     */
    public final List getOptionsList() {
        return Collections.unmodifiableList(((DeveloperConsentOuterClass$DeveloperConsent) this.instance).getOptionsList());
    }

    /**
     * Appends every option from the Iterable to the existing list; options already present stay in
     * place.
     */
    public final void addAllOptions2(Iterable options) {
        super.copyOnWrite();
        ((DeveloperConsentOuterClass$DeveloperConsent) this.instance).addAllOptions(options);
    }

    private DeveloperConsentBuilder() {
        super(DeveloperConsentOuterClass$DeveloperConsent.DEFAULT_INSTANCE);
    }
}
