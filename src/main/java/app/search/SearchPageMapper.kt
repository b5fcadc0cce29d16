/*
 * Acts as one RxJava mapping step whose work depends on mode. Mode 0 takes PageParams and parses a
 * built-in search page with Jsoup. It then returns what DocumentEditor.edit yields for that
 * document with a PrefsChangeListener built from the config, title and image. Other modes pair the
 * config's page file with the incoming string, in a Pair like the one PageWriter and FileUrlMapper
 * accept.
 */
package app.search

import app.search.PageParams
import io.reactivex.rxjava3.functions.Function
import org.jsoup.Jsoup
import app.html.DocumentEditor

/**
 * mode is fixed at construction; only 0 is special, and every other value takes the pairing
 * branch.
 */
internal class SearchPageMapper(
        private val source : SearchConfig, private val mode: Int
) : Function<Any, Any> {

    /**
     * The cast in each branch sets the expected input: PageParams for mode 0, String otherwise,
     * and any other type throws ClassCastException.
     */
    override fun apply(o: Any): Any {
        // Example: with mode 3 and input "<p>", the result is Pair(source.pageFile(), "<p>").
        return when (mode) {
            0 -> {
                val pageParams = o as PageParams
                val title = pageParams.title
                val image = pageParams.image
                // The template holds ${TITLE}, ${IMAGE}, ${BASE_URL} and {COLOR} markers in the
                // title, image source, search script and CSS variables, and the escaped dollar
                // signs keep Kotlin from interpolating them. Its script ignores an empty query and
                // otherwise sends the browser to the base URL with the query appended.
                val document = Jsoup.parse("<!DOCTYPE html>\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n\n<head>\n    <meta content=\"en-us\" http-equiv=\"Content-Language\"/>\n    <meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"/>\n    <meta name=\"viewport\"\n          content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n    <title>\${TITLE}</title>\n</head>\n<style>\n    :root {\n        --body-bg: {COLOR}\n        --box-bg: {COLOR}\n        --box-txt: {COLOR}\n    }\n\n    body {\n        background: var(--body-bg);\n        text-align: center;\n        margin: 0px;\n    }\n\n    input {\n        color: var(--box-txt);\n    }\n    \n    #search_input {\n        height: 35px;\n        width: 100%;\n        outline: none;\n        border: none;\n        font-size: 16px;\n        background-color: transparent;\n    }\n    \n    span {\n        display: block;\n        overflow: hidden;\n        padding-left: 5px;\n        vertical-align: middle;\n    }\n    \n    .search_bar {\n        display: table;\n        vertical-align: middle;\n        width: 90%;\n        height: 40px;\n        max-width: 500px;\n        margin: 0 auto;\n        background-color: var(--box-bg);\n        font-family: Arial;\n        color: var(--box-txt);\n        -moz-border-radius: 3px;\n        -webkit-border-radius: 3px;\n        border-radius: 3px;\n    }\n    \n    #search_submit {\n        outline: none;\n        height: 37px;\n        float: right;\n        color: var(--box-txt);\n        font-size: 16px;\n        font-weight: bold;\n        border: none;\n        background-color: transparent;\n    }\n    \n    .outer {\n        display: table;\n        position: absolute;\n        height: 100%;\n        width: 100%;\n    }\n    \n    .middle {\n        display: table-cell;\n        vertical-align: middle;\n    }\n    \n    .inner {\n        margin-left: auto;\n        margin-right: auto;\n        margin-bottom: 10%;\n        width: 100%;\n    }\n    \n    img.smaller {\n        width: 50%;\n        max-width: 300px;\n    }\n\n\n</style>\n\n<body>\n<div class=\"outer\">\n    <div class=\"middle\">\n        <div class=\"inner\">\n            <img id=\"image_url\" class=\"smaller\" src=\"\${IMAGE}\">\n            </br>\n            </br>\n            <form onsubmit=\"return search()\" class=\"search_bar\" autocomplete=\"off\">\n                <input type=\"submit\" id=\"search_submit\" value=\"Search\">\n                <span>\n                        <input class=\"search\" type=\"text\" value=\"\" id=\"search_input\"/>\n                    </span>\n            </form>\n            </br>\n            </br>\n        </div>\n    </div>\n</div>\n<script type=\"text/javascript\">\n        function search() {\n            if (document.getElementById(\"search_input\").value != \"\") {\n                window.location.href = \"\${BASE_URL}\" + document.getElementById(\"search_input\").value;\n                document.getElementById(\"search_input\").value = \"\";\n            }\n            return false;\n        }\n\n</script>\n</body>\n\n</html>\n")
                // Title and image go to the listener rather than into the template here, and the
                // edit's result becomes this branch's return value.
                DocumentEditor.edit(document, PrefsChangeListener(source, title, image))
            }
            else -> Pair(source.pageFile(), o as String)
        }
    }

}
