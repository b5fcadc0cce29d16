/*
 * Answers true only for a type whose classifier is a ClassDescriptor whose container is a
 * PropertyDescriptor; a null classifier yields false.
 */
package app.reflect

import app.descriptors.PropertyDescriptor
import kotlin.jvm.internal.Lambda
import module.descriptors.ClassDescriptor
import types.TypeNode

internal object ConstructorPropertyPredicate : Lambda<Boolean>(1), (TypeNode) -> Boolean {
    override fun invoke(p0: TypeNode): Boolean {
        val v0Callee = p0.typeConstructor().classifier()
        return v0Callee != null && v0Callee is module.descriptors.ClassDescriptor && v0Callee?.container() is app.descriptors.PropertyDescriptor
    }
}
