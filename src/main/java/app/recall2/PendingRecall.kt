/*
 * Holds one recall that is waiting on its remote image and starts the Coil load. The outcome goes
 * to the success or failure callback together with this object and its notifyId, which is also the
 * key of the notifier's pending map.
 */
package app.recall2

import android.content.Context

import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData

import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp

import coil.ImageLoader
import coil.request.ImageRequest

internal class PendingRecall(
    var recallData: RecallData,
    val launchStyle: LaunchStyle,
    val actionConfig: ActionConfig,
    val notifyId: Int,
    private val launchMode: List<Any>,
    val onImageLoaded: (Any?, Any?, Any?) -> Any,
    val onImageFailed: (Any?, Any?) -> Any,
) {
    fun loadImage(imageLoader: ImageLoader) {
        val ctx: Context = BrowserApp.instance
        val builder = ImageRequest.Builder(ctx)
        builder.data(recallData.content.iconUrl)
        // Asks Coil for a software bitmap rather than a hardware-backed one.
        builder.allowHardware(false)
        builder.target(
            onSuccess = { drawable -> onImageLoaded(this, drawable, notifyId) },
            onError = { onImageFailed(this, notifyId) },
        )
        imageLoader.enqueue(builder.build())
    }
}
