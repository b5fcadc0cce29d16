package free.proxy.browser.privatbrowser.sites.unblock.api

import app.intent.BrowserIntentFactory
import network.buildRetrofit

/**
 * Serves as the lazy initializer for NotificationRepo, so it runs once per process there.
 */
internal object NotificationApiFactory : () -> NotificationApi {
    override fun invoke(): NotificationApi {
        return BrowserIntentFactory.currentValue().buildRetrofit().create(NotificationApi::class.java)
    }
}
