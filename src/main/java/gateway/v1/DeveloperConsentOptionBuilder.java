/*
 * Builds one developer consent option from a consent type, a consent value and a custom type
 * string. Setters call copyOnWrite before they write, and the type getter reads the current
 * instance without copying it.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class DeveloperConsentOptionBuilder extends GeneratedMessageLite.Builder implements DeveloperConsentOptionOrBuilder {

    DeveloperConsentOptionBuilder(int marker) {
        this();
    }
    /**
     * Stores the given enum value as the option's value.
     */
    public final void setValue2(ConsentValue value) {
        super.copyOnWrite();
        ((DeveloperConsentOuterClass$DeveloperConsentOption) this.instance).setValue(value);
    }

    /**
     * Returns the type currently held, which is the default type if nothing has been set.
     */
    public final ConsentType getType2() {
        return ((DeveloperConsentOuterClass$DeveloperConsentOption) this.instance).getType();
    }

    public final void setType2(ConsentType value) {
        super.copyOnWrite();
        ((DeveloperConsentOuterClass$DeveloperConsentOption) this.instance).setType(value);
    }

    /**
     * The custom type is a free string stored alongside the enum type.
     */
    public final void setCustomType2(String customType) {
        super.copyOnWrite();
        ((DeveloperConsentOuterClass$DeveloperConsentOption) this.instance).setCustomType(customType);
    }

    private DeveloperConsentOptionBuilder() {
        super(DeveloperConsentOuterClass$DeveloperConsentOption.DEFAULT_INSTANCE);
    }
}
