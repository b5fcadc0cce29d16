package app.reflect2

import java.lang.reflect.Method

/**
 * Calls a [Method] on the bound [target].
 */
class ReflectiveMethodCall(method: Method, private val target: Any?
) : MethodCaller(method, z8.c0_2.a_5), ConnectivityReceiver {

    override fun call(args: Array<*>): Any? {
        // This check runs before every invocation; callMethod runs only if it returns normally.
        AnalyticsReporter.checkArguments(this, args)
        return callMethod(target, args)
    }
}
