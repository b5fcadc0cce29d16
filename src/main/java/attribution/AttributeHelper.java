/*
 * Holds one immutable snapshot of the attribution preferences. The SharedPreferences constructor
 * reads every key with a default. The main constructor turns null times and ids into empty strings
 * and an empty extra into "{}". writeTo puts the same keys back with apply. Only mediaSource keeps
 * null, which marks an attribution as not yet stored, and the extra check and getter names are
 * aliases over the same fields.
 */
package attribution;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Objects;

/**
 * The install attribution as stored in the "attribute_helper" preferences (written by
 * AttributionManager.publish): media source, click and install time, site/plan/campaign/creative
 * ids and extra info (JSON). Read by the request builders (MatrixInfoBuilder, the ad report),
 * the policy config and the debug panel.
 */
public final class AttributeHelper {
    /**
     * Preference key names; the prefs constructor and writeTo both rely on this same set.
     */
    public static final String KEY_MEDIA_SOURCE = "media_source";
    public static final String KEY_CLICK_TIME = "click_time";
    public static final String KEY_INSTALL_TIME = "install_time";
    public static final String KEY_AD_SITE_ID = "ad_site_id";
    public static final String KEY_AD_PLAN_ID = "ad_plan_id";
    public static final String KEY_AD_CAMPAIGN_ID = "ad_campaign_id";
    public static final String KEY_AD_CREATIVE_ID = "ad_creative_id";
    public static final String KEY_EXTRA_INFO = "extra_info";
    /**
     * Compared ignoring case in isResolved.
     */
    public static final String ORGANIC = "organic";

    /**
     * Null until an attribution is stored; every other field is non-null after construction.
     */
    private final String mediaSource;
    private final String clickTime;
    private final String installTime;
    private final String adSiteId;
    private final String adPlanId;
    private final String adCampaignId;
    private final String adCreativeId;
    private final String extraInfo;

    public AttributeHelper(SharedPreferences prefs) {
        // The media source defaults to null rather than empty, so a fresh preferences file reads
        // as untracked. extra_info defaults to an empty JSON object.
        this(prefs.getString(KEY_MEDIA_SOURCE, null), prefs.getString(KEY_CLICK_TIME, ""),
                prefs.getString(KEY_INSTALL_TIME, ""), prefs.getString(KEY_AD_SITE_ID, ""),
                prefs.getString(KEY_AD_PLAN_ID, ""), prefs.getString(KEY_AD_CAMPAIGN_ID, ""),
                prefs.getString(KEY_AD_CREATIVE_ID, ""), prefs.getString(KEY_EXTRA_INFO, "{}"));
    }

    public AttributeHelper(String mediaSource, String clickTime, String installTime, String adSiteId,
                           String adPlanId, String adCampaignId, String adCreativeId, String extraInfo) {
        this.mediaSource = mediaSource;
        this.clickTime = nz(clickTime);
        this.installTime = nz(installTime);
        this.adSiteId = nz(adSiteId);
        this.adPlanId = nz(adPlanId);
        this.adCampaignId = nz(adCampaignId);
        this.adCreativeId = nz(adCreativeId);
        // Both null and empty become "{}", so extraInfo() can parse the value without reaching its
        // catch.
        this.extraInfo = TextUtils.isEmpty(extraInfo) ? "{}" : extraInfo;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** Writes this attribute into the preferences it is read from. */
    public void writeTo(SharedPreferences prefs) {
        // apply writes in the background. A null mediaSource goes through putString(null), which
        // SharedPreferences treats as removing the key, so a later read is still untracked.
        prefs.edit()
                .putString(KEY_MEDIA_SOURCE, mediaSource)
                .putString(KEY_CLICK_TIME, clickTime)
                .putString(KEY_INSTALL_TIME, installTime)
                .putString(KEY_AD_SITE_ID, adSiteId)
                .putString(KEY_AD_PLAN_ID, adPlanId)
                .putString(KEY_AD_CAMPAIGN_ID, adCampaignId)
                .putString(KEY_AD_CREATIVE_ID, adCreativeId)
                .putString(KEY_EXTRA_INFO, extraInfo)
                .apply();
    }

    /** An attribution has been stored (organic included). */
    public boolean isTracked() {
        // For example, a media source of "" counts as tracked here but is not resolved.
        return mediaSource != null;
    }

    /** The stored attribution names a paid media source (not organic). */
    public boolean isResolved() {
        // For example, "Organic" and "" are not resolved, while any other non-empty source is.
        return !TextUtils.isEmpty(mediaSource) && !ORGANIC.equalsIgnoreCase(mediaSource);
    }

    /** The stored data can be sent with requests. */
    public boolean isValid() {
        return isTracked();
    }

    /**
     * An alias of isTracked, as isValid and hasAttribution also are.
     */
    public boolean isEnabled() {
        return isTracked();
    }

    public boolean hasAttribution() {
        return isTracked();
    }

    public String getMediaSource() {
        // Null becomes empty here, unlike toString, which prints null.
        return mediaSource == null ? "" : mediaSource;
    }

    public String getClickTime() {
        return clickTime;
    }

    public String getInstallTime() {
        return installTime;
    }

    public String getAdSiteId() {
        return adSiteId;
    }

    public String getAdPlanId() {
        return adPlanId;
    }

    public String getAdCampaignId() {
        return adCampaignId;
    }

    /**
     * Returns the same value as getAdCampaignId.
     */
    public String getCampaignId() {
        return adCampaignId;
    }

    public String getAdCreativeId() {
        return adCreativeId;
    }

    /**
     * The record-style accessors below mirror the getters, and this one also turns null into
     * empty.
     */
    public String mediaSource() {
        return getMediaSource();
    }

    public String clickTime() {
        return clickTime;
    }

    public String installTime() {
        return installTime;
    }

    public String adSiteId() {
        return adSiteId;
    }

    public String adPlanId() {
        return adPlanId;
    }

    public String adCampaignId() {
        return adCampaignId;
    }

    public String adCreativeId() {
        return adCreativeId;
    }

    public JSONObject extraInfo() {
        try {
            // Parsed again on each call, so callers may change the returned object; unparseable
            // text gives an empty object.
            return new JSONObject(extraInfo);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** One line for the debug panel. */
    public String getAttribution() {
        return toString();
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. Only mediaSource can be null, so it alone goes through
        // Objects.equals.
        if (!(o instanceof AttributeHelper)) return false;
        AttributeHelper h = (AttributeHelper) o;
        return Objects.equals(mediaSource, h.mediaSource) && clickTime.equals(h.clickTime)
                && installTime.equals(h.installTime) && adSiteId.equals(h.adSiteId)
                && adPlanId.equals(h.adPlanId) && adCampaignId.equals(h.adCampaignId)
                && adCreativeId.equals(h.adCreativeId) && extraInfo.equals(h.extraInfo);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal instances get equal hashes.
        return Objects.hash(mediaSource, clickTime, installTime, adSiteId, adPlanId, adCampaignId, adCreativeId, extraInfo);
    }

    @Override
    public String toString() {
        // Labels match the preference key names, and a record never stored starts with
        // media_source=null.
        return "media_source=" + mediaSource + ", click_time=" + clickTime + ", install_time=" + installTime
                + ", ad_site_id=" + adSiteId + ", ad_plan_id=" + adPlanId + ", ad_campaign_id=" + adCampaignId
                + ", ad_creative_id=" + adCreativeId + ", extra=" + extraInfo;
    }
}
