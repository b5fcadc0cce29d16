/*
 * Maps an OkHttp client to a Single built from the repository and that client, with errors passed
 * to HostsErrorMapper.
 */
package app.hosts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import okhttp3.OkHttpClient

/**
 * Creates the hosts loading [Single] for the provided OkHttp client.
 */
internal class HostsFetcher(private val repository: HostsRepository
) : Function<OkHttpClient, SingleSource<out Any>> {

    override fun apply(okHttp: OkHttpClient): SingleSource<out Any> {
        // Single.create runs the emitter anew for each subscription, using this client.
        return Single.create(PowerReceiverRegistry(repository, okHttp))
                .onErrorResumeNext(HostsErrorMapper(1))
    }
}
