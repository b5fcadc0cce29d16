package app.maps

import app.prefs.PrefsProvider
import attribution.AttributeHelper

/**
 * Logs an attribution (AttributionSuccess) and hands its fields to the policy engine as user
 * properties (moved here from ImageEncoderFactory's companion, which stays out of the build;
 * callers import it top-level).
 */
fun logAttribution(info: AttributeHelper) {
    PrefsProvider.logEvent("AttributionSuccess", "media_source", info.mediaSource())

    val params = HashMap<String, String>()
    params["media_source"] = info.mediaSource()
    params["click_time"] = info.clickTime()
    params["install_time"] = info.installTime()
    params["ad_site_id"] = info.adSiteId()
    params["ad_plan_id"] = info.adPlanId()
    params["ad_campaign_id"] = info.adCampaignId()
    params["ad_creative_id"] = info.adCreativeId()

    val extraInfo = info.extraInfo()
    try {
        // Keys from extraInfo are written after the fixed fields, so a key such as
        // "media_source" replaces the value set above. If reading fails, entries copied
        // before the failure are kept.
        val keys = extraInfo.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = extraInfo.getString(key)
            params[key] = value
        }
    } catch (e: Exception) {
        // unreadable extra info is skipped; the collected values are still reported
    }
    policy.Analytics.getInstance()?.updateFromMap(params)
}
