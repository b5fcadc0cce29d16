/*
 * Collects preference changes as queued actions and applies them to a ProtoPreferences store in
 * one batch. Each put or queue method builds a PreferenceItem tagged with the store's page name
 * and a value-type code, then appends an action. Remove and clear append their own actions, and
 * nothing reaches the store until apply or commit. commitPending runs the queued actions in order,
 * under the store's cachedItems monitor, on top of a fresh reload. It then serializes every cached
 * item and submits the bytes to the store's executor, but only when the resolved values changed.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;
import com.zenralix.mpsp.nano.PreferenceProto$StringArray;
import com.zenralix.mpsp.nano.PreferenceProto$TimeInterval;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Write methods check the key with canWrite when the value is queued, not when it is committed. If
 * the store's default forbids override, they throw UnsupportedOperationException before anything
 * is queued.
 */
public final class PreferenceEditor implements SharedPreferences.Editor {
    final ProtoPreferences store;
    /**
     * Ordered Runnable actions, guarded by their own monitor so several threads may queue on one
     * editor; emptied at the start of each commit.
     */
    private final ArrayList pendingEdits;

    public PreferenceEditor(ProtoPreferences store) {
        this.store = store;
        this.pendingEdits = new ArrayList();
    }

    // Runs all queued edits against the store and serializes the result.
    // If nothing changed, returns an already completed Future holding Boolean.TRUE;
    // otherwise the serialized data is handed to the store's executor.
    private Future commitPending() {
        byte[] data;
        ArrayList edits;
        // Copying and clearing under the queue lock means edits queued while this commit runs wait
        // for the next apply or commit, rather than being applied twice.
        synchronized (this.pendingEdits) {
            edits = new ArrayList(this.pendingEdits);
            this.pendingEdits.clear();
        }
        HashMap before;
        HashMap after;
        synchronized (this.store.cachedItems) {
            // The snapshot is taken before reload, so when reload re-reads the file, values stored
            // elsewhere since the last read also count as changes alongside this batch's edits.
            before = this.store.buildAllValues();
            // Reloading first makes the edits apply on top of the latest stored items rather than
            // a stale cache.
            this.store.reload();
            Iterator it = edits.iterator();
            while (it.hasNext()) ((Runnable) it.next()).run();

            after = this.store.buildAllValues();
            PreferenceProto$PreferenceStorage storage = new PreferenceProto$PreferenceStorage();
            storage.version = -1L;

            // The stored list comes from cachedItems alone, which reload filled with this page's
            // items only.
            PreferenceProto$PreferenceItem[] existingItems = (PreferenceProto$PreferenceItem[]) this.store.cachedItems.values().toArray(new PreferenceProto$PreferenceItem[0]);
            storage.list = existingItems;

            data = MessageNano.toByteArray(storage);
        }
        // dispatchChanges also records the changed keys for listeners. When it finds none, nothing
        // is written and callers get an already completed success.
        if (this.store.dispatchChanges(before, after) == false) {
            return new ImmediateFuture(Boolean.TRUE);
        }
        // ApplyTask receives bytes that were serialized while the monitor was held, so edits made
        // after this point cannot change what this commit writes.
        return this.store.executor.submit(new ApplyTask(this, data));
    }

    /**
     * Wraps the item in an EditAction and appends it under the queue lock; every put and queue
     * method that stores a value ends here.
     */
    private void enqueue(PreferenceProto$PreferenceItem item) {
        synchronized (this.pendingEdits) {
            this.pendingEdits.add(new EditAction(1, this, item));
        }
    }

    // Commits changes asynchronously (fire-and-forget).
    // Implements SharedPreferences.Editor.apply()
    @Override
    public final void apply() {
        // The returned Future is dropped, so the outcome of the write never reaches the caller.
        // Changed keys are still recorded and the handler message is still posted inside
        // commitPending.
        this.commitPending();
    }

    /**
     * Type code 11 marks a boolean, which ProtoPreferences.itemValue reads back as Boolean.
     * canWrite reloads the store, so queuing a value may read the file.
     */
    public final PreferenceEditor queueBoolean(String key, boolean value) {
        String pageName = this.store.name;
        if (ProtoPreferences.canWrite(this.store, key) == false) {
            throw new UnsupportedOperationException();
        }
        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = pageName;
        item.key = key;
        item.valueType = 11;
        item.setBoolValue(value);
        this.enqueue(item);
        return this;
    }

    // Queue raw byte array under config key
    public final PreferenceEditor queueConfig(byte[] data) {
        // Stores the bytes under the fixed key config with type 16, the code getBytes reads.
        String name = this.store.name;
        if (ProtoPreferences.canWrite(this.store, "config") == false) {
            throw new UnsupportedOperationException();
        }

        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = name;
        item.key = "config";
        item.valueType = 16;
        item.setBytesValue(data);

        this.enqueue(item);
        return this;
    }

    @Override
    public final SharedPreferences.Editor clear() {
        // Clear is queued like any other action, so it runs after the actions queued before it and
        // before those queued after it.
        synchronized (this.pendingEdits) {
            this.pendingEdits.add(new ClearAction(this));
            return this;
        }
    }

