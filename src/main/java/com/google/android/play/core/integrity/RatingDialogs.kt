package com.google.android.play.core.integrity

import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.nano.`MatrixProto$HttpProtoRequest`
import com.zenralix.matrix.nano.`MatrixProto$HttpProtoResponse`
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * The protobuf converter of net.gallarel.retrofit.MatrixConverterFactory (an R8-merged class of the
 * app's own code). Mode 0: a request MessageNano becomes an HttpProtoRequest envelope body
 * (apiVersion 2, the message in data). Mode 1: a response body is parsed as the HttpProtoResponse
 * envelope; MatrixCallback then parses its data as the message class.
 */
@Suppress("UNCHECKED_CAST")
class RatingDialogs<F, T>(private val type: Class<*>, private val mode: Int) : Converter<F, T> {
    override fun convert(value: F): T {
        return if (mode == 0) {
            val envelope = `MatrixProto$HttpProtoRequest`()
            envelope.apiVersion = 2
            envelope.data = MessageNano.toByteArray(value as MessageNano)
            MessageNano.toByteArray(envelope).toRequestBody("application/x-protobuf".toMediaType()) as T
        } else {
            (value as ResponseBody).use { `MatrixProto$HttpProtoResponse`.parseFrom(it.bytes()) } as T
        }
    }
}
