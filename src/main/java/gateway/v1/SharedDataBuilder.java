/*
 * Builds the shared data attached to a universal request: a session token, app and SDK start
 * times, PII, developer consent and timestamps. Each setter calls copyOnWrite before writing one
 * field. The nested messages are built beforehand, for example by DeveloperConsentBuilder, and set
 * here whole.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public final class SharedDataBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    SharedDataBuilder(int marker) {
        this();
    }
    /**
     * The session token is raw bytes stored as given.
     */
    public final void setSessionToken2(ByteString sessionToken) {
        super.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setSessionToken(sessionToken);
    }

    /**
     * App start time and SDK start time are two separate protobuf Timestamps; this builder does
     * not check their order.
     */
    public final void setAppStartTime2(Timestamp appStartTime) {
        super.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setAppStartTime(appStartTime);
    }

    public final void setSdkStartTime2(Timestamp sdkStartTime) {
        super.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setSdkStartTime(sdkStartTime);
    }

    public final void setPii2(PiiOuterClass$Pii pii) {
        super.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setPii(pii);
    }

    /**
     * Replaces the whole consent message, including its option list, with the one passed in.
     */
    public final void setDeveloperConsent2(DeveloperConsentOuterClass$DeveloperConsent developerConsent) {
        super.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setDeveloperConsent(developerConsent);
    }

    public final void setTimestamps2(TimestampsOuterClass$Timestamps timestamps) {
        super.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setTimestamps(timestamps);
    }

    private SharedDataBuilder() {
        super(UniversalRequestOuterClass$UniversalRequest.SharedData.DEFAULT_INSTANCE);
    }
}
