/*
 * Answers WebView permission requests per origin host: capture resources map to Android permission
 * names, a host whose cached resources cover the request skips requestGrant, and otherwise
 * resources are cached only after requestGrant and grantExisting both succeed.
 */
package app.dorratix

import android.Manifest
import android.webkit.PermissionRequest
import app.browser.ui.ThemeHelper

class PermissionCache {
    /**
     * Keys are origin hosts (empty when absent); values are WebView resource strings, not Android
     * permission names.
     */
    private val cache = mutableMapOf<String, MutableSet<String>>()

    fun handleRequest(request: PermissionRequest, callback: ThemeHelper) {
        val host = request.origin.host ?: ""
        val requestedResources = request.resources
        val resources = mutableListOf<String>()

        for (resource in requestedResources) {
            when (resource) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> resources += Manifest.permission.CAMERA
                // Audio capture needs two Android permissions; other resource types add none.
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> resources += listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
            }

        }
        val permissions = resources.toHashSet()

        val cached = cache[host]
        // The check compares resource strings, so a host granted only video goes through
        // requestGrant again when it also asks for audio.
        if (cached != null && cached.containsAll(requestedResources.asList())) {
            (callback as ThemeHelper).grantExisting(permissions) { allowed ->
                if (allowed) request.grant(requestedResources) else request.deny()
            }
            return
        }

        (callback as ThemeHelper).requestGrant(host, requestedResources) { granted ->
            if (granted) {
                (callback as ThemeHelper).grantExisting(permissions) { allowed ->
                    if (allowed) {
                        cache[host]?.addAll(requestedResources) ?: run {
                            cache[host] = requestedResources.toHashSet()
                        }
                        request.grant(requestedResources)
                    } else {
                        request.deny()
                    }
                }
            } else {
                request.deny()
            }
        }
    }
}
