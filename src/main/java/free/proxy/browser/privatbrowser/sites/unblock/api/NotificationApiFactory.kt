/*
 * Builds the notification API from the base URL; as a function object it can be passed straight to
 * lazy, and each invoke runs buildRetrofit again.
 */
package free.proxy.browser.privatbrowser.sites.unblock.api

import free.proxy.browser.privatbrowser.sites.unblock.ApiUrlProvider
import network.buildRetrofit

internal object NotificationApiFactory : () -> NotificationApi {
    override fun invoke(): NotificationApi {
        return ApiUrlProvider.BASE_URL().buildRetrofit().create(NotificationApi::class.java)
    }
}
