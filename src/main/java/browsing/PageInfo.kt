package browsing

/** A page's address, title, folder and place in it. */
data class PageInfo(val url: String, val title: String, val folder: String, val position: Int)
