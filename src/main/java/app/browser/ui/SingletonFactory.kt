/*
 * Function object that returns a new, default-constructed RequestInspectorOptions on every call.
 */
package app.browser.ui

import app.inspector.RequestInspectorOptions

private object SingletonFactory : () -> RequestInspectorOptions {
    override fun invoke(): RequestInspectorOptions = RequestInspectorOptions()
}
