/*
 * Picks MatrixCallAdapter only for service methods declared as Call<MatrixResponse<T>> where T is
 * a MessageNano subtype. Any other return type yields null, so Retrofit asks its next factory.
 */
package net.gallarel.retrofit

import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.api.MatrixResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class MatrixCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (Call::class.java != getRawType(returnType)) return null
        returnType as? ParameterizedType ?: return null
        val responseType = getParameterUpperBound(0, returnType)
        responseType as? ParameterizedType ?: return null
        if (!MatrixResponse::class.java.isAssignableFrom(getRawType(responseType))) return null
        // For Call<MatrixResponse<LoginReply>> this is LoginReply, the message class that
        // MatrixCall instantiates for each enqueue.
        val responseClass =
            responseType.run { getRawType(getParameterUpperBound(0, this)) }
        if (!MessageNano::class.java.isAssignableFrom(responseClass)) return null
        return MatrixCallAdapter(responseClass)
    }

}
