/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to it. Equality and hash
 * follow the wrapped function, so two wrappers of the same function count as the same observer.
 */
package app.proxy.ui

import androidx.lifecycle.Observer
import com.zenralix.matrix.api.MatrixResponse
import kotlin.jvm.internal.FunctionAdapter

internal class ProxyChangeObserver(private val function: (MatrixResponse<*>) -> Unit) : Observer<MatrixResponse<*>>, FunctionAdapter {

    override fun onChanged(value: MatrixResponse<*>) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
