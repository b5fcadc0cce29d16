package app.recall2

import android.content.Context

import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData

import app.core.PropertyNameBuilder

import f.p_2
import p.g_2

internal class PendingRecall(
    var recallData: RecallData,
    val launchStyle: LaunchStyle,
    val actionConfig: ActionConfig,
    val notifyId: Int,
    private val launchMode: List<Any>,
    val onImageLoaded: (Any?, Any?, Any?) -> Any,
    val onImageFailed: (Any?, Any?) -> Any,
) {
    /**
     * Builds an image request for the content url and hands it to the loader.
     * AccessibilityObserver(this) ties the request to this pending entry.
     */
    fun loadImage(imageLoader: p_2) {
        val ctx: Context = PropertyNameBuilder.getInstance()
        val builder = g_2(ctx)
        builder.c(recallData.content.url)
        builder.i()
        builder.h()
        builder.e()
        builder.g(AccessibilityObserver(this))
        imageLoader.c(builder.b())
    }
}
