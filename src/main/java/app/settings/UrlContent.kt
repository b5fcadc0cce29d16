package app.settings

/**
 * What the address box shows; stored by ordinal, labels from url_content_choice_items in this order.
 */
enum class UrlContent {
    Domain, FullUrl, HomePage
}
