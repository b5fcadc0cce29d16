/*
 * Empty abstract base class whose subclasses are Java Serializable.
 */
package app.model;

import java.io.Serializable;

public abstract class SerializableModel implements Serializable {
}
