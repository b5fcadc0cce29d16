/*
 * RecallConfig.UiTemplate holds UI template identifiers as compile-time string constants.
 * Notification values follow a lowercase notification_<category>_<number>_style<n> shape. Dialog
 * values instead use a camel-case dialogWeather_<n> or dialogNews_<n> shape. Any code that builds
 * or splits these strings must handle both forms.
 */
package free.proxy.browser.privatbrowser.sites.unblock.recall.manager

import androidx.annotation.Keep

/**
 * The class has no members of its own and only scopes the UiTemplate object, so callers write
 * RecallConfig.UiTemplate.NAME.
 */
class RecallConfig {

    @Keep
    object UiTemplate {
        /**
         * This is the only 160 entry without a weather or news category segment.
         */
        const val NOTIFICATION_160_STYLE1 = "notification_160_style1"
        /**
         * Style numbers in this weather 90 group are not contiguous: they run 3 to 5, then 11 to
         * 15.
         */
        const val NOTIFICATION_WEATHER_90_STYLE3 = "notification_weather_90_style3"
        const val NOTIFICATION_WEATHER_90_STYLE4 = "notification_weather_90_style4"
        const val NOTIFICATION_WEATHER_90_STYLE5 = "notification_weather_90_style5"
        const val NOTIFICATION_WEATHER_90_STYLE11 = "notification_weather_90_style11"
        const val NOTIFICATION_WEATHER_90_STYLE12 = "notification_weather_90_style12"
        const val NOTIFICATION_WEATHER_90_STYLE13 = "notification_weather_90_style13"
        const val NOTIFICATION_WEATHER_90_STYLE14 = "notification_weather_90_style14"
        const val NOTIFICATION_WEATHER_90_STYLE15 = "notification_weather_90_style15"

        const val NOTIFICATION_WEATHER_40_STYLE1 = "notification_weather_40_style1"
        const val NOTIFICATION_WEATHER_40_STYLE2 = "notification_weather_40_style2"
        const val NOTIFICATION_WEATHER_40_STYLE3 = "notification_weather_40_style3"
        const val NOTIFICATION_WEATHER_40_STYLE4 = "notification_weather_40_style4"
        const val NOTIFICATION_WEATHER_40_STYLE5 = "notification_weather_40_style5"
        
        const val NOTIFICATION_WEATHER_160_STYLE1 ="notification_weather_160_style1"
        const val NOTIFICATION_WEATHER_160_STYLE2 ="notification_weather_160_style2"
        const val NOTIFICATION_WEATHER_160_STYLE3 ="notification_weather_160_style3"
        const val NOTIFICATION_WEATHER_160_STYLE4 ="notification_weather_160_style4"
        const val NOTIFICATION_WEATHER_160_STYLE5 ="notification_weather_160_style5"

        /**
         * Unlike its neighbours, this value has no size segment and no underscore before its
         * number.
         */
        const val NOTIFICATION_WEATHER_1 = "notification_weather1"
        const val NOTIFICATION_NEWS_90_STYLE1 = "notification_news_90_style1"
        const val NOTIFICATION_NEWS_90_STYLE2 = "notification_news_90_style2"
        const val NOTIFICATION_NEWS_90_STYLE3 = "notification_news_90_style3"
        const val NOTIFICATION_NEWS_90_STYLE4 = "notification_news_90_style4"
        const val NOTIFICATION_NEWS_90_STYLE5 = "notification_news_90_style5"
        /**
         * The news 90 sequence goes from style5 straight to style7, with no style6 constant.
         */
        const val NOTIFICATION_NEWS_90_STYLE7 = "notification_news_90_style7"
        const val NOTIFICATION_NEWS_90_STYLE8 = "notification_news_90_style8"
        const val NOTIFICATION_NEWS_90_STYLE9 = "notification_news_90_style9"
        const val NOTIFICATION_NEWS_90_STYLE10 = "notification_news_90_style10"
        const val NOTIFICATION_NEWS_90_STYLE11 = "notification_news_90_style11"
        const val NOTIFICATION_NEWS_90_STYLE12 = "notification_news_90_style12"
        const val NOTIFICATION_NEWS_90_STYLE13 = "notification_news_90_style13"

        const val NOTIFICATION_NEWS_160_STYLE1 = "notification_news_160_style1"
        const val NOTIFICATION_NEWS_160_STYLE2 = "notification_news_160_style2"
        const val NOTIFICATION_NEWS_160_STYLE3 = "notification_news_160_style3"
        const val NOTIFICATION_NEWS_160_STYLE4 = "notification_news_160_style4"
        const val NOTIFICATION_NEWS_160_STYLE5 = "notification_news_160_style5"
        const val NOTIFICATION_NEWS_160_STYLE6 = "notification_news_160_style6"
        const val NOTIFICATION_NEWS_160_STYLE7 = "notification_news_160_style7"
        const val NOTIFICATION_NEWS_160_STYLE8 = "notification_news_160_style8"
        const val NOTIFICATION_NEWS_160_STYLE9 = "notification_news_160_style9"
        const val NOTIFICATION_NEWS_160_STYLE10 = "notification_news_160_style10"

        /**
         * Dialog styles are numbered 1 to 4 in both the weather and news groups.
         */
        const val STYLE_DIALOG_WEATHER_1 = "dialogWeather_1"
        const val STYLE_DIALOG_WEATHER_2 = "dialogWeather_2"
        const val STYLE_DIALOG_WEATHER_3 = "dialogWeather_3"
        const val STYLE_DIALOG_WEATHER_4 = "dialogWeather_4"

        const val STYLE_DIALOG_NEWS_1 = "dialogNews_1"
        const val STYLE_DIALOG_NEWS_2 = "dialogNews_2"
        const val STYLE_DIALOG_NEWS_3 = "dialogNews_3"
        const val STYLE_DIALOG_NEWS_4 = "dialogNews_4"
    }
}
