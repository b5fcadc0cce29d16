package app.hosts

import io.reactivex.rxjava3.core.Single

/** A source of the hosts list (the blocked host names). */
interface HostsDataSource {
    /** Loads the hosts; emits the list of host names. */
    fun loadHosts(): Single<Any>

    /** The source's URL in display form. */
    fun describeUrl(): String
}
