/*
 * Handles each service-list response on the fragment's lifecycle scope. It pads the wait so that
 * results appear no sooner than one second after the handler was created.
 */
package app.proxy.ui

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import com.zenralix.matrix.api.MatrixResponse
import kotlinx.coroutines.launch

internal class ProxyChangeHandler(private val receiver: ProxyListFragment) : (MatrixResponse<*>) -> Unit {
    private val startTime = SystemClock.elapsedRealtime()

    override fun invoke(response: MatrixResponse<*>) {
        onProxyChanged(response)
    }

    private fun onProxyChanged(response: MatrixResponse<*>) {
        val elapsed = SystemClock.elapsedRealtime() - startTime
        // For example, a response 300 ms after creation waits 700 ms; at 1500 ms the value is -500
        // and there is no wait.
        val delay = 1000 - elapsed
        receiver.lifecycleScope.launch { processServices(delay, receiver, response) }
    }
}
