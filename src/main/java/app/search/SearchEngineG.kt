package app.search

/** The DuckDuckGo search engine (stored setting value 6). */
class SearchEngineG : PageParams("DuckDuckGo", "file:///android_asset/duckduckgo.png", "https://duckduckgo.com/?t=lightning&q=")
