package util

import network.buildRetrofit
import retrofit2.Retrofit

object AppUtils {
    /** Same as network.buildRetrofit: the app's protobuf Retrofit for this base URL. */
    @JvmStatic
    fun newRetrofit(baseUrl: String): Retrofit = baseUrl.buildRetrofit()
}
