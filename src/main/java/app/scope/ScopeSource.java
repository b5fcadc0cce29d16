package app.scope;

import java.util.Collection;

import module.descriptors.Classifier;

/**
 * Scope lookup surface: lists contributed descriptors and finds a
 * classifier by name.
 */
public interface ScopeSource {

    Collection getContributedDescriptors(FlagSource flag, functions.ItemCallback filter);

    /**
     * Returns a single classifier for the name, unlike the collection-returning lookups.
     */
    Classifier getContributedClassifier(names.FqName name, lookup.LookupLocation location);
}
