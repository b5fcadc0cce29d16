package app.maps

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import app.core.PreferenceStore

private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 21

/**
 * Asks for POST_NOTIFICATIONS on API 33+ and records that it was asked (moved here from
 * ImageEncoderFactory's companion, which stays out of the build; callers import it top-level).
 */
fun requestNotificationPermission(activity: Activity) {
    // Below API 33 nothing happens and the flag stays unset. The flag is set before the
    // request, so it is recorded even if the user dismisses the dialog.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PreferenceStore.setFlag("key_has_req_notification_permission")
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            NOTIFICATION_PERMISSION_REQUEST_CODE,
        )
    }
}
