package app.maps

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import app.core.PreferenceStore

private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 21

/**
 * Asks for POST_NOTIFICATIONS on API 33+ and records that it was asked (the app function of
 * ImageEncoderFactory's companion, which stays out of the build). Below API 33 nothing happens.
 */
fun requestNotificationPermission(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PreferenceStore.setFlag("key_has_req_notification_permission")
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            NOTIFICATION_PERMISSION_REQUEST_CODE,
        )
    }
}
