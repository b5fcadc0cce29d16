/*
 * Tracks how one change listener is registered: for all keys, and per key.
 */
package app.prefs;

import java.util.HashSet;

final class ListenerState  {
    public boolean directRegistration;
    public final HashSet watchedKeys;

    public ListenerState() {
        this.watchedKeys = new HashSet();
    }
}
