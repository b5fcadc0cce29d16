/*
 * A named descriptor that exposes its name through getName.
 */
package app.context;

import descriptors.Named;

public interface NamedItem extends Named {
    public abstract String getName();
}
