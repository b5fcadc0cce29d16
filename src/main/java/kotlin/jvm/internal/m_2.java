/*
 * Serializable singleton whose readResolve makes every deserialized copy resolve to the shared
 * instance a.
 */
package kotlin.jvm.internal;

import java.io.ObjectStreamException;
import java.io.Serializable;

final class m_2 implements Serializable {
    static final m_2 a = new m_2();

    private Object readResolve() throws ObjectStreamException {
        return a;
    }
}
