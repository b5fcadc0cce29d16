/*
 * Abstract producer of a service object, holding a registry and a singleton flag that defaults to
 * true.
 */
package com.vungle.ads

internal abstract class ServiceFactory(
    private val registry: ServiceRegistry,
    val isSingleton: Boolean = true
) {
    abstract fun create(): Any
}
