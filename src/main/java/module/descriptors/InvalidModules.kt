/*
 * Passes the module's notifier capability to i4.b_2.o, then throws InvalidModuleException naming
 * the module.
 */
package module.descriptors

private val INVALID_MODULE_NOTIFIER = ModuleNotifier("InvalidModuleNotifier")

fun ModuleDescriptor.throwInvalidModuleDescriptor() {
    i4.b_2.o(getCapability(INVALID_MODULE_NOTIFIER))
    throw InvalidModuleException("Accessing invalid module descriptor $this")
}
