/*
 * Turns a list of history entries into a styled HTML page, and pairs a page string with the
 * factory's output file. Each instance does one step, picked by nth. With 0, it fills a fixed
 * template. With any other value, it wraps its String input as Pair(factory.outputFile, value),
 * the Pair<File, String> shape that FileWriterConsumer accepts. The page title and colors come
 * from the shared HistoryPageFactory. The template's style text and element ids must stay as
 * written, or the lookups in step 0 throw or leave placeholders behind.
 */
package app.export

import app.history.HistoryEntry
import app.html.DocumentEditor
import io.reactivex.rxjava3.functions.Function
import org.jsoup.Jsoup
import org.jsoup.nodes.DataNode

/**
 * Input and output are typed Any so both steps fit one Function type, and callers must pass the
 * input that each nth expects or the casts throw.
 */
internal class HtmlPageFunction(internal val factory: HistoryPageFactory, val nth: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        when(nth) {
            0 -> {
                // Unchecked cast: only the List itself is checked at run time, so a list holding
                // other element types fails later, when entry.url is read.
                value as List<HistoryEntry>
                // The ${TITLE} and ${URL} texts are escaped literals, not Kotlin templates, and
                // each clone's text and href overwrite them. The {COLOR} lines have no semicolons,
                // and the replacements below add them.
                val html = "<!DOCTYPE html>\n" +
                        "<html xmlns=http://www.w3.org/1999/xhtml>\n\n" +
                        "<head>\n" +
                        "    <meta content=en-us http-equiv=Content-Language/>\n" +
                        "    <meta content='text/html; charset=utf-8' http-equiv=Content-Type/>\n" +
                        "    <meta name=viewport\n" +
                        "          content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no'>\n" +
                        "    <title>\n\n" +
                        "    </title>\n" +
                        "</head>\n" +
                        "<style>\n" +
                        "    :root {\n" +
                        "        --body-bg: {COLOR}\n" +
                        "        --divider-color: {COLOR}\n" +
                        "        --title-color: {COLOR}\n" +
                        "        --subtitle-color: {COLOR}\n" +
                        "    }\n\n" +
                        "    body,\n" +
                        "    html {\n" +
                        "        margin: 0px;\n" +
                        "        padding: 0px;\n" +
                        "        background-color: var(--body-bg);\n" +
                        "    }\n" +
                        "    \n" +
                        "    .box {\n" +
                        "        vertical-align: middle;\n" +
                        "        position: relative;\n" +
                        "        display: block;\n" +
                        "        margin: 0px;\n" +
                        "        padding-left: 14px;\n" +
                        "        padding-right: 14px;\n" +
                        "        padding-top: 9px;\n" +
                        "        padding-bottom: 9px;\n" +
                        "        border-bottom: 1px solid var(--divider-color);\n" +
                        "        font-family: Arial;\n" +
                        "        color: #444;\n" +
                        "        font-size: 12px;\n" +
                        "    }\n" +
                        "    \n" +
                        "    .box a {\n" +
                        "        width: 100%;\n" +
                        "        height: 100%;\n" +
                        "        position: absolute;\n" +
                        "        left: 0;\n" +
                        "        top: 0;\n" +
                        "    }\n" +
                        "    \n" +
                        "    .black {\n" +
                        "        color: var(--title-color);\n" +
                        "        font-size: 15px;\n" +
                        "        font-family: Arial;\n" +
                        "        white-space: nowrap;\n" +
                        "        overflow: hidden;\n" +
                        "        margin: auto;\n" +
                        "        text-overflow: ellipsis;\n" +
                        "        -o-text-overflow: ellipsis;\n" +
                        "        -ms-text-overflow: ellipsis;\n" +
                        "    }\n" +
                        "    \n" +
                        "    .font {\n" +
                        "        color: var(--subtitle-color);\n" +
                        "        font-size: 10px;\n" +
                        "        font-family: Arial;\n" +
                        "        white-space: nowrap;\n" +
                        "        overflow: hidden;\n" +
                        "        margin: auto;\n" +
                        "        text-overflow: ellipsis;\n" +
                        "        -o-text-overflow: ellipsis;\n" +
                        "        -ms-text-overflow: ellipsis;\n" +
                        "    }\n" +
                        "</style>\n\n" +
                        "<body>\n" +
                        "<div id=\"content\">\n\n" +
                        "    <div id=repeated class=box>\n" +
                        "        <a href='\${URL}'></a>\n" +
                        "        <p id='title' class='black'>\${TITLE}</p>\n" +
                        "        <p id='url' class='font'>\${URL}</p>\n" +
                        "    </div>\n\n" +
                        "</div>\n" +
                        "</body>\n\n" +
                        "</html>\n"
                // Parses the template and runs the block with the editor as receiver, so title,
                // head and body are called on it; the method returns whatever edit returns.
                return DocumentEditor.edit(Jsoup.parse(html)) {
                    title(factory.pageTitle)
                    with(head().getElementsByTag("style")) {
                        // jsoup holds raw style text as a DataNode. With no style element, !!
                        // throws, and with no DataNode, first() throws NoSuchElementException.
                        first()!!.childNodes().filterIsInstance<DataNode>()
                            .first().run {
                                // Each search string must match the template exactly, or {COLOR}
                                // stays in the CSS. For example, a bodyBgColor of fafafa yields
                                // --body-bg: #fafafa; while a value that already starts with #
                                // yields ##.
                                setWholeData(
                                    wholeData
                                        .replace(
                                            "--body-bg: {COLOR}",
                                            "--body-bg: #${factory.bodyBgColor};"
                                        )
                                        .replace(
                                            "--divider-color: {COLOR}",
                                            "--divider-color: #${factory.dividerColor};"
                                        )
                                        .replace(
                                            "--title-color: {COLOR}",
                                            "--title-color: #${factory.titleColor};"
                                        )
                                        .replace(
                                            "--subtitle-color: {COLOR}",
                                            "--subtitle-color: #${factory.subtitleColor};"
                                        )
                                )
                            }
                    }
                    with(body()) {
                        // The template entry is detached so it does not appear in the output, yet
                        // it still serves as the source for every clone.
                        val repeated = getElementById("repeated")!!
                        repeated.remove()
                        val content = getElementById("content")!!
                        // One clone per entry, appended in list order; an empty list leaves the
                        // content div empty.
                        value.forEach { entry ->
                            val child = repeated.clone()
                            // Lookups run on the clone rather than the document, because every
                            // clone keeps the same ids. text() stores title and url as plain text,
                            // so markup in them is escaped on output.
                            child.getElementsByTag("a").first()!!.attr("href", entry.url)
                            child.getElementById("title")!!.text(entry.title)
                            child.getElementById("url")!!.text(entry.url)
                            content.appendChild(child)
                        }
                    }
                }
            }
            else -> {
                // Reached for any nth other than 0; the input must be a String, or the cast throws
                // ClassCastException.
                value as String
                return Pair(factory.outputFile, value)
            }
        }
    }
}
