/*
 * Keeps a static table from type names to classes, filled with two entries when the class loads;
 * findType returns null for an unknown name, and register replaces any class already held under
 * that name.
 */
package ads;

import java.util.HashMap;

/** Registry for MideVex internal API types. */
public abstract class ConfigRegistry {

  public static final int NONE = 0;

  private static final HashMap registry = new HashMap();

  public static Class findType(String typeName) {
    return (Class) registry.get(typeName);
  }

  public static void register(Class typeClass, String typeName) {
    registry.put(typeName, typeClass);
  }

  static {
    register(AccessibilityObserver.class, "scrollable_view_listener");
    register(Theme.class, "content_theme");
  }
}
