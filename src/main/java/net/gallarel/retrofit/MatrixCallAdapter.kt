/*
 * Adapts Retrofit calls for one message class: it reports MatrixResponse<responseClass> as the
 * body type and wraps each call in MatrixCall.
 */
package net.gallarel.retrofit

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

internal class MatrixCallAdapter(val responseClass: Class<*>) : CallAdapter<Any, Any> {
    override fun responseType(): Type {
        return MatrixResponseParameterizedType(this)
    }

    override fun adapt(call: Call<Any>): Any {
        return MatrixCall(call, responseClass)
    }
}
