package app.search

/** The Ecosia search engine (stored setting value 11). */
class SearchEngineL : PageParams("Ecosia", "file:///android_asset/ecosia.png", "https://www.ecosia.org/search?q=")
