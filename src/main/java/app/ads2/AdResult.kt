/*
 * Bundles an ad scene name with an AdHolder as one value object.
 */
package app.ads2

import ads.loader.AdHolder

data class AdResult(
        val adSceneName: String,
        val ads: AdHolder
)
