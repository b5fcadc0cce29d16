/*
 * Assembles an operative event request. It carries an event id, impression opportunity id,
 * tracking token and extra data as bytes, an event type, a sid string, and snapshots of campaign
 * state, session counters and static and dynamic device info. Each setter calls copyOnWrite and
 * then hands the value to the matching setter on the held OperativeEventRequest, so a message
 * already returned by build() stays as it was.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class OperativeEventRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * The int argument is ignored; it only exposes the private constructor to package code.
     */
    OperativeEventRequestBuilder(int ignored) {
        this();
    }

    public final void setAdditionalData2(ByteString value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setAdditionalData(value);
    }

    /**
     * Takes a finished CampaignState message, not its builder, so changes made to a builder after
     * its build() do not show up in this request.
     */
    public final void setCampaignState4(CampaignStateOuterClass$CampaignState value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setCampaignState(value);
    }

    public final void setDynamicDeviceInfo5(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setDynamicDeviceInfo(value);
    }

    public final void setEventId2(ByteString value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setEventId(value);
    }

    /**
     * Takes an OperativeEventType enum constant rather than its number.
     */
    public final void setEventType2(OperativeEventType value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setEventType(value);
    }

    public final void setImpressionOpportunityId5(ByteString value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setImpressionOpportunityId(value);
    }

    public final void setSessionCounters4(SessionCountersOuterClass$SessionCounters value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setSessionCounters(value);
    }

    public final void setSid2(String value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setSid(value);
    }

    public final void setStaticDeviceInfo5(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setStaticDeviceInfo(value);
    }

    public final void setTrackingToken3(ByteString value) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setTrackingToken(value);
    }

    private OperativeEventRequestBuilder() {
        super(OperativeEventRequestOuterClass$OperativeEventRequest.DEFAULT_INSTANCE);
    }
}
