package app.search

/** The Yahoo search engine (stored setting value 3). */
class SearchEngineD : PageParams("Yahoo", "file:///android_asset/yahoo.png", "https://search.yahoo.com/search?p=")
