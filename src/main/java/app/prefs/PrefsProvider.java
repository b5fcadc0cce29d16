package app.prefs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;

import analytics.EventLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The prefs centre: named pages of proto-backed preferences (ProtoPreferences), shared by all
 * processes of the app. A page's default items come from two layers: the defaults the app
 * registers at start (registerDefaults) and, above them, the stored policy storage that the
 * policy updater saves (save); a stored value wins over a default only when the default item
 * allows user override. It also carries the event-logging entry points its callers use
 * (logEvent/trackEvent/track: the event logger analytics.EventLogger) and the FCM token.
 */
public final class PrefsProvider {
    /** The page that getPrefs()/defaultPrefs() name. */
    public static final String DEFAULT_PAGE = "page_default";
    /** getMaxCount() when no policy storage has been saved yet. */
    public static final long NO_STORAGE = -2L;

    private static volatile PrefsProvider instance;

    private final Context context;
    private final HashMap<String, ProtoPreferences> pages = new HashMap<>();
    private final HashMap<String, Integer> seenDefaults = new HashMap<>();
    private final List<Runnable> readyCallbacks = new ArrayList<>();
    private final File storageFile;
    private PreferenceProto$PreferenceStorage registered;
    private PreferenceProto$PreferenceStorage stored;
    private int defaultsVersion;

    private PrefsProvider(Context context) {
        this.context = context;
        this.storageFile = new File(context.getDir("mp_sp", 0), "policy_storage.pb");
        this.stored = readStorage(storageFile);
    }

    // ---- access (every name the callers use) ----

    /** One centre per application (a new application, as in a new test, gets a new one). */
    public static PrefsProvider getInstance(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        PrefsProvider current = instance;
        if (current == null || current.context != app) {
            synchronized (PrefsProvider.class) {
                current = instance;
                if (current == null || current.context != app) {
                    current = new PrefsProvider(app);
                    // a thread an earlier application left running keeps the running one's centre in place
                    Context running = runningApplication();
                    if (running == null || running == app) instance = current;
                }
            }
        }
        return current;
    }

    /** The centre of the running application (opened by BrowserApp at start). */
    public static PrefsProvider getInstance() {
        PrefsProvider current = instance;
        return current != null ? current : getInstance(currentApplication());
    }

    private static Context currentApplication() {
        Context running = runningApplication();
        if (running == null) throw new IllegalStateException("no application yet");
        return running;
    }

    private static Context runningApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static PrefsProvider get(Context ctx) {
        return getInstance(ctx);
    }

    public static PrefsProvider of(Context ctx) {
        return getInstance(ctx);
    }

    public static PrefsProvider from(Context ctx) {
        return getInstance(ctx);
    }

    public static PrefsProvider forContext(Context ctx) {
        return getInstance(ctx);
    }

    public static PrefsProvider getBackend(Context ctx) {
        return getInstance(ctx);
    }

    public Context getContext() {
        return context;
    }

    public ProtoPreferences getPreferences(String page) {
        synchronized (pages) {
            ProtoPreferences prefs = pages.get(page);
            if (prefs == null) {
                prefs = new ProtoPreferences(this, page, pageDefaults(page));
                seenDefaults.put(page, defaultsVersion);
                pages.put(page, prefs);
            }
            return prefs;
        }
    }

    public ProtoPreferences preferences(String page) {
        return getPreferences(page);
    }

    public ProtoPreferences prefs(String page) {
        return getPreferences(page);
    }

    public ProtoPreferences open(String page) {
        return getPreferences(page);
    }

    public ProtoPreferences getPrefs(String page) {
        return getPreferences(page);
    }

    public ProtoPreferences getSection(String page) {
        return getPreferences(page);
    }

    public ProtoPreferences getConfig(String page) {
        return getPreferences(page);
    }

    /** Kotlin: {@code PrefsProvider.from(ctx)["page"]}. */
    public ProtoPreferences get(String page) {
        return getPreferences(page);
    }

    public ProtoPreferences getPrefs() {
        return getPreferences(DEFAULT_PAGE);
    }

    public ProtoPreferences defaultPrefs() {
        return getPreferences(DEFAULT_PAGE);
    }

    // ---- default items ----

