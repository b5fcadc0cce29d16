package app.search

import io.reactivex.rxjava3.functions.Function
import java.io.File

internal object FileUrlMapper : Function<Pair<File, String>, String> {
    override fun apply(fileContent: Pair<File, String>): String {
        // Only the file is used; the content string is ignored.
        val (file) = fileContent
        return "file://" + file
    }
}
