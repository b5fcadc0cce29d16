@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Creates a continuation that runs the suspending lambda with [receiver] and reports to [completion],
 * without passing it through an interceptor.
 */
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // A lambda compiled as a continuation creates its own instance; any other one gets wrapped
    if (this is BaseContinuationImpl) {
        // create binds the receiver and completion to a new instance, leaving the lambda itself
        // reusable.
        return this.create(receiver, completion)
    }
    val context = completion.context
    // An empty context gets its own wrapper; any other context travels with the continuation that
    // reports to completion.
    return if (context === EmptyCoroutineContext) {
        EmptyContextContinuation(this, receiver, completion)
    } else {
        ContextBoundContinuation(completion, context, this, receiver)
    }
}

/**
 * Returns the intercepted form of this continuation when it supports interception, otherwise the continuation itself.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
