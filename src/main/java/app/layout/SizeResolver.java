/*
 * Single-method interface that resolves a value through the given continuation and returns it as
 * Object.
 */
package app.layout;

import coroutines.Continuation;

public interface SizeResolver {
    Object resolve(Continuation continuation);
}
