/*
 * An IllegalStateException carrying only a message; throwInvalidModuleDescriptor throws it.
 */
package module.descriptors

class InvalidModuleException(message: String) : IllegalStateException(message)
