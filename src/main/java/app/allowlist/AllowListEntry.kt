/*
 * Immutable record of a domain and its creation time, compared by both fields.
 */
package app.allowlist

internal data class AllowListEntry(val domain: String, val timeCreated: Long)
