/*
 * Two enum constants act as functions that return API URLs: the base URL depends on
 * AppUtils.isSpecialLocale(), and the policy URL appends a path to it.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import app.core.AppUtils

internal enum class ApiUrlProvider : () -> String {
    BASE_URL, POLICY_URL;

    override fun invoke(): String = when (this) {
        BASE_URL -> if (AppUtils.isSpecialLocale()) {
            "https://primary-api.example/"
        } else {
            "https://secondary-api.example/"
        }
        POLICY_URL -> BASE_URL() + "tool-api/get-policy"
    }
}
