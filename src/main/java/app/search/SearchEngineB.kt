package app.search

/** The Ask search engine (stored setting value 1). */
class SearchEngineB : PageParams("Ask", "file:///android_asset/ask.png", "https://www.ask.com/web?qsrc=0&o=0&l=dir&qo=LightningBrowser&q=")
