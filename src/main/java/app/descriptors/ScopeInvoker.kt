/*
 * Produces one of three values for a package view, selected by the integer type. Codes 0 and 1
 * pass the view's module fragment provider and fqName to FragmentLookup. Any other code builds a
 * member scope for the package.
 */
package app.descriptors

import callbacks.Producer
import app.reflect2.Logger
import model.FragmentLookup
import model.PackageFragment
import app.scope.EmptyScope
import app.scope.ScopeApi

@Suppress("UNCHECKED_CAST")
internal class ScopeInvoker(val deserializer: PackageView, val type: Int) : Producer<Any?> {
    override fun invoke(): Any? {
        when (type) {
            0 -> return FragmentLookup.collectFragments(deserializer.module().fragmentProvider(), deserializer.fqName())
            1 -> return FragmentLookup.checkFragments(deserializer.module().fragmentProvider(), deserializer.fqName())
            else -> {
                // An empty view gets the shared EmptyScope. Otherwise Logger.create receives a
                // descriptive name and a list made of each fragment's scope followed by a
                // TabWebHolder for the same module and fqName.
                val packageFragments: ScopeApi = if (deserializer.isEmpty()) {
                    EmptyScope.instance
                } else {
                    Logger.create(
                        "package view scope for ${deserializer.fqName()} in ${deserializer.module().getName()}",
                        (deserializer.fragments() as Iterable<PackageFragment>).map { it.scope() } +
                            TabWebHolder(deserializer.module(), deserializer.fqName()),
                    )
                }
                return packageFragments
            }
        }
    }
}
