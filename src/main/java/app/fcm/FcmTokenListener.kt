package app.fcm

import android.text.TextUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.prefs.PrefsProvider
import app.listener.FailureListener

class FcmTokenListener : FailureListener, OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        try {
            // Only a successful task with a non-empty result is stored; any exception, including a
            // failed cast, is swallowed.
            if (task.isSuccessful && !TextUtils.isEmpty(task.result as CharSequence?)) {
                PrefsProvider.setFcmToken(task.result as String)
            }
        } catch (e: Exception) {
        }
    }

    override fun onFailure (e: Exception) {
    }
}
