package app.search

/** The Yandex search engine (stored setting value 9). */
class SearchEngineJ : PageParams("Yandex", "file:///android_asset/yandex.png", "https://yandex.ru/yandsearch?lr=21411&text=")
