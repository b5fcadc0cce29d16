/*
 * Value type carrying a nullable scene, an int trigger and optional Bundle extras.
 */
package app.intent

import android.os.Bundle

data class TriggerEvent (
    val scene: String?,
    val trigger: Int,
    val extra: Bundle?
)
