package app.search

/** The Google search engine (stored setting value 0). */
class SearchEngineA : PageParams("Google", "https://www.google.com/images/srpr/logo11w.png", "https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=")
