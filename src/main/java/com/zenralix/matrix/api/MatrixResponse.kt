package com.zenralix.matrix.api

/**
 * The outcome of one protobuf API call (net.gallarel.retrofit.MatrixCallback fills it): the server
 * envelope's status and error, the parsed payload, and the HTTP code. A transport failure leaves
 * status at -1 with only errorMsg set.
 */
class MatrixResponse<T> {
    var status: Int = -1
    var successData: T? = null
    var errorMsg: String? = null
    var httpCode: Int = 0

    /** Status 0 from the server is success. */
    val isSuccess: Boolean get() = status == 0

    override fun toString(): String =
        "MatrixResponse(status=$status, httpCode=$httpCode, errorMsg=$errorMsg, successData=$successData)"
}