    /** The app's own default items (all pages), below any stored policy storage. */
    public void registerDefaults(PreferenceProto$PreferenceStorage storage) {
        synchronized (pages) {
            registered = storage;
            defaultsVersion++;
        }
        refreshPages();
    }

    /** Stores a policy storage (default items of all pages, with its version) and applies it. */
    public void save(PreferenceProto$PreferenceStorage storage) {
        LockHandle lock = new FileLock2(new File(storageFile.getPath() + ".lock")).acquire();
        try {
            FileOutputStream out = new FileOutputStream(storageFile);
            try {
                out.write(PreferenceProto$PreferenceStorage.toByteArray(storage));
            } finally {
                out.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            lock.release();
        }
        synchronized (pages) {
            stored = storage;
            defaultsVersion++;
        }
        refreshPages();
        runReadyCallbacks();
    }

    /** Version of the stored policy storage; NO_STORAGE when none is stored. */
    public long getMaxCount() {
        synchronized (pages) {
            return stored == null ? NO_STORAGE : stored.version;
        }
    }

    /** The policy controller names its namespace ("matrix"); all pages live in this one centre. */
    public void setNamespace(String namespace) {
    }

    /** Runs the callback now (the defaults are loaded) and again each time a policy storage is saved. */
    public void addReadyCallback(Runnable callback) {
        synchronized (readyCallbacks) {
            readyCallbacks.add(callback);
        }
        callback.run();
    }

    /** A page asks whether its defaults changed since it last read them: the new map, or null. */
    Map loadItems(String page, Map current) {
        synchronized (pages) {
            Integer seen = seenDefaults.get(page);
            if (seen != null && seen == defaultsVersion) {
                return null;
            }
            seenDefaults.put(page, defaultsVersion);
            return pageDefaults(page);
        }
    }

    /** Changes from other processes reach a page through its own content observer. */
    void startWatching(String page) {
    }

    void stopWatching(String page) {
    }

    private HashMap<String, PreferenceProto$PreferenceItem> pageDefaults(String page) {
        HashMap<String, PreferenceProto$PreferenceItem> items = new HashMap<>();
        addItems(items, registered, page);
        addItems(items, stored, page);
        return items;
    }

    private static void addItems(Map<String, PreferenceProto$PreferenceItem> into, PreferenceProto$PreferenceStorage storage, String page) {
        if (storage == null || storage.list == null) {
            return;
        }
        for (PreferenceProto$PreferenceItem item : storage.list) {
            if (item != null && page.equals(item.page)) {
                into.put(item.key, item);
            }
        }
    }

    private void refreshPages() {
        ArrayList<ProtoPreferences> open;
        synchronized (pages) {
            open = new ArrayList<>(pages.values());
        }
        for (ProtoPreferences page : open) {
            page.refresh();
        }
    }

    private void runReadyCallbacks() {
        final ArrayList<Runnable> callbacks;
        synchronized (readyCallbacks) {
            callbacks = new ArrayList<>(readyCallbacks);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Runnable r : callbacks) {
                r.run();
            }
        });
    }

    private static PreferenceProto$PreferenceStorage readStorage(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
            } finally {
                in.close();
            }
            return PreferenceProto$PreferenceStorage.parseFrom(data);
        } catch (Throwable t) {
            return null;
        }
    }

    // ---- event logging (analytics.EventLogger) ----

    private static EventLogger logger() {
        return EventLogger.get(instance != null ? instance.context : null);
    }

    public static void logEvent(String name) {
        logger().logEvent(name);
    }

    public static void logEvent(String name, Map<String, ?> params) {
        logger().logEvent(name, params);
    }

    public static void logEvent(String name, String key, Object value) {
        logger().logEvent(name, key, value);
    }

    public static void trackEvent(String name) {
        logger().logEvent(name);
    }

    public static void trackEvent(String name, Map<String, ?> params) {
        logger().logEvent(name, params);
    }

    public static void trackEventWithParams(String name, Map<String, ?> params) {
        logger().logEvent(name, params);
    }

    public static void trackEventWithParam(String name, String key, Object value) {
        logger().logEvent(name, key, value);
    }

    public static void track(String name, Map<String, ?> params) {
        logger().logEvent(name, params);
    }
}
