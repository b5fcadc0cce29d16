package app.search

/** The Naver search engine (stored setting value 10). */
class SearchEngineK : PageParams("Naver", "file:///android_asset/naver.png", "https://search.naver.com/search.naver?ie=utf8&query=")
