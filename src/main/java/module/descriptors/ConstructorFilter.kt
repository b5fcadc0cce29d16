/*
 * Predicate that accepts a declaration only if it is a CallableDescriptor.
 */
package module.descriptors

internal object ConstructorFilter : (DeclarationDescriptor) -> Boolean {
    override fun invoke(it: DeclarationDescriptor) = it is CallableDescriptor
}
