/*
 * Returns the tag held in PolicyCallback.TAG, read again on each call.
 */
package app.thread

import app.di.PolicyCallback

object LogTags {
    fun getTAG(): String {
        return PolicyCallback.TAG
    }
}
