/*
 * When invoked with a throwable, removes the given runnable from the dispatcher's handler queue.
 */
package app.frame

internal class FrameCallbackRemover(
    private val handlerDispatcher: HandlerDispatcher,
    private val callback: Runnable
) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        handlerDispatcher.handler.removeCallbacks(callback)
    }
}
