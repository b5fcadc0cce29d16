/*
 * Splits a long into two int entries: the low 32 bits become policy_version and the high 32 bits
 * become policy_group.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

import java.util.HashMap;

public final class PolicyParams extends HashMap<String, Integer> {

    PolicyParams(long code) {
        put("policy_version", (int) code);
        put("policy_group",   (int) (code >> 32));
    }
}
