/*
 * Creates Handlers that post asynchronous messages for a given Looper, and when the object
 * initializes it tries to build a main-thread dispatcher from one.
 */
package app.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // The main-thread dispatcher is built eagerly; any failure leaves it null
        val dispatcher: HandlerDispatcher? = try {
            HandlerDispatcher(createHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
            null
        }
    }

    fun createHandler(looper: Looper): Handler {
        // From API 28 the public createAsync is called through reflection. Earlier versions use
        // the hidden constructor whose boolean marks messages asynchronous, and fall back to a
        // plain Handler when that constructor is missing.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null as Handler.Callback?, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
