/*
 * Builds the custom content view for a notification from a RecallData record, picking a layout
 * resource from the instance's type and a style name. getRemoteView is the only public entry
 * point: a nonzero type sends the style through a fixed list of news style names to one of two
 * news layouts, and type 0 matches it against the weather style names, with a default layout for
 * anything unknown. Every branch fills the image slot the same way, then copies text from
 * recallData.content into the layout's title, content, positive or negative views. Some branches
 * also attach a cancel PendingIntent from RecallNotifier2, or change sizes for one device model on
 * Android 12 and later.
 */
package app.notification.remote

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import app.recall2.RecallNotifier2
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallContentEntity
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The type is a val, so a factory instance always builds from one family: 0 selects the weather
 * styles, and any other value, negative ones included, selects the news styles.
 */
class RemoteViewFactory(val type: Int) {
    /**
     * Returns a RemoteViews for use as notification content and never returns null, because each
     * family ends in a fallback layout. channelId and pushType are only passed on to
     * RecallNotifier2.buildCancelPendingIntent in the branches that wire a dismiss view. When
     * drawable is non-null it is drawn as a bitmap and takes precedence over recallData.icon.
     */
    fun getRemoteView(
        style: String,
        recallData: RecallData,
        channelId: Int,
        drawable: Drawable?,
        pushType: Int,
    ): RemoteViews {
        // Type 0 builds the weather styles, every other type builds the news styles
        if (type != 0) {
            // Exact, case-sensitive membership test against 22 news style names: twelve 90 styles
            // and ten 160 styles. For example "notification_news_160_style3" matches and yields
            // the news layout, while "notification_news_90_style6", which is not in the list,
            // yields the fold layout.
            return if (java.util.Arrays.asList(*
                    arrayOf(
                        "notification_news_90_style1",
                        "notification_news_90_style2",
                        "notification_news_90_style3",
                        "notification_news_90_style4",
                        "notification_news_90_style5",
                        "notification_news_90_style7",
                        "notification_news_90_style8",
                        "notification_news_90_style9",
                        "notification_news_90_style10",
                        "notification_news_90_style11",
                        "notification_news_90_style12",
                        "notification_news_90_style13",
                        "notification_news_160_style1",
                        "notification_news_160_style2",
                        "notification_news_160_style3",
                        "notification_news_160_style4",
                        "notification_news_160_style5",
                        "notification_news_160_style6",
                        "notification_news_160_style7",
                        "notification_news_160_style8",
                        "notification_news_160_style9",
                        "notification_news_160_style10"
                    )
                ).contains(style)
            ) {
                // Every matched news style shares the single notify_news_90 layout, so the
                // specific style number makes no visual difference here.
                buildNewsView(recallData, drawable)
            } else {
                // Any style string that is not in the list gets the fold layout while the type is
                // nonzero, weather style names included.
                buildFlutterAfterView(recallData, drawable)
            }
        }

        // Logs the requested weather style at error level with the tag YM on every weather call.
        Log.e("YM", "getRemoteView: style = $style")
        // Each case is an exact string match. A style name not listed here, including a misspelled
        // one or an empty string, goes to the else branch and gets the default layout.
        when (style) {
            "notification_weather1" -> {
                // notification_weather1 and notification_160_style1 share the default wifi_style
                // layout, which shows the image, title, content and positive text.
                return buildDefaultView(recallData, drawable)
            }

            "notification_160_style1" -> {
                return buildDefaultView(recallData, drawable)
            }

            "notification_weather_90_style3" -> {
                // wifi_style3 fills image, title, content and positive text but wires no click
                // action, so no cancel intent is built for this style.
                val content = recallData.content
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.wifi_style3)
                if (drawable != null) {
                    remoteView.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteView.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.content, content.content)
                remoteView.setTextViewText(R.id.positive, content.positive)
                if (!isAndroid12OrLater()) {
                    return remoteView
                } else {
                    return remoteView
                }
            }

            "notification_weather_90_style5" -> {
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.wifi_style5)
                val content = recallData.content
                if (drawable != null) {
                    remoteView.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteView.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.content, content.content)
                remoteView.setTextViewText(R.id.positive, content.positive)
                if (!isAndroid12OrLater()) {
                    return remoteView
                } else {
                    return remoteView
                }
            }

