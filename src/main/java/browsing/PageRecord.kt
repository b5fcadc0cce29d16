package browsing

/** A stored page (address, title, folder and place in it); NetworkUtils.toPageInfo turns it into a PageInfo. */
open class PageRecord(val url: String, val title: String, val folder: String, val position: Int)
