/*
 * Writes a pair's content string into its file as an RxJava consumer.
 */
package app.search

import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.io.FileWriter
import java.io.IOException

internal object PageWriter : Consumer<Pair<File, String>> {
    @Throws(IOException::class)
    override fun accept(fileContent: Pair<File, String>) {
        val (file, content) = fileContent
        // Passing false for append truncates the file first, and use closes the writer even when
        // write throws.
        FileWriter(file, false).use { writer -> writer.write(content) }
    }
}
