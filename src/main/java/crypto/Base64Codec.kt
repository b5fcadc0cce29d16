package crypto

import java.util.Base64

/** Base64 (standard alphabet, no line breaks) over bytes, for the app's server bodies. */
object Base64Codec {
    @JvmStatic
    fun encode(data: ByteArray?): ByteArray = Base64.getEncoder().encode(data ?: ByteArray(0))

    @JvmStatic
    fun decode(data: ByteArray?): ByteArray = Base64.getMimeDecoder().decode(data ?: ByteArray(0))
}
