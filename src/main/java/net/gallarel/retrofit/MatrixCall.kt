/*
 * Wraps a Retrofit call so that every outcome reaches the caller's callback as a successful
 * Response holding a MatrixResponse, with network failures and HTTP errors written into its fields
 * instead. enqueue hands the delegate a MatrixCallback that fills the MatrixResponse. The other
 * members forward to the delegate, and execute is refused.
 */
package net.gallarel.retrofit

import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.api.MatrixResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MatrixCall(private val delegate: Call<Any>, private val successClass: Class<*>): Call<Any> {
    override fun enqueue(callback: Callback<Any>) {
        val matrixResponse = MatrixResponse<Any>()
        // Each enqueue creates a fresh, empty message that MatrixCallback merges the payload into.
        // newInstance needs a public no-argument constructor.
        val successMessage = successClass.newInstance() as MessageNano
        CoroutineScope(Dispatchers.IO).launch {
            delegate.enqueue(MatrixCallback(matrixResponse, callback, this@MatrixCall, successMessage))
        }
    }

    override fun clone(): Call<Any> {
        return MatrixCall(delegate.clone(), successClass)
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        return delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun execute(): Response<Any> {
        throw UnsupportedOperationException("MatrixResponse not support execute")
    }
}
