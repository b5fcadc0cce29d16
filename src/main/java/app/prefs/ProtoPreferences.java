/*
 * Implements a SharedPreferences-style store for one named page, backed by a protobuf file under a
 * file lock and by default items supplied by a PrefsProvider. All reads and writes run under the
 * cachedItems monitor. reload asks the provider for fresh defaults and, when flagged, re-reads the
 * file, keeping only this page's items. A value then resolves from the default and the stored item
 * by type code and by the default's userOverride flag. Changes found by comparing two resolved
 * snapshots go into changedKeys and message 1 is posted to the main-looper handler.
 * notifyListeners drains those keys to global and per-key listeners.
 */
package app.prefs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;

import com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;
import com.zenralix.mpsp.nano.PreferenceProto$StringMap;
import com.zenralix.mpsp.nano.PreferenceProto$TimeInterval;

import backend.PrefsBackend;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProtoPreferences implements PrefsBackend {
    /**
     * Default items by key. reload replaces this map whenever the provider's loadItems returns a
     * non-null map.
     */
    private Map defaultItems;
    final File storeFile;
    final File backupFile;
    final FileLock2 fileLock;
    /**
     * True while the file must be re-read on the next reload. It starts true, is cleared after
     * each read, and is set again by reloadAndNotify(true).
     */
    private boolean loaded;
    /**
     * This page's stored items by key, as last read from the file. It is also the monitor that
     * guards the defaults, the re-read flag, the listener maps and every read or write path.
     */
    final HashMap cachedItems;
    /**
     * Core size 0, at most one thread and an unbounded queue mean writes run one at a time in
     * submission order. The idle thread exits at once because keep-alive is zero.
     */
    final ThreadPoolExecutor executor;
    /**
     * Key to the set of listeners registered for that key; a set is removed once it becomes empty.
     */
    private final HashMap keyListeners;
    /**
     * Keys changed since the last notifyListeners run, guarded by its own monitor rather than
     * cachedItems.
     */
    private final HashSet changedKeys;
    private final HashSet globalListeners;
    /**
     * Listener to its ListenerState. Its emptiness decides when the provider starts and stops
     * watching, and whether reloadAndNotify does any work.
     */
    private final HashMap listenerStates;
    final String name;
    final PrefsProvider manager;
    final ChangeObserver observer;
    final Uri uri;
    final Handler handler;

    public ProtoPreferences(PrefsProvider manager, String name, Map defaultItems) {
        this.manager = manager;
        this.name = name;
        this.defaultItems = defaultItems;

        // getDir with mode 0 (MODE_PRIVATE) creates the mp_sp directory if needed. For page p, the
        // store, backup and lock files there are p.proto, p.proto.bak and p.proto.lock.
        File dir = manager.getContext().getDir("mp_sp", 0);
        this.storeFile = new File(dir, name.concat(".proto"));
        this.backupFile = new File(this.storeFile.getAbsolutePath() + ".bak");

        File lockFile = new File(manager.getContext().getDir("mp_sp", 0), name.concat(".proto.lock"));
        this.fileLock = new FileLock2(lockFile);

        this.loaded = true;

        this.cachedItems = new HashMap();

        // Single worker thread for writes
        this.executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.NANOSECONDS, new LinkedBlockingDeque());

        this.listenerStates = new HashMap();
        this.globalListeners = new HashSet();
        this.keyListeners = new HashMap();
        this.changedKeys = new HashSet();

        this.handler = new MainThreadHandler(this, Looper.getMainLooper(), manager);

        // Register a content observer for this page's URI
        Context ctx = manager.getContext();
        this.observer = new ChangeObserver(this);
        String authority = ctx.getPackageName() + "_mpsp";
        this.uri = new Uri.Builder().scheme("content").authority(authority).path(name).build();

        try {
            ContentResolver cr = ctx.getContentResolver();
            // Passing false for descendants means only this exact page URI triggers the observer.
            cr.registerContentObserver(this.uri, false, this.observer);
        } catch (Throwable checkObserver) {
            // If registration throws, message 2 is sent to the handler instead, so construction
            // does not fail at this step.
            this.handler.sendEmptyMessage(2);
        }
    }

    /**
     * Returns null when the file is missing, or when reading or parsing throws. This lets reload
     * fall back to the backup file and then to an empty store.
     */
    private static PreferenceProto$PreferenceStorage readStorage(File file) {
        if (file.exists() == false) {
            return null;
        }
        try {
            long avail = file.length();
            int dataSize = (int) avail;
            byte[] buffer = new byte[dataSize];
            FileInputStream fis = new FileInputStream(file);
            try {
                fis.read(buffer);
            } finally {
                fis.close();
            }
            return PreferenceProto$PreferenceStorage.parseFrom(buffer);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Every caller holds the cachedItems monitor. Returns false only when the provider returned no
     * new defaults and no re-read is pending. reloadAndNotify uses that false to skip
     * notification; other callers ignore the result.
     */
    final boolean reload() {
        Map defaults = this.defaultItems;
        PrefsProvider mgr = this.manager;
        String pageName = this.name;

        // Ask the manager for updated default items
        Map loaded = mgr.loadItems(pageName, defaults);

        // Example: loadItems returns null with the flag cleared, giving false with nothing
        // changed. loadItems returns a map with the flag cleared, so the defaults are replaced,
        // the file is not read, and the result is true.
        if (loaded == null && this.loaded != true) {
            return false;
        }
        if (loaded != null) {
            this.defaultItems = loaded;
        }

        if (this.loaded == true) {
            this.loaded = false;
            // Acquire the file lock
            LockHandle lock = this.fileLock.acquire();
            try {
                // allow disk reads temporarily for file I/O
                StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                PreferenceProto$PreferenceStorage storage;
                try {
                    storage = ProtoPreferences.readStorage(this.storeFile);
                    // A missing or unreadable store file falls back to the .bak copy. If that
                    // fails too, an empty item list is used, so the cache ends up empty.
                    if (storage == null) {
                        storage = ProtoPreferences.readStorage(this.backupFile);
                    }
                    if (storage == null) {
                        storage = new PreferenceProto$PreferenceStorage();
                        storage.list = new PreferenceProto$PreferenceItem[0];
                    }
                } finally {
                    StrictMode.setThreadPolicy(oldPolicy);
                }

                // The cache is cleared before the refill, so items gone from the file disappear
                // here. If this page has duplicate keys in the list, the later item wins.
                this.cachedItems.clear();
                PreferenceProto$PreferenceItem[] items = storage.list;
                int len = items.length;

                int idx = 0;

                // keep only the items of this page
                while (idx < len) {
                    PreferenceProto$PreferenceItem item = items[idx];
                    String itemPage = item.page;
                    String currentPage = pageName;

                    boolean matches = TextUtils.equals(currentPage, itemPage);
                    if (matches) {
                        this.cachedItems.put(item.key, item);
                    }
                    idx++;
                }
            } finally {
                lock.release();
            }
        }
        return true;
    }

    /**
     * Compares two resolved snapshots and records each key whose value differs, is gone, or is
     * new. It consumes recreate: every key found in curr is removed from it, so the keys left
     * afterwards exist only in the new snapshot. Returns true when any key was recorded. Message 1
     * is posted either way, replacing any pending message 1.
     */
    final boolean dispatchChanges(HashMap curr, HashMap recreate) {
        ArrayList list = new ArrayList();

        Iterator<Entry> itr = curr.entrySet().iterator();

        while (itr.hasNext() != false) {
            Entry mapEntry = (Entry) itr.next();
            Object obj = mapEntry.getValue();
            Object createObject = recreate.remove(mapEntry.getKey());

            boolean sameKey = false;
            if (obj != null && createObject != null) {
                // A class change counts as a change, so old Integer 5 and new Long 5 differ.
                // Arrays compare by content because array equals is identity. Other values,
                // including IntervalRecord, use their equals.
                boolean cl = obj.getClass().equals(createObject.getClass());
                if (cl == true) {
                    if (obj instanceof int[]) {
                        sameKey = Arrays.equals((int[]) obj, (int[]) createObject);
                    } else if (obj instanceof String[]) {
                        sameKey = Arrays.equals((String[]) obj, (String[]) createObject);
                    } else if (obj instanceof byte[]) {
                        sameKey = Arrays.equals((byte[]) obj, (byte[]) createObject);
                    } else {
                        sameKey = obj.equals(createObject);
                    }
                } else {
                    sameKey = false;
                }
            }
            if (sameKey == false) {
                Object kObj = mapEntry.getKey();
                String strKey = (String) kObj;
                list.add(strKey);
            }
        }

        Collection entriesAdd = recreate.keySet();
        list.addAll(entriesAdd);

        HashSet set = this.changedKeys;
        synchronized (set) {
            this.changedKeys.addAll(list);
        }

        this.handler.removeMessages(1);
        this.handler.sendEmptyMessage(1);
        return !list.isEmpty();
    }

    /**
     * Does nothing unless at least one listener is registered. forceLoad sets the re-read flag so
     * the file is read even when the defaults did not change. dispatchChanges runs after the
     * monitor is released and only records keys and posts to the handler.
     */
    final void reloadAndNotify(boolean forceLoad) {
        HashMap lastMap;
        HashMap reread;

        synchronized (this.cachedItems) {
            if (forceLoad == true) {
                this.loaded = true;
            }
            if (this.listenerStates.isEmpty() == false) {
                lastMap = this.buildAllValues();
                if (this.reload() == false) {
                    return;
                }
                reread = this.buildAllValues();
            } else {
                return;
            }
        }
        dispatchChanges(lastMap, reread);
    }

    /**
     * Drains changedKeys, then gathers the global listeners plus the listeners registered for any
     * drained key into one set. A listener registered both ways is therefore called once per key.
     * The callbacks run after both monitors are released, so listeners can call back into the
     * store. Each gathered listener receives every drained key.
     */
    static void notifyListeners(ProtoPreferences store) {
        ArrayList notedKeys;
        HashSet changedHash = store.changedKeys;

        synchronized (changedHash) {
            notedKeys = new ArrayList(store.changedKeys);
            store.changedKeys.clear();
        }

        HashSet callbacks;
        HashMap regHash = store.cachedItems;

        synchronized (regHash) {
            callbacks = new HashSet(store.globalListeners);
            Iterator notedIter = notedKeys.iterator();
            while (notedIter.hasNext()) {
                String sec = (String) notedIter.next();
                Set asList = (Set) store.keyListeners.get(sec);
                if (asList != null) {
                    callbacks.addAll(asList);
                }
            }
        }

        Iterator cbIter = callbacks.iterator();

        while (cbIter.hasNext() == true) {
            OnSharedPreferenceChangeListener itemCb = (OnSharedPreferenceChangeListener) cbIter.next();
            Iterator keysIt = notedKeys.iterator();
            while (keysIt.hasNext()) {
                String targetKey = (String) keysIt.next();
                itemCb.onSharedPreferenceChanged(store, targetKey);
            }
        }
    }

    /**
     * Reloads under the monitor first, so the decision uses the provider's latest defaults rather
     * than the map as last loaded.
     */
    static boolean canWrite(ProtoPreferences store, String key) {
        HashMap listHash = store.cachedItems;
        synchronized (listHash) {
            store.reload();
            PreferenceProto$PreferenceItem target = (PreferenceProto$PreferenceItem) store.defaultItems.get(key);

            // writable when there is no default item or the default allows user override
            boolean override = true;
            if (target != null) {
                override = target.userOverride;
            }
            return override;
        }
    }

    /**
     * Builds the resolved value of every key that has a default or a stored item; callers hold the
     * cachedItems monitor. Default keys resolve first, with type 31 giving an IntervalRecord.
     * Because the fallback is null, a key whose default and stored types both differ from the
     * default's code maps to null. Stored keys left over resolve by their own type.
     */
    final HashMap buildAllValues() {
        HashMap finalMap = new HashMap();

        Set hashDefItems = this.defaultItems.keySet();
        HashSet defKeys = new HashSet(hashDefItems);

        Map hashCachedItems = this.cachedItems;
        Set setCached = hashCachedItems.keySet();
        HashSet cachedKeys = new HashSet(setCached);

        Iterator dkIter = defKeys.iterator();

        while (dkIter.hasNext() == true) {
            String dkItem = (String) dkIter.next();

            Object hashVal = this.defaultItems.get(dkItem);
            PreferenceProto$PreferenceItem def = (PreferenceProto$PreferenceItem) hashVal;

            Object objCached = hashCachedItems.get(dkItem);
            PreferenceProto$PreferenceItem cached = (PreferenceProto$PreferenceItem) objCached;

            // A key mapped to a null default is skipped without being removed from cachedKeys, so
            // a stored item under it is still handled by the second loop.
            if (def == null) continue;

            int type = def.valueType;
            if (type == 31) {
                IntervalRecord rec = ProtoPreferences.resolveInterval(def, cached);
                finalMap.put(dkItem, rec);
            } else {
                Object itmObj = ProtoPreferences.resolveValue(def, cached, null, type);
                finalMap.put(dkItem, itmObj);
            }
            // Removing handled keys leaves cachedKeys holding only stored keys without a usable
            // default.
            cachedKeys.remove(dkItem);
        }

        Iterator ckIter = cachedKeys.iterator();

        // stored items without a default
        while (ckIter.hasNext() != false) {
            String ckItem = (String) ckIter.next();

            Object targetVal = hashCachedItems.get(ckItem);
            PreferenceProto$PreferenceItem pref = (PreferenceProto$PreferenceItem) targetVal;

            if (pref != null) {
                // With no default, the stored item's own type is the target, so resolveValue
                // returns whatever itemValue gives for it.
                Object outVal = ProtoPreferences.resolveValue(null, pref, null, pref.valueType);
                finalMap.put(ckItem, outVal);
            }
        }
        return finalMap;
    }

    /**
     * Resolves one key for an accessor's type code. fallback comes back when neither the default
     * nor the stored item has that type.
     */
    private Object readValue(int type, Object fallback, String key) {
        PreferenceProto$PreferenceItem def = (PreferenceProto$PreferenceItem) this.defaultItems.get(key);
        PreferenceProto$PreferenceItem cached = (PreferenceProto$PreferenceItem) this.cachedItems.get(key);
        return ProtoPreferences.resolveValue(def, cached, fallback, type);
    }

    /**
     * When the default does not have the target type, only a stored item of that type can supply
     * the value. Examples for target 12: default 5 with override and stored 9 gives 9. The same
     * without override gives 5. Stored type 15 with default 5 gives 5. No default and stored 9
     * gives 9. Neither present gives defaultVal.
     */
    private static Object resolveValue(PreferenceProto$PreferenceItem def, PreferenceProto$PreferenceItem cached, Object defaultVal, int targetType) {
        if (def != null && def.valueType == targetType) {
            // a stored value of the same type wins only when the default allows user override
            PreferenceProto$PreferenceItem usedSource = def;
            if (def.userOverride == true) {
                if (cached != null) {
                    if (cached.valueType == targetType) {
                        usedSource = cached;
                    }
                }
            }
            return ProtoPreferences.itemValue(usedSource);
        }
        if (cached != null && cached.valueType == targetType) {
            return ProtoPreferences.itemValue(cached);
        }
        return defaultVal;
    }

    /**
     * Maps type codes to values: 11 Boolean, 12 Integer, 13 Long, 14 Double, 15 String, 16 byte[],
     * 17 Float, 31 the raw TimeInterval message, 32 String[], 33 int[], 34 a new HashMap. Codes 18
     * to 30 and any other code give null.
     */
    private static Object itemValue(PreferenceProto$PreferenceItem item) {
        int type = item.valueType;
        switch (type) {
            case 11: {
                return Boolean.valueOf(item.getBoolValue());
            }
            case 12: {
                return Integer.valueOf(item.getInt32Value());
            }
            case 13: {
                return Long.valueOf(item.getInt64Value());
            }
            case 14: {
                return Double.valueOf(item.getDoubleValue());
            }
            case 15: {
                return item.getStringValue();
            }
            case 16: {
                return item.getBytesValue();
            }
            case 17: {
                return Float.valueOf(item.getFloatValue());
            }
            case 18: 
            case 19: 
            case 20: 
            case 21: 
            case 22: 
            case 23: 
            case 24: 
            case 25: 
            case 26: 
            case 27: 
            case 28: 
            case 29: 
            case 30: {
                return null;
            }
            case 31: {
                return item.getTimeIntervalValue();
            }
            case 32: {
                return item.getStringArrayValue().value;
            }
            case 33: {
                return item.getIntArrayValue().value;
            }
            case 34: {
                PreferenceProto$StringMap map = item.getStringMapValue();
                PreferenceProto$StringMap.ValueEntry[] entries = map.value;
                if (entries == null) {
                    return null;
                }
                HashMap result = new HashMap();
                int i = 0;
                int len = entries.length;
                while (i < len) {
                    PreferenceProto$StringMap.ValueEntry entry = entries[i];
                    // Entries are copied in order, so a repeated key keeps its last value.
                    result.put(entry.key, entry.value);
                    ++i;
                }
                return result;
            }
        }
        return null;
    }

    /**
     * The default's userOverride flag is not consulted here. With a default interval, only
     * lastOccur comes from the stored item: a stored int64 is taken as that time, and a stored
     * interval supplies just its lastOccur. Any other stored item leaves the default as is.
     * Example: default {interval 60000, lastOccur 0} with stored int64 5000 gives interval 60000
     * and lastOccur 5000. Without a default interval, a stored interval is used whole, otherwise
     * the result is null.
     */
    private static IntervalRecord resolveInterval(PreferenceProto$PreferenceItem def, PreferenceProto$PreferenceItem cached) {
        IntervalRecord interval = null;
        if (def != null && def.hasTimeIntervalValue()) {
            interval = null;
            PreferenceProto$TimeInterval pti = def.getTimeIntervalValue();
            if (cached == null) {
                interval = new IntervalRecord(pti, null);
            } else if (cached.hasInt64Value()) {
                long lastRead = cached.getInt64Value();
                PreferenceProto$TimeInterval pti2 = new PreferenceProto$TimeInterval();
                pti2.lastOccur = lastRead;
                interval = new IntervalRecord(pti, pti2);
            } else if (cached.hasTimeIntervalValue()) {
                interval = new IntervalRecord(pti, cached.getTimeIntervalValue());
            } else {
                interval = new IntervalRecord(pti, null);
            }
        } else {
            boolean hasValidCached = cached != null && cached.hasTimeIntervalValue();
            if (hasValidCached == false) {
                return interval;
            } else {
                PreferenceProto$TimeInterval ct = cached.getTimeIntervalValue();
                interval = new IntervalRecord(null, ct);
            }
        }
        return interval;
    }

    /**
     * The re-read flag is not forced, so the file is read again only if it was already flagged;
     * new provider defaults alone still lead to a comparison.
     */
    public final void refresh() {
        this.reloadAndNotify(false);
    }

    /**
     * The first listener of either kind asks the provider to start watching this page. The key is
     * recorded in both the listener's state and keyListeners, so unregistering can find every
     * per-key entry. Repeating the same listener and key adds nothing, since both are sets.
     */
    public final void registerKeyListener(String key, OnSharedPreferenceChangeListener listener) {
        HashMap cached = this.cachedItems;
        synchronized (cached) {
            HashMap m = this.listenerStates;
            if (m.isEmpty() == true) {
                PrefsProvider mgr = this.manager;
                String pgName = this.name;
                mgr.startWatching(pgName);
            }
            Object listObj = this.listenerStates.get(listener);
            ListenerState t = (ListenerState) listObj;
            if (t == null) {
                t = new ListenerState();
                this.listenerStates.put(listener, t);
            }
            t.watchedKeys.add(key);

            Object setObj = this.keyListeners.get(key);
            Set s = (Set) setObj;
            if (s == null) {
                s = new HashSet();
                this.keyListeners.put(key, s);
            }
            s.add(listener);
        }
    }

    /**
     * True if this page stores the key or has a default for it, whatever the value's type.
     */
    @Override
    public final boolean contains(String key) {
        Object mapRef = this.cachedItems;
        synchronized (mapRef) {
            this.reload();
            if (this.cachedItems.containsKey(key) != false) {
                return true;
            }
            return this.defaultItems.containsKey(key);
        }
    }

    @Override
    public final Editor edit() {
        return new PreferenceEditor(this);
    }

    /**
     * Returns a new map on each call, so callers can modify it without touching the store's cache.
     */
    @Override
    public final Map getAll() {
        Object mapRef = this.cachedItems;
        synchronized (mapRef) {
            this.reload();
            return this.buildAllValues();
        }
    }

    /**
     * Each typed getter follows the same path: lock, reload, then resolve with its type code and
     * the boxed default. A key held under another type returns the default rather than failing a
     * cast.
     */
    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        HashMap targetCache = this.cachedItems;
        synchronized (targetCache) {
            this.reload();
            Object readObj = this.readValue(11, Boolean.valueOf(defValue), key);
            return (Boolean) readObj;
        }
    }

    @Override
    public final float getFloat(String key, float defValue) {
        HashMap hash = this.cachedItems;
        synchronized (hash) {
            this.reload();
            Object fObj = this.readValue(17, Float.valueOf(defValue), key);
            return (Float) fObj;
        }
    }

    @Override
    public final int getInt(String key, int defValue) {
        HashMap cachedItems = this.cachedItems;
        synchronized (cachedItems) {
            this.reload();
            Object intObj = this.readValue(12, Integer.valueOf(defValue), key);
            return (Integer) intObj;
        }
    }

    @Override
    public final long getLong(String key, long defValue) {
        HashMap ref = this.cachedItems;
        synchronized (ref) {
            this.reload();
            Object catchObj = this.readValue(13, Long.valueOf(defValue), key);
            return (Long) catchObj;
        }
    }

    @Override
    public final String getString(String key, String defValue) {
        HashMap cached = this.cachedItems;
        synchronized (cached) {
            this.reload();
            Object value = this.readValue(15, defValue, key);
            return (String) value;
        }
    }

    /**
     * The null fallback separates absence from a stored value. When absent, defValue itself is
     * returned. Otherwise a new set copied from the stored array is returned, and duplicate
     * entries collapse.
     */
    @Override
    public final Set<String> getStringSet(String key, Set<String> defValue) {
        Map cached = this.cachedItems;
        synchronized (cached) {
            this.reload();
            Object arrObj = this.readValue(32, null, key);
            String[] arr = (String[]) arrObj;

            if (arr == null) {
                return defValue;
            }

            HashSet set = new HashSet();
            Collections.addAll(set, arr);
            return set;
        }
    }

    /**
     * Returns null when the key has no byte value, since there is no caller default.
     */
    public final byte[] getBytes(String key) {
        Map cachedItems = this.cachedItems;
        synchronized (cachedItems) {
            this.reload();
            Object bytes = this.readValue(16, null, key);
            return (byte[]) bytes;
        }
    }

    /**
     * Marks the state as direct so unregistering knows to drop the listener from globalListeners.
     * One state can carry both a direct registration and per-key ones.
     */
    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        Object listObj = this.cachedItems;
        synchronized (listObj) {
            if (this.listenerStates.isEmpty() != false) {
                PrefsProvider mgr = this.manager;
                String nm = this.name;
                mgr.startWatching(nm);
            }

            Object hashListener = this.listenerStates.get(listener);
            ListenerState state = (ListenerState) hashListener;

            if (state == null) {
                state = new ListenerState();
                this.listenerStates.put(listener, state);
            }
            state.directRegistration = true;
            this.globalListeners.add(listener);
        }
    }

    /**
     * Reads type 14, the code queueDouble writes.
     */
    public final double getDouble(String key, double defValue) {
        HashMap target = this.cachedItems;
        synchronized (target) {
            this.reload();
            Object dObj = this.readValue(14, Double.valueOf(defValue), key);
            return (Double) dObj;
        }
    }

    public final int[] getIntArray(String key, int[] defValue) {
        HashMap targetMap = this.cachedItems;
        synchronized (targetMap) {
            this.reload();
            Object intArObj = this.readValue(33, defValue, key);
            return (int[]) intArObj;
        }
    }

    /**
     * Removes every registration of the listener at once, both per-key and global, and drops
     * per-key sets that become empty. When no listener remains, the provider stops watching. A
     * listener that was never registered is ignored.
     */
    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        Object cachedItems = this.cachedItems;
        synchronized (cachedItems) {
            HashMap map = this.listenerStates;
            Object trackObj = map.remove(listener);
            ListenerState state = (ListenerState) trackObj;
            if (state != null) {
                boolean hasDirect = state.directRegistration;
                if (hasDirect == true) {
                    this.globalListeners.remove(listener);
                }

                Iterator iter = state.watchedKeys.iterator();
                while (iter.hasNext()) {
                    String k = (String) iter.next();
                    Set l = (Set) this.keyListeners.get(k);
                    if (l != null) {
                        l.remove(listener);
                        if (l.isEmpty() == true) {
                            this.keyListeners.remove(k);
                        }
                    }
                }

                if (this.listenerStates.isEmpty() == true) {
                    String currentName = this.name;
                    this.manager.stopWatching(currentName);
                }
            }
        }
    }

    public final String[] getStringArray(String key, String[] defValue) {
        synchronized (this.cachedItems) {
            this.reload();
            Object readStrs = this.readValue(32, defValue, key);
            return (String[]) readStrs;
        }
    }

    // Resolves the time interval stored under the key
    public final IntervalRecord getInterval(String key) {
        HashMap cacheItem = this.cachedItems;
        synchronized (cacheItem) {
            this.reload();
            Map hashMap = this.defaultItems;
            Object invertGet = hashMap.get(key);
            PreferenceProto$PreferenceItem documentInfo = (PreferenceProto$PreferenceItem) invertGet;
            
            PreferenceProto$PreferenceItem installationItem = (PreferenceProto$PreferenceItem) this.cachedItems.get(key);
            // Null when neither the default nor the stored item carries an interval;
            // resolveInterval decides how the two merge.
            return ProtoPreferences.resolveInterval(documentInfo, installationItem);
        }
    }
}
