/*
 * Builds CampaignState messages that hold loaded and shown campaign lists. The addAll methods copy
 * on write before appending to the held instance, while the list getters read it directly without
 * copying.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Collections;
import java.util.List;

public final class CampaignStateBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    CampaignStateBuilder(int ignored) {
        this();
    }

    public final void addAllLoadedCampaigns2(Iterable values) {
        copyOnWrite();
        ((CampaignStateOuterClass$CampaignState) this.instance).addAllLoadedCampaigns(values);
    }

    public final void addAllShownCampaigns2(Iterable values) {
        copyOnWrite();
        ((CampaignStateOuterClass$CampaignState) this.instance).addAllShownCampaigns(values);
    }

    /**
     * Wraps the instance's list so callers cannot add or remove campaigns through it; changes must
     * go through the addAll methods.
     */
    public final List getLoadedCampaignsList2() {
        return Collections.unmodifiableList(((CampaignStateOuterClass$CampaignState) this.instance).getLoadedCampaignsList());
    }

    public final List getShownCampaignsList2() {
        return Collections.unmodifiableList(((CampaignStateOuterClass$CampaignState) this.instance).getShownCampaignsList());
    }

    private CampaignStateBuilder() {
        super(CampaignStateOuterClass$CampaignState.DEFAULT_INSTANCE);
    }
}
