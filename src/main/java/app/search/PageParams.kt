package app.search

/**
 * A search engine: its name, logo url (shown on the start page) and the query url the search
 * terms are appended to.
 */
abstract class PageParams(val title: String, val image: String, val queryUrl: String)
