/*
 * Carries extra JavaScript text for the request inspector, empty by default, and includes that
 * text in toString.
 */
package app.inspector

data class RequestInspectorOptions(private val extraJavaScriptToInject: String = "") {

    override fun toString(): String {
        return "RequestInspectorOptions(extraJavaScriptToInject=$extraJavaScriptToInject)"
    }
}
