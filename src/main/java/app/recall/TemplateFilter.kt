/*
 * Keeps only known values from raw notification fields. Templates are intersected with
 * RecallUtils.styleList or sceneList in input order, and modes are intersected with 1 to 4. Each
 * filter has its own fallback when nothing remains.
 */
package app.recall

import app.recall2.RecallUtils

object TemplateFilter {

    private val defaultModes by lazy {
        listOf(1, 2, 3, 4)
    }

    fun filterTemplatesOrDefault(defValue: String, templates: Array<String>): ArrayList<String> {
        val styles = RecallUtils.styleList
        val list = templates.toMutableList()

        list.retainAll(styles)
        val result = ArrayList(list.ifEmpty { emptyList() })

        if (result.isEmpty()) {
            result.add(defValue)
        }
        return result
    }

    fun filterModes(cancel: IntArray): List<Int> {
        val modes = defaultModes
        val list = cancel.map { it }
        val result = arrayListOf<Int>()
        for (i in list) {
            if (modes.contains(i)) {
                result.add(i)
            }
        }

        // Example: [0, 2, 7, 2] gives [2, 2], and [5] gives [3].
        return if (result.isEmpty()) listOf(3) else result
    }

    fun filterTemplates(defValue: String?, cancel: Array<String>): ArrayList<String> {
        val scenes = RecallUtils.sceneList
        val list = cancel.toMutableList()
        list.retainAll(scenes)
        val result = ArrayList(list.ifEmpty { emptyList() })

        if (result.isEmpty()) {
            // With a null defValue the result stays empty.
            defValue?.let { result.add(it) }
        }
        return result
    }
}
