package crypto

import javax.crypto.spec.SecretKeySpec

/**
 * The symmetric cipher of the app's server bodies (DeviceUtils.encrypt/decrypt): DES in ECB mode
 * with PKCS#5 padding over an 8-byte key.
 */
class Cipher {
    private var key: ByteArray = ByteArray(8)

    fun setKey(key: ByteArray) {
        this.key = key.copyOf(8)
    }

    fun encrypt(data: ByteArray?): ByteArray = run(javax.crypto.Cipher.ENCRYPT_MODE, data ?: ByteArray(0))

    fun decrypt(data: ByteArray?): ByteArray = run(javax.crypto.Cipher.DECRYPT_MODE, data ?: ByteArray(0))

    private fun run(mode: Int, data: ByteArray): ByteArray {
        val c = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding")
        c.init(mode, SecretKeySpec(key, "DES"))
        return c.doFinal(data)
    }

    companion object {
        /** "0a1b..." to bytes; an odd last digit is dropped. */
        @JvmStatic
        fun fromHex(hex: String): ByteArray {
            val out = ByteArray(hex.length / 2)
            for (i in out.indices) {
                out[i] = hex.substring(2 * i, 2 * i + 2).toInt(16).toByte()
            }
            return out
        }
    }
}
