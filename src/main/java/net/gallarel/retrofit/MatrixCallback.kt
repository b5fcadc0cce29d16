/*
 * Turns the delegate's outcome into a MatrixResponse and always reports it through the outer
 * callback's onResponse, with the MatrixCall as the call, so callers never see onFailure. A
 * successful body is cast to an HttpProtoResponse envelope whose data bytes are merged into the
 * success message.
 */
package net.gallarel.retrofit

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.matrix.nano.`MatrixProto$HttpProtoResponse`
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MatrixCallback(
    private val matrixResponse: MatrixResponse<Any>,
    private val callback: Callback<Any>,
    private val matrixCall: MatrixCall,
    private val successMessage: MessageNano,
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        matrixResponse.errorMsg = t.message
        callback.onResponse(matrixCall, Response.success(matrixResponse))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The HTTP status message is only a default: a successful envelope's error field, or the
        // text of an error body, replaces it.
        matrixResponse.errorMsg = response.message()
        matrixResponse.httpCode = response.code()
        if (response.isSuccessful) {
            (response.body() as `MatrixProto$HttpProtoResponse`?)?.let {
                try {
                    matrixResponse.status = it.status
                    matrixResponse.successData = MessageNano.mergeFrom(successMessage, it.data)
                    matrixResponse.errorMsg = it.error
                } catch (e: InvalidProtocolBufferNanoException) {
                    // status may already be set at this point while successData keeps its earlier
                    // value.
                    matrixResponse.errorMsg = "InvalidProtocolBufferNanoException"
                }
            }
        } else {
            response.errorBody()?.run {
                try {
                    matrixResponse.errorMsg = string()
                } catch (e: Exception) {
                    // keep the HTTP status message
                }
            }
        }
        callback.onResponse(matrixCall, Response.success(matrixResponse))
    }
}
