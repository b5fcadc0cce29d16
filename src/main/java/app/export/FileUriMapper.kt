package app.export

import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * Maps a HTML file into a "file://" URI.
 */
internal object FileUriMapper : Function<Pair<File, String>, String> {

    override fun apply(t: Pair<File, String>): String
            = "file://${t.first}"
}
