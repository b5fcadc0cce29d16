package app.html

import org.jsoup.nodes.Document

/** Edits a parsed HTML page in place and gives back its HTML text. */
object DocumentEditor {
    @JvmStatic
    fun edit(document: Document, block: Document.() -> Unit): String {
        document.block()
        return document.outerHtml()
    }
}
