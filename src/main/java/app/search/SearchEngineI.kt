package app.search

/** The Baidu search engine (stored setting value 8). */
class SearchEngineI : PageParams("Baidu", "file:///android_asset/baidu.png", "https://www.baidu.com/s?wd=")
