/*
 * Writes each pair's string into its file, replacing any earlier contents, and closes the writer
 * even when writing fails.
 */
package app.export

import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.io.FileWriter

/**
 * Overwrites HTML export file.
 */
internal object FileWriterConsumer : Consumer<Pair<File, String>> {

    override fun accept(item: Pair<File, String>) {
        val (file, content) = item

        FileWriter(file, false).use {
            it.write(content)
        }
    }
}
