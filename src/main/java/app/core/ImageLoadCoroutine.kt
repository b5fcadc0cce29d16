/*
 * Executes a Coil image request, then hands the drawable, or null for any non-success result, to
 * BackgroundSetCoroutine on the main thread, because view backgrounds must be set there.
 */
package app.core

import android.view.ViewGroup
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImageLoadCoroutine(
    private val proxyConfig: ImageLoader,
    private val imageRequest: ImageRequest,
    private val container: ViewGroup
) {
    suspend fun run() {
        // Suspends until the request finishes.
        val result = proxyConfig.execute(imageRequest)
        val drawable = (result as? SuccessResult)?.drawable
        withContext(Dispatchers.Main) {
            BackgroundSetCoroutine(drawable, container).run()
        }
    }
}
