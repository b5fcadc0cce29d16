package app.search

/** The DuckDuckGo Lite search engine (stored setting value 7). */
class SearchEngineH : PageParams("DuckDuckGo Lite", "file:///android_asset/duckduckgo.png", "https://duckduckgo.com/lite/?t=lightning&q=")
