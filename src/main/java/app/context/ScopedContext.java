/*
 * Joins the descriptor and app context contracts, adding no members.
 */
package app.context;

import descriptors.Descriptor;

public interface ScopedContext extends Descriptor, AppContext {
}
