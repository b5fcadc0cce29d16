/*
 * Fills in an ad request message one field at a time. Each setter first calls copyOnWrite() so the
 * builder holds its own mutable copy, then passes the value to the message's matching setter. The
 * builder starts from the message's default instance, so fields that are never set keep their
 * defaults. Setters return void, so calls are made as separate statements rather than chained.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdRequestBuilder extends GeneratedMessageLite.Builder<AdRequestOuterClass$AdRequest, AdRequestBuilder>
        implements MessageLiteOrBuilder {
    public final void setCampaignState(CampaignStateOuterClass$CampaignState value) {
        // copyOnWrite() has to come before the change so that a message already built from this
        // builder is not altered by later setter calls.
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest)this.instance).setCampaignState(value);
    }

    public final void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest)this.instance).setDynamicDeviceInfo(value);
    }

    public final void setImpressionOpportunityId(ByteString value) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest)this.instance).setImpressionOpportunityId(value);
    }

    public final void setPlacementId(String value) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest)this.instance).setPlacementId(value);
    }

    /**
     * Takes no argument: it always sets the impression-configuration flag to true, and nothing in
     * this builder sets it back.
     */
    public final void setRequestImpressionConfiguration() {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest)this.instance).setRequestImpressionConfiguration(true);
    }

    public final void setSessionCounters(SessionCountersOuterClass$SessionCounters value) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest)this.instance).setSessionCounters(value);
    }

    public final void setStaticDeviceInfo(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest)this.instance).setStaticDeviceInfo(value);
    }

    public final void setWebviewVersion(int value) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest)this.instance).setWebviewVersion(value);
    }

    private AdRequestBuilder() {
        super(AdRequestOuterClass$AdRequest.DEFAULT_INSTANCE);
    }

    /**
     * Package-visible constructor that delegates to the private one, so code in this package can
     * create the builder.
     */
    AdRequestBuilder(int i) {
        this();
    }
}
