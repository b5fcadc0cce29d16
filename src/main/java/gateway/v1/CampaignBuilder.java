/*
 * Builds Campaign messages from the campaign-state schema. Each setter first calls copyOnWrite, so
 * an instance already handed out by build() is copied rather than changed. It then casts the
 * builder's held instance and forwards the value to the matching setter.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

public final class CampaignBuilder extends GeneratedMessageLite.Builder implements CampaignOrBuilder {
    /**
     * Package-private entry point whose int argument is unused; it only selects this overload,
     * which delegates to the private constructor.
     */
    CampaignBuilder(int ignored) {
        this();
    }

    public final void setData2(ByteString value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setData(value);
    }

    public final void setDataVersion2(int value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setDataVersion(value);
    }

    public final void setImpressionOpportunityId6(ByteString value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setImpressionOpportunityId(value);
    }

    public final void setLoadTimestamp2(TimestampsOuterClass$Timestamps value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setLoadTimestamp(value);
    }

    public final void setPlacementId4(String value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setPlacementId(value);
    }

    public final void setShowTimestamp2(TimestampsOuterClass$Timestamps value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setShowTimestamp(value);
    }

    private CampaignBuilder() {
        super(CampaignStateOuterClass$Campaign.DEFAULT_INSTANCE);
    }
}
