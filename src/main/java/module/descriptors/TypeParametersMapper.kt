/*
 * Casts a declaration to CallableDescriptor and passes its type parameters to z8.v.w.
 */
package module.descriptors

internal object TypeParametersMapper : (DeclarationDescriptor) -> Any? {
    override fun invoke(it: DeclarationDescriptor) = z8.v.w((it as CallableDescriptor).typeParameters)
}
