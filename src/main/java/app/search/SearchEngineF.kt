package app.search

/** The StartPage (Mobile) search engine (stored setting value 5). */
class SearchEngineF : PageParams("StartPage (Mobile)", "file:///android_asset/startpage.png", "https://startpage.com/do/m/mobilesearch?language=english&query=")
