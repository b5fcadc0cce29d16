/*
 * Supplies one shared scope whose function, property and classifier name queries all return the
 * same empty set, so callers can use the single static instance.
 */
package app.scope;

import java.util.Set;

import collections.EmptySets;

/**
 * Scope implementation whose name sets are all {@link EmptySets#EMPTY}.
 */
public final class EmptyScope extends ScopeBase {

    public static final EmptyScope instance = new EmptyScope();

    @Override
    public final Set getFunctionNames() {
        return EmptySets.EMPTY;
    }

    @Override
    public final Set getPropertyNames() {
        return EmptySets.EMPTY;
    }

    @Override
    public final Set getClassifierNames() {
        return EmptySets.EMPTY;
    }
}
