package app.scope;

import java.util.Collection;
import java.util.Set;

/**
 * Lookup interface for scopes.
 *
 * <p>Adds name listing and lookup of functions and properties by name
 * on top of {@link ScopeSource}.
 */
public interface ScopeApi extends ScopeSource {

    // Shared default registry, inherited by every implementor.
    Registry DEFAULT = Registry.INSTANCE;

    Set getFunctionNames();

    /**
     * Lookups by name also take the location of the request. Results come back as untyped
     * Collections, so callers must cast.
     */
    Collection getContributedFunctions(names.FqName name, lookup.LookupLocation location);

    Set getPropertyNames();

    Collection getContributedProperties(names.FqName name, lookup.LookupLocation location);

    Set getClassifierNames();
}
