package advertising

import android.content.Context

/**
 * The Google advertising id (GAID), read through Play services' AdvertisingIdClient when that
 * library is present; without it (or when the user limits ad tracking) the id is empty.
 */
object AdIdProvider {
    @JvmStatic
    fun getAdvertisingId(context: Context): String {
        val client = try {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
        } catch (e: ClassNotFoundException) {
            return ""
        }
        val info = client.getMethod("getAdvertisingIdInfo", Context::class.java).invoke(null, context) ?: return ""
        val limited = info.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(info) as Boolean
        if (limited) return ""
        return info.javaClass.getMethod("getId").invoke(info) as String? ?: ""
    }
}
