package j7

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the rating prompt is due on the next exit (a scene id), and whether it was shown. */
object ReviewState {
    private val state = MutableStateFlow<String?>(null)
    private var shown = false

    @JvmStatic
    fun current(): StateFlow<String?> = state

    @JvmStatic
    fun request(scene: String?) {
        state.value = scene
    }

    @JvmStatic
    fun isShown(): Boolean = shown

    @JvmStatic
    fun markShown() {
        shown = true
    }
}
