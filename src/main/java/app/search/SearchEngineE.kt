package app.search

/** The StartPage search engine (stored setting value 4). */
class SearchEngineE : PageParams("StartPage", "file:///android_asset/startpage.png", "https://startpage.com/do/search?language=english&query=")
