/*
 * Casts each element to aa.l0_2 and returns its t0() result.
 */
package module.descriptors

internal object ReleasedElementMapper : (ElementDescriptor) -> Any? {
    override fun invoke(it: ElementDescriptor) = (it as aa.l0_2).t0()
}