    // Commits changes and waits for the result.
    // Returns false if waiting for the result fails.
    // Implements SharedPreferences.Editor.commit()
    @Override
    public final boolean commit() {
        // Blocks the calling thread until the executor has run the write. It returns at once when
        // commitPending found no change.
        Future future = this.commitPending();
        try {
            // The Boolean comes from ApplyTask, or is TRUE when nothing changed. An exception
            // while waiting, or a null result failing to unbox, prints the stack trace and returns
            // false.
            return ((Boolean) future.get()).booleanValue();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    // Queue double value under TaichiTroasCache key
    public final PreferenceEditor queueDouble(double value) {
        String name = this.store.name;
        // Writes under a fixed key with type 14, the code getDouble reads back as Double.
        if (ProtoPreferences.canWrite(this.store, "TaichiTroasCache") == false) {
            throw new UnsupportedOperationException();
        }
        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = name;
        item.key = "TaichiTroasCache";
        item.valueType = 14;
        item.setDoubleValue(value);
        this.enqueue(item);
        return this;
    }

    // Queue integer value
    public final PreferenceEditor queueInt(int value, String key) {
        String name = this.store.name;
        if (ProtoPreferences.canWrite(this.store, key) == false) {
            throw new UnsupportedOperationException();
        }

        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = name;
        item.key = key;
        item.valueType = 12;
        item.setInt32Value(value);

        this.enqueue(item);

        return this;
    }

    // Queue long value
    public final PreferenceEditor queueLong(String key, long value) {
        String name = this.store.name;
        if (ProtoPreferences.canWrite(this.store, key) == false) {
            throw new UnsupportedOperationException();
        }
        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = name;
        item.key = key;
        item.valueType = 13;
        item.setInt64Value(value);
        this.enqueue(item);
        return this;
    }

    // Queue string value
    public final PreferenceEditor queueString(String key, String value) {
        String name = this.store.name;
        if (ProtoPreferences.canWrite(this.store, key) == false) {
            throw new UnsupportedOperationException();
        }
        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = name;
        item.key = key;
        item.valueType = 15;
        item.setStringValue(value);
        this.enqueue(item);
        return this;
    }

    // Queue string array under the trigger time key
    public final PreferenceEditor queueTriggerTimes(String[] values) {
        // Type 32 is the same string-array code used by putStringSet, getStringSet and
        // getStringArray.
        String name = this.store.name;
        if (ProtoPreferences.canWrite(this.store, "key_trigger_time_48hours") == false) {
            throw new UnsupportedOperationException();
        }

        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = name;
        item.key = "key_trigger_time_48hours";
        item.valueType = 32;

        PreferenceProto$StringArray arr = new PreferenceProto$StringArray();
        arr.value = values;
        item.setStringArrayValue(arr);

        this.enqueue(item);
        return this;
    }

    /**
     * Records the current time as lastOccur and leaves interval, offset and firstOccur at zero.
     * When the key has a default interval, resolveInterval takes only lastOccur from this stored
     * value, so the zero fields do not replace the default schedule.
     */
    public final PreferenceEditor queueTimeInterval(String key) {
        PreferenceProto$TimeInterval interval = new PreferenceProto$TimeInterval();
        interval.lastOccur = System.currentTimeMillis();

        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = this.store.name;
        item.key = key;
        item.valueType = 31;
        item.setTimeIntervalValue(interval);
        this.enqueue(item);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        // The interface puts delegate to the queue methods, so both paths share one write check
        // and one item layout.
        queueBoolean(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        // Type 17 is read back as Float by getFloat.
        String name = this.store.name;
        if (ProtoPreferences.canWrite(this.store, key) == false) {
            throw new UnsupportedOperationException();
        }

        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = name;
        item.key = key;
        item.valueType = 17;
        item.setFloatValue(value);
        this.enqueue(item);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        queueInt(value, key);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        queueLong(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        queueString(key, value);
        return this;
    }

    // Queue a Set<String> as a string array preference
    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set value) {
        String name = this.store.name;
        if (ProtoPreferences.canWrite(this.store, key) == false) {
            throw new UnsupportedOperationException();
        }

        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = name;
        item.key = key;
        item.valueType = 32;

        // The set is copied into a new array at call time, so later changes to the caller's set
        // are not stored. A null set becomes an empty array, which getStringSet returns as an
        // empty set rather than its default.
        PreferenceProto$StringArray arr = new PreferenceProto$StringArray();

        // convert Set to array
        arr.value = value != null ? (String[]) value.toArray(new String[0]) : new String[0];

        item.setStringArrayValue(arr);
        this.enqueue(item);
        return this;
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        // Keys whose default forbids override are rejected here too. The queued action carries
        // only the key, not an item.
        if (ProtoPreferences.canWrite(this.store, key) == false) {
            throw new UnsupportedOperationException();
        }
        synchronized (this.pendingEdits) {
            this.pendingEdits.add(new EditAction(2, this, key));
            return this;
        }
    }
}
