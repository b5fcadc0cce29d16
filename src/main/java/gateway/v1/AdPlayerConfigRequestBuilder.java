/*
 * Builds an ad player config request with a placement id, an impression opportunity id and a
 * configuration token. Each setter calls copyOnWrite before it writes, so a message already
 * returned by build() stays as it was. The placement id is a string, while the other two are raw
 * bytes.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdPlayerConfigRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    /**
     * Delegates to the private constructor, so the builder starts from the default request.
     */
    AdPlayerConfigRequestBuilder(int marker) {
        this();
    }
    /**
     * Writes the string as given; this builder makes no check on its content.
     */
    public final void setPlacementId2(String placementId) {
        super.copyOnWrite();
        ((AdPlayerConfigRequestOuterClass$AdPlayerConfigRequest) this.instance).setPlacementId(placementId);
    }

    public final void setImpressionOpportunityId2(ByteString impressionOpportunityId) {
        super.copyOnWrite();
        ((AdPlayerConfigRequestOuterClass$AdPlayerConfigRequest) this.instance).setImpressionOpportunityId(impressionOpportunityId);
    }

    public final void setConfigurationToken2(ByteString configurationToken) {
        super.copyOnWrite();
        ((AdPlayerConfigRequestOuterClass$AdPlayerConfigRequest) this.instance).setConfigurationToken(configurationToken);
    }

    /**
     * Unset fields keep their default values in the built request.
     */
    private AdPlayerConfigRequestBuilder() {
        super(AdPlayerConfigRequestOuterClass$AdPlayerConfigRequest.DEFAULT_INSTANCE);
    }
}
