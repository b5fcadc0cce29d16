/*
 * Saves a successfully fetched, non-empty task result as the FCM token in PreferenceStore, and
 * ignores failures and exceptions.
 */
package app.fcm

import android.text.TextUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnFailureListener
import app.core.PreferenceStore

class FcmTokenListener : OnFailureListener, OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        try {
            // isSuccessful is checked first, because reading result from a failed task throws.
            if (task.isSuccessful && !TextUtils.isEmpty(task.result as CharSequence?)) {
                PreferenceStore.setFcmToken(task.result as String)
            }
        } catch (e: Exception) {
        }
    }

    override fun onFailure (e: Exception) {
    }
}