            "notification_weather_160_style1" -> {
                // notify_style1 adds the negative label and turns that same view into a dismiss
                // control. Tapping it fires the PendingIntent built from recallData, channelId and
                // pushType.
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style1)
                val content = recallData.content
                if (drawable != null) {
                    remoteView.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteView.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.content, content.content)
                remoteView.setTextViewText(R.id.positive, content.positive)
                remoteView.setTextViewText(R.id.negative, content.negative)
                remoteView.setOnClickPendingIntent(
                    R.id.negative,
                    RecallNotifier2.buildCancelPendingIntent(
                        recallData,
                        channelId,
                        pushType
                    )
                )
                return remoteView
            }

            "notification_weather_160_style3" -> {
                // notify_style3 sets no negative text, unlike the other 160 styles that wire a
                // dismiss action.
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style3)
                val content = recallData.content
                if (drawable != null) {
                    remoteView.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteView.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.content, content.content)
                remoteView.setTextViewText(R.id.positive, content.positive)
                // The cancel intent goes on R.id.delete instead of R.id.negative, so the
                // notify_style3 layout needs a view with that id to receive it.
                remoteView.setOnClickPendingIntent(
                    R.id.delete,
                    RecallNotifier2.buildCancelPendingIntent(
                        recallData,
                        channelId,
                        pushType
                    )
                )
                return remoteView
            }

            "notification_weather_160_style4" -> {
                // notify_style4 follows the same pattern as notify_style1: four text slots, with
                // the negative label acting as the dismiss control.
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style4)
                val content = recallData.content
                if (drawable != null) {
                    remoteView.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteView.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.content, content.content)
                remoteView.setTextViewText(R.id.positive, content.positive)
                remoteView.setTextViewText(R.id.negative, content.negative)
                remoteView.setOnClickPendingIntent(
                    R.id.negative,
                    RecallNotifier2.buildCancelPendingIntent(
                        recallData,
                        channelId,
                        pushType
                    )
                )
                return remoteView
            }

            "notification_weather_160_style5" -> {
                // notify_style5 uses the same fill-and-dismiss pattern. Only the layout resource
                // differs from styles 1 and 4.
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style5)
                val content = recallData.content
                if (drawable != null) {
                    remoteView.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteView.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.content, content.content)
                remoteView.setTextViewText(R.id.positive, content.positive)
                remoteView.setTextViewText(R.id.negative, content.negative)
                remoteView.setOnClickPendingIntent(
                    R.id.negative,
                    RecallNotifier2.buildCancelPendingIntent(
                        recallData,
                        channelId,
                        pushType
                    )
                )
                return remoteView
            }

            "notification_weather_90_style11" -> {
                // wifi_style_11 uses the setImage helper and fills only the title and content,
                // with no positive or negative label.
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.wifi_style_11)
                setImage(remoteView, recallData, drawable)
                remoteView.setTextViewText(R.id.title, recallData.content.title)
                remoteView.setTextViewText(R.id.content, recallData.content.content)
                // On Android 12 and later the root gets the shape_dialog_bg_11 drawable as its
                // background, and on earlier versions a plain white color. setInt calls the named
                // View setter, so these method name strings must match View's public setters
                // exactly.
                if (isAndroid12OrLater()) {
                    remoteView.setInt(
                        R.id.layout,
                        "setBackgroundResource",
                        R.drawable.shape_dialog_bg_11
                    )
                } else {
                    remoteView.setInt(R.id.layout, "setBackgroundColor", Color.WHITE)
                }
                return remoteView
            }

            "notification_weather_90_style12" -> {
                // wifi_style_12 shows a title and a time label in place of body text.
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.wifi_style_12)
                setImage(remoteView, recallData, drawable)
                remoteView.setTextViewText(R.id.title, recallData.content.title)
                // The time label shows the wall-clock time at the moment the view is built, in
                // 24-hour HH:mm form with the default locale. For example, five past two in the
                // afternoon renders as 14:05. It never updates afterwards, because the text is
                // fixed inside the RemoteViews.
                val timeMillis = System.currentTimeMillis()
                val timeStr = if (timeMillis == 0L) {
                    ""
                } else {
                    try {
                        val sdf = SimpleDateFormat("HH:mm")
                        sdf.format(Date(timeMillis))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }

                remoteView.setTextViewText(R.id.time, timeStr)
                if (isAndroid12OrLater()) {
                    remoteView.setInt(
                        R.id.layout,
                        "setBackgroundResource",
                        R.drawable.shape_dialog_bg_11
                    )
                } else {
                    remoteView.setInt(R.id.layout, "setBackgroundColor", Color.WHITE)
                }
                return remoteView
            }

            "notification_weather_90_style13" -> {
                // wifi_style_13 and wifi_style_14 fill the same four slots, image, title, content
                // and positive, with no click handling. Only their layout resources differ.
                val remoteViews = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.wifi_style_13)
                val content = recallData.content
                if (drawable != null) {
                    remoteViews.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteViews.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteViews.setTextViewText(R.id.title, content.title)
                remoteViews.setTextViewText(R.id.content, content.content)
                remoteViews.setTextViewText(R.id.positive, content.positive)
                return remoteViews
            }

            "notification_weather_90_style14" -> {
                val remoteViews = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.wifi_style_14)
                val content = recallData.content
                if (drawable != null) {
                    remoteViews.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteViews.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteViews.setTextViewText(R.id.title, content.title)
                remoteViews.setTextViewText(R.id.content, content.content)
                remoteViews.setTextViewText(R.id.positive, content.positive)
                return remoteViews
            }

            "notification_weather_90_style15" -> {
                // wifi_style_15 is the only 90 weather style that shows a negative label and wires
                // it to the cancel PendingIntent.
                val remoteViews = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.wifi_style_15)
                val content = recallData.content
                if (drawable != null) {
                    remoteViews.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteViews.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteViews.setTextViewText(R.id.title, content.title)
                remoteViews.setTextViewText(R.id.content, content.content)
                remoteViews.setTextViewText(R.id.positive, content.positive)
                remoteViews.setTextViewText(R.id.negative, content.negative)
                remoteViews.setOnClickPendingIntent(
                    R.id.negative,
                    RecallNotifier2.buildCancelPendingIntent(
                        recallData,
                        channelId,
                        pushType
                    )
                )
                return remoteViews
            }

            "notification_weather_160_style2" -> {
                // notify_style2 uses the same four texts and negative-label dismiss action as
                // styles 1, 4 and 5 of the 160 group.
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style2)
                val content = recallData.content
                if (drawable != null) {
                    remoteView.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteView.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.content, content.content)
                remoteView.setTextViewText(R.id.positive, content.positive)
                remoteView.setTextViewText(R.id.negative, content.negative)
                remoteView.setOnClickPendingIntent(
                    R.id.negative,
                    RecallNotifier2.buildCancelPendingIntent(
                        recallData,
                        channelId,
                        pushType
                    )
                )
                return remoteView
            }

            "notification_weather_40_style1" -> {
                // The 40 styles show only the image, title and positive text. Each one passes both
                // the root and the center container to applyHeightOverride, which changes nothing
                // unless the device matches the model and version check.
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style40_1)
                setImage(remoteView, recallData, drawable)
                val content = recallData.content
                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.positive, content.positive)
                applyHeightOverride(remoteView, R.id.layout)
                applyHeightOverride(remoteView, R.id.center)
                return remoteView
            }

            "notification_weather_40_style2" -> {
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style40_2)
                setImage(remoteView, recallData, drawable)
                val content = recallData.content
                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.positive, content.positive)
                applyHeightOverride(remoteView, R.id.layout)
                applyHeightOverride(remoteView, R.id.center)
                // On that same device model and Android version, the positive label is also shrunk
                // to 10sp. Within the 40 group only styles 2 and 3 do this, so styles 1, 4 and 5
                // keep the size from their layout.
                if ("SM-G970U1" == Build.MODEL && isAndroid12OrLater()) {
                    remoteView.setTextViewTextSize(R.id.positive, TypedValue.COMPLEX_UNIT_SP, 10f)
                }

                return remoteView
            }

            "notification_weather_40_style3" -> {
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style40_3)
                setImage(remoteView, recallData, drawable)
                val content = recallData.content
                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.positive, content.positive)
                applyHeightOverride(remoteView, R.id.layout)
                applyHeightOverride(remoteView, R.id.center)
                if ("SM-G970U1" == Build.MODEL && isAndroid12OrLater()) {
                    remoteView.setTextViewTextSize(R.id.positive, TypedValue.COMPLEX_UNIT_SP, 10f)
                }

                return remoteView
            }

            "notification_weather_40_style4" -> {
                // notify_style40_4 and notify_style40_5 get the height override but keep the
                // positive label at its layout size.
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style40_4)
                setImage(remoteView, recallData, drawable)
                val content = recallData.content
                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.positive, content.positive)
                applyHeightOverride(remoteView, R.id.layout)
                applyHeightOverride(remoteView, R.id.center)
                return remoteView
            }

            "notification_weather_40_style5" -> {
                val remoteView = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_style40_5)
                setImage(remoteView, recallData, drawable)
                val content = recallData.content
                remoteView.setTextViewText(R.id.title, content.title)
                remoteView.setTextViewText(R.id.positive, content.positive)
                applyHeightOverride(remoteView, R.id.layout)
                applyHeightOverride(remoteView, R.id.center)
                return remoteView
            }

            "notification_weather_90_style4" -> {
                val content = recallData.content
                // wifi_style4 shows the image, title and positive text only, with no content line
                // and no click action.
                val remoteViews = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.wifi_style4)
                if (drawable != null) {
                    remoteViews.setImageViewBitmap(R.id.image, drawable.toBitmap())
                } else {
                    remoteViews.setImageViewResource(R.id.image, recallData.icon)
                }

                remoteViews.setTextViewText(R.id.title, content.title)
                remoteViews.setTextViewText(R.id.positive, content.positive)
                if (!isAndroid12OrLater()) {
                    return remoteViews
                } else {
                    return remoteViews
                }
            }

            else -> {
                // Unmatched weather style names fall back to the default layout rather than
                // failing.
                return buildDefaultView(recallData, drawable)
            }
        }
    }

    /**
     * Fills notify_news_90 with only the image and content.title. The body, positive and negative
     * texts of the content are not shown in this layout.
     */
    private fun buildNewsView(recallData: RecallData, drawable: Drawable?): RemoteViews {
        val content: RecallContentEntity = recallData.content
        val remoteViews = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_news_90)
        if (drawable != null) {
            remoteViews.setImageViewBitmap(R.id.image, drawable.toBitmap())
        } else {
            remoteViews.setImageViewResource(R.id.image, recallData.icon)
        }

        remoteViews.setTextViewText(R.id.title, content.title)
        return remoteViews
    }

    /**
     * Fills notify_fold_90 with the image and content.title. The positive label comes from the
     * string resource notification_fold_90_title rather than from content.positive, so it is the
     * same text for every record and follows the app's language resources.
     */
    private fun buildFlutterAfterView(recallData: RecallData, drawable: Drawable?): RemoteViews {
        val content: RecallContentEntity = recallData.content
        val remoteViews = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.notify_fold_90)
        if (drawable != null) {
            remoteViews.setImageViewBitmap(R.id.image, drawable.toBitmap())
        } else {
            remoteViews.setImageViewResource(R.id.image, recallData.icon)
        }

        remoteViews.setTextViewText(R.id.title, content.title)
        remoteViews.setTextViewText(
            R.id.positive,
            BrowserApp.instance.getString(R.string.notification_fold_90_title)
        )
        return remoteViews
    }

    /**
     * Used by the two named default styles and by the weather else branch. It fills all of image,
     * title, content and positive, but wires no click action.
     */
    private fun buildDefaultView(recallData: RecallData, drawable: Drawable?): RemoteViews {
        val content: RecallContentEntity = recallData.content
        val remoteViews = RemoteViews("free.proxy.browser.privatbrowser.sites.unblock", R.layout.wifi_style)
        if (drawable != null) {
            remoteViews.setImageViewBitmap(R.id.image, drawable.toBitmap())
        } else {
            remoteViews.setImageViewResource(R.id.image, recallData.icon)
        }

        remoteViews.setTextViewText(R.id.title, content.title)
        remoteViews.setTextViewText(R.id.content, content.content)
        remoteViews.setTextViewText(R.id.positive, content.positive)
        return remoteViews
    }

    /**
     * Build.VERSION_CODES.S is API level 31, which is Android 12. Version checks in this class
     * compare against it.
     */
    private fun isAndroid12OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * Same image rule as the inline branches. A non-null drawable is converted with toBitmap, by
     * default at its intrinsic width and height; otherwise recallData.icon is used as a drawable
     * resource id.
     */
    private fun setImage(remoteViews: RemoteViews, recallData: RecallData, drawable: Drawable?) {
        if (drawable != null) {
            remoteViews.setImageViewBitmap(R.id.image, drawable.toBitmap())
        } else {
            remoteViews.setImageViewResource(R.id.image, recallData.icon)
        }
    }

    // Uses a device-specific height for the SM-G970U1 model on Android 12 and later
    private fun applyHeightOverride(remoteViews: RemoteViews, viewId: Int) {
        if ("SM-G970U1" == Build.MODEL && isAndroid12OrLater()) {
            // setViewLayoutHeightDimen exists only from API 31, and the version check above
            // ensures it is never called earlier. On every other device the height set in the
            // layout XML stays in place.
            remoteViews.setViewLayoutHeightDimen(viewId, R.dimen.notification_height_sm_g970)
        }
    }
}
