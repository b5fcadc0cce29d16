/*
 * Predicate that keeps every declaration that is not a SyntheticDescriptor.
 */
package module.descriptors

internal object NonSyntheticFilter : (DeclarationDescriptor) -> Boolean {
    override fun invoke(it: DeclarationDescriptor) = it !is SyntheticDescriptor
}
