/*
 * Fills the payload of a universal request, which has fields for several request kinds: ad, ad
 * data refresh, ad player config, diagnostic event, initialization, initialization completed,
 * operative event and privacy update. Setters call copyOnWrite before forwarding to the held
 * Payload, and the single getter reads the held Payload without copying.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    PayloadBuilder(int ignored) {
        this();
    }

    /**
     * Reads without copyOnWrite because nothing is changed, returning the DiagnosticEventRequest
     * held by the builder's current instance.
     */
    public final DiagnosticEventRequestOuterClass$DiagnosticEventRequest getDiagnosticEventRequest2() {
        return ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).getDiagnosticEventRequest();
    }

    public final void setAdDataRefreshRequest2(AdDataRefreshRequestOuterClass$AdDataRefreshRequest value) {
        // Same pattern for every setter below: copyOnWrite comes first, because skipping it would
        // let this write alter a message already returned by build(); then the value is cast and
        // forwarded.
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setAdDataRefreshRequest(value);
    }

    public final void setAdPlayerConfigRequest2(AdPlayerConfigRequestOuterClass$AdPlayerConfigRequest value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setAdPlayerConfigRequest(value);
    }

    public final void setAdRequest2(AdRequestOuterClass$AdRequest value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setAdRequest(value);
    }

    /**
     * Writes the diagnostic event request that getDiagnosticEventRequest2 reads back; after
     * copyOnWrite, any earlier build() result is left untouched.
     */
    public final void setDiagnosticEventRequest2(DiagnosticEventRequestOuterClass$DiagnosticEventRequest value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setDiagnosticEventRequest(value);
    }

    public final void setInitializationCompletedEventRequest2(InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setInitializationCompletedEventRequest(value);
    }

    public final void setInitializationRequest2(InitializationRequestOuterClass$InitializationRequest value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setInitializationRequest(value);
    }

    public final void setOperativeEvent2(OperativeEventRequestOuterClass$OperativeEventRequest value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setOperativeEvent(value);
    }

    public final void setPrivacyUpdateRequest2(PrivacyUpdateRequestOuterClass$PrivacyUpdateRequest value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setPrivacyUpdateRequest(value);
    }

    private PayloadBuilder() {
        super(UniversalRequestOuterClass$UniversalRequest.Payload.DEFAULT_INSTANCE);
    }
}
