// Stand-in for the Adjust SDK (com.adjust.sdk.AdjustThirdPartySharing): keeps the granular options.
package com.adjust.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdjustThirdPartySharing {
    public final Boolean isEnabled;
    public final Map<String, Map<String, String>> granularOptions = new HashMap<>();

    public AdjustThirdPartySharing(Boolean isEnabled) { this.isEnabled = isEnabled; }

    public void addGranularOption(String partnerName, String key, String value) {
        granularOptions.computeIfAbsent(partnerName, k -> new HashMap<>()).put(key, value);
    }
}
