/*
 * Title text for a section header row in the downloads list.
 */
package app.download

data class Header(val title: String)
