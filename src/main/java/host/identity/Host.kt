/*
 * Wraps a host name String in a value class, usually held unboxed.
 */
package host.identity

@JvmInline
value class Host(val name: String)
