/*
 * Builds an ad data refresh request through a protobuf-lite builder that starts from the message's
 * default instance. Each setter first calls copyOnWrite, so a message already returned by build()
 * is not changed afterwards, and then passes the value to the message's own setter. Device info,
 * campaign state and session counters are whole nested messages, built beforehand by their own
 * builders and set here as single values. Fields that are never set keep their default values in
 * the built message.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdDataRefreshRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    /**
     * Package-level constructor that delegates to the private one, so every instance starts from
     * the same default message.
     */
    AdDataRefreshRequestBuilder(int marker) {
        this();
    }
    /**
     * The id is raw bytes, not a string, and is stored exactly as given.
     */
    public final void setImpressionOpportunityId2(ByteString impressionOpportunityId) {
        super.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setImpressionOpportunityId(impressionOpportunityId);
    }

    public final void setAdDataRefreshToken2(ByteString adDataRefreshToken) {
        super.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setAdDataRefreshToken(adDataRefreshToken);
    }

    public final void setDynamicDeviceInfo2(DynamicDeviceInfoOuterClass$DynamicDeviceInfo dynamicDeviceInfo) {
        super.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setDynamicDeviceInfo(dynamicDeviceInfo);
    }

    public final void setStaticDeviceInfo2(StaticDeviceInfoOuterClass$StaticDeviceInfo staticDeviceInfo) {
        super.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setStaticDeviceInfo(staticDeviceInfo);
    }

    public final void setCampaignState2(CampaignStateOuterClass$CampaignState campaignState) {
        super.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setCampaignState(campaignState);
    }

    public final void setSessionCounters2(SessionCountersOuterClass$SessionCounters sessionCounters) {
        super.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setSessionCounters(sessionCounters);
    }

    /**
     * The default instance is the template the builder starts from.
     */
    private AdDataRefreshRequestBuilder() {
        super(AdDataRefreshRequestOuterClass$AdDataRefreshRequest.DEFAULT_INSTANCE);
    }
}
