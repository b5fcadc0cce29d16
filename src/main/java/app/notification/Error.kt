/*
 * A StoreResult case that holds an exception in a private property.
 */
package app.notification

data class Error(private val exception: Exception) : StoreResult()
