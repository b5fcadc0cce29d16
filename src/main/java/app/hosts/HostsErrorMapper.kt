package app.hosts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** On a failed hosts load, continues with an empty hosts list (so nothing is blocked). */
internal class HostsErrorMapper(private val mode: Int) : Function<Throwable, SingleSource<out Any>> {
    override fun apply(error: Throwable): SingleSource<out Any> = Single.just(emptyList<String>())
}
