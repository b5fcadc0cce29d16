package app.search

import org.jsoup.nodes.DataNode
import org.jsoup.nodes.Document

/**
 * Fills the search start page template: the engine's title and logo, the query URL the search
 * script navigates to, and the page colours from [source].
 */
internal class PrefsChangeListener(
    private val source: SearchConfig,
    private val title: String,
    private val image: String
) : (Document) -> Unit {

    override fun invoke(document: Document) {
        document.title(title)
        document.getElementById("image_url")?.attr("src", image)
        document.head().getElementsByTag("style").first()?.childNodes()?.filterIsInstance<DataNode>()
            ?.firstOrNull()?.let {
                it.setWholeData(
                    it.wholeData
                        .replace("--body-bg: {COLOR}", "--body-bg: #${source.bodyBgColor};")
                        .replace("--box-bg: {COLOR}", "--box-bg: #${source.boxBgColor};")
                        .replace("--box-txt: {COLOR}", "--box-txt: #${source.boxTextColor};")
                )
            }
        document.getElementsByTag("script").filterIsInstance<org.jsoup.nodes.Element>().forEach { script ->
            script.childNodes().filterIsInstance<DataNode>().forEach {
                it.setWholeData(it.wholeData.replace("\${BASE_URL}", source.baseUrl))
            }
        }
    }
}
