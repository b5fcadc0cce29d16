package app.settings

/**
 * What the address box shows (the domain, the full URL, the page title); stored by ordinal, labels from
 * url_content_choice_items in this order.
 */
enum class UrlContent {
    Domain, FullUrl, HomePage
}
