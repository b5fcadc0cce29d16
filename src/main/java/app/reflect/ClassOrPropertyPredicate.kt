/*
 * Predicate over a type node that answers true only when its type constructor's classifier is a
 * PropertyDescriptor or a ClassDescriptor.
 */
package app.reflect

import app.descriptors.PropertyDescriptor
import kotlin.jvm.internal.Lambda
import module.descriptors.ClassDescriptor
import types.TypeNode

internal object ClassOrPropertyPredicate : Lambda<Boolean>(1), (TypeNode) -> Boolean {
    override fun invoke(p0: TypeNode): Boolean {
        val v0Callee = p0.typeConstructor().classifier()
        return v0Callee != null && (v0Callee is PropertyDescriptor || v0Callee is ClassDescriptor)
    }
}
