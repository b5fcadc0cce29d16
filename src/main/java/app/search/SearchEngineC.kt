package app.search

/** The Bing search engine (stored setting value 2). */
class SearchEngineC : PageParams("Bing", "file:///android_asset/bing.png", "https://www.bing.com/search?q=")
