/*
 * Builds the client info message that names the game, the mediation layer, the platform and the
 * SDK version. Mediation name, version and game id come from the caller. Platform, SDK version and
 * SDK version name are fixed constants written by methods that take no argument. Each setter calls
 * copyOnWrite before it writes, while the getter reads the current instance without copying it.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    ClientInfoBuilder(int marker) {
        this();
    }
    public final void setCustomMediationName2(String customMediationName) {
        super.copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) instance).setCustomMediationName(customMediationName);
    }

    /**
     * Reads the current value without copyOnWrite, since reading does not change the instance.
     */
    public final MediationProvider getMediationProvider2() {
        return ((ClientInfoOuterClass$ClientInfo) instance).getMediationProvider();
    }

    public final void setMediationProvider2(MediationProvider value) {
        super.copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) instance).setMediationProvider(value);
    }

    public final void setMediationVersion2(String mediationVersion) {
        super.copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) instance).setMediationVersion(mediationVersion);
    }

    public final void setGameId2(String gameId) {
        super.copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) instance).setGameId(gameId);
    }

    /**
     * Always writes PLATFORM_ANDROID; no other platform can be set through this builder.
     */
    public final void setPlatformAndroid() {
        Platform value = Platform.PLATFORM_ANDROID;
        super.copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) instance).setPlatform(value);
    }

    /**
     * Always writes 4930. The version name is written separately by setDefaultSdkVersionName, so
     * both methods must be called for both fields to be filled.
     */
    public final void setDefaultSdkVersion() {
        super.copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) instance).setSdkVersion(4930);
    }

    /**
     * Always writes the fixed string "4.9.3", with no link to the numeric field.
     */
    public final void setDefaultSdkVersionName() {
        super.copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) instance).setSdkVersionName("4.9.3");
    }

    public final void setTest2(boolean test) {
        super.copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) instance).setTest(test);
    }

    private ClientInfoBuilder() {
        super(ClientInfoOuterClass$ClientInfo.DEFAULT_INSTANCE);
    }
}
