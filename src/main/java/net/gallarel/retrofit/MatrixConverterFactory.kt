/*
 * Supplies body converters for protobuf-nano messages: request bodies whose type is a MessageNano
 * subtype, and response bodies declared as MatrixResponse<T> with T a MessageNano subtype. Both
 * are served by RatingDialogs, which is given the message class and a mode number. Unmatched types
 * return null, so other factories are tried.
 */
package net.gallarel.retrofit

import com.google.android.play.core.integrity.RatingDialogs
import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.api.MatrixResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class MatrixConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        var rawType = getRawType(type)
        if (!MessageNano::class.java.isAssignableFrom(rawType)) return null
        return RatingDialogs<Any, RequestBody>(rawType, 0)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val rawType = getRawType(type)
        if (!MatrixResponse::class.java.isAssignableFrom(rawType)) return null
        type as? ParameterizedType ?: return null
        // The converter is built for T, not for MatrixResponse, so MatrixResponse<LoginReply>
        // passes LoginReply.
        val responseType = type.run { getRawType(getParameterUpperBound(0, this)) }
        if (!MessageNano::class.java.isAssignableFrom(responseType)) return null
        return RatingDialogs<ResponseBody, Any>(responseType, 1)
    }
}
