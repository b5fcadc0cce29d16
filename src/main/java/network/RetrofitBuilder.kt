package network

import net.gallarel.retrofit.MatrixCallAdapterFactory
import net.gallarel.retrofit.MatrixConverterFactory
import net.gallarel.retrofit.MatrixHttpClients
import retrofit2.Retrofit

/**
 * A Retrofit for the app's protobuf APIs at this base URL: the shared MatrixHttpClients client,
 * calls answered as MatrixResponse, bodies converted as protobuf.
 */
fun String.buildRetrofit(): Retrofit =
    Retrofit.Builder()
        .baseUrl(this)
        .client(MatrixHttpClients.client)
        .addCallAdapterFactory(MatrixCallAdapterFactory())
        .addConverterFactory(MatrixConverterFactory())
        .build()
