package app.hosts

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the hosts file of [repository] with [okHttp] and emits its host names: each line's last
 * field, blank lines and '#' comments skipped ("0.0.0.0 ads.example.com" gives "ads.example.com").
 */
internal class PowerReceiverRegistry(
    private val repository: HostsDataSource,
    private val okHttp: OkHttpClient
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val request = Request.Builder().url(repository.describeUrl()).build()
        okHttp.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("hosts: HTTP " + response.code)
            val hosts = response.body!!.string().lineSequence()
                .map { it.substringBefore('#').trim() }
                .filter { it.isNotEmpty() }
                .map { it.split(Regex("\\s+")).last() }
                .toList()
            emitter.onSuccess(hosts)
        }
    }
}
