/*
 * Exercises PrefsProvider's layered preferences: defaults registered from a proto storage, a saved
 * policy storage that overrides them, values written through ProtoPreferences pages, and key
 * listeners and ready callbacks that report on the main looper. The item and storage helpers build
 * proto items through PreferenceEntry from a page, key, numeric value type and value, then wrap
 * them with a version. A ProtoPreferences built on the same provider and page name reads back what
 * earlier commits stored.
 */
package app.prefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.device.PreferenceEntry;

/** The prefs centre's rules: default layers, user override, storage version, persistence, listeners. */
@RunWith(RobolectricTestRunner.class)
public class PrefsProviderTest {
    private Context context;
    private PrefsProvider prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PrefsProvider.getInstance(context);
    }

    /**
     * type is the numeric value-type code passed to PreferenceEntry; these tests pair 11 with
     * booleans, 12 with ints and 16 with byte arrays.
     */
    private static PreferenceProto$PreferenceItem item(String page, String key, int type, java.io.Serializable value) {
        PreferenceEntry entry = new PreferenceEntry();
        entry.setPage(page);
        entry.setKey(key);
        entry.setValueType(type);
        entry.setValue(value);
        return entry.toProto();
    }

    private static PreferenceProto$PreferenceStorage storage(long version, PreferenceProto$PreferenceItem... items) {
        PreferenceProto$PreferenceStorage s = new PreferenceProto$PreferenceStorage();
        s.version = version;
        s.list = items;
        return s;
    }

    @Test
    public void registeredDefaultsAreReadAndAStoredPolicyOverridesThem() {
        // Registered defaults carry version -1, while a saved storage carries its own version.
        prefs.registerDefaults(storage(-1L, item("page_default", "precise_policy", 11, false),
                item("page_recall", "rc_count", 12, 3)));
        assertFalse(prefs.getPrefs().getBoolean("precise_policy", true));
        assertEquals(3, prefs.getPreferences("page_recall").getInt("rc_count", 0));

        // Saving replaces only the keys it lists: rc_count from the defaults still reads 3, and
        // the saved version 7 becomes getMaxCount.
        prefs.save(storage(7L, item("page_default", "precise_policy", 11, true)));

        assertTrue(prefs.getPrefs().getBoolean("precise_policy", false));
        assertEquals(3, prefs.getPreferences("page_recall").getInt("rc_count", 0));
        assertEquals(7L, prefs.getMaxCount());
    }

    @Test
    public void aKeyWithADefaultThatForbidsOverrideCannotBeWritten() {
        prefs.registerDefaults(storage(-1L, item("page_ads_control", "key_disable", 11, false)));
        try {
            // The put itself throws for such a key, and the registered default still reads false
            // afterwards.
            prefs.getPreferences("page_ads_control").edit().putBoolean("key_disable", true);
            fail("a default without user override must not be writable");
        } catch (UnsupportedOperationException expected) {
        }
        assertFalse(prefs.getPreferences("page_ads_control").getBoolean("key_disable", true));
    }

    @Test
    public void committedValuesReachDiskAndAreReadBackByAFreshPage() {
        ProtoPreferences page = prefs.getPreferences("common");
        // Both puts in one editor are committed together, and commit returns true.
        assertTrue(page.edit().putString("key_fcm_token", "tok").putInt("key_app_version", 10).commit());
        assertTrue(page.edit().putStringSet("names", new java.util.HashSet<>(java.util.Arrays.asList("a", "b"))).commit());

        // A page built directly on the provider, separate from the one that wrote, reads the
        // committed values back.
        ProtoPreferences fresh = new ProtoPreferences(prefs, "common", new java.util.HashMap());
        assertEquals("tok", fresh.getString("key_fcm_token", null));
        assertEquals(10, fresh.getInt("key_app_version", -1));
        assertEquals(2, fresh.getStringSet("names", null).size());
        // A missing byte key gives null rather than an empty array.
        assertNull(fresh.getBytes("missing"));

        page.edit().remove("key_fcm_token").commit();
        // After the key is removed, a fresh page falls back to the caller's default.
        assertEquals("none", new ProtoPreferences(prefs, "common", new java.util.HashMap()).getString("key_fcm_token", "none"));
    }

    @Test
    public void keyListenersHearChangedKeysOnTheMainThread() {
        ProtoPreferences page = prefs.getPreferences("listen");
        List<String> heard = new ArrayList<>();
        page.registerKeyListener("a", (p, key) -> heard.add(key));
        page.edit().putBoolean("a", true).commit();
        // The second commit writes the same value, so the listener hears "a" only once.
        page.edit().putBoolean("a", true).commit();
        // Listener calls are posted to the main looper and arrive only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList("a"), heard);

        // Unregistering a listener that was never registered leaves the key listener in place, so
        // it still hears the next change.
        page.unregisterOnSharedPreferenceChangeListener((p, key) -> { });
        heard.clear();
        page.edit().putBoolean("a", false).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList("a"), heard);
    }

    @Test
    public void readyCallbacksRunAtOnceAndAgainWhenAPolicyIsSaved() {
        int[] runs = {0};
        prefs.addReadyCallback(() -> runs[0]++);
        // A callback added to a ready provider runs at once, before addReadyCallback returns.
        assertEquals(1, runs[0]);
        prefs.save(storage(2L, item("page_default", "key_is_verify", 11, false)));
        shadowOf(Looper.getMainLooper()).idle();
        // save runs the callbacks again through the main looper, and the saved value is then
        // readable.
        assertEquals(2, runs[0]);
        assertFalse(prefs.getPrefs().getBoolean("key_is_verify", true));
    }

    @Test
    public void bytesAndStringArraysRoundTripThroughTheProtoItems() {
        byte[] config = {1, 2, 3};
        prefs.registerDefaults(storage(-1L, item("page_bytes", "key_bytes", 16, config)));
        assertArrayEquals(config, prefs.getPreferences("page_bytes").getBytes("key_bytes"));
        ProtoPreferences page = prefs.getPreferences("arrays");
        page.edit().putStringSet("key_event_black_list", new java.util.HashSet<>(java.util.Collections.singleton("event_x"))).commit();
        // A string set can be read back as a String array; with a single element the order is
        // fixed.
        assertArrayEquals(new String[]{"event_x"}, page.getStringArray("key_event_black_list", null));
    }
}
