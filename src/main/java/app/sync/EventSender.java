/*
 * Uploads locally stored events to a server in batches, and holds the helpers that FlushTask uses
 * to read, copy, compare and persist its JSON state files. The constructor builds the upload URL
 * by appending a sync path segment and creates an executor that runs one task at a time. It also
 * resolves four JSON files in app storage, posts a delayed message 2 to a main-thread handler and
 * registers a receiver for connectivity changes. scheduleFlush coalesces flush requests through
 * message 1 on the same handler. Event files come from the EventStore under its own lock, and the
 * user-property files are guarded by a separate lock supplied by the caller.
 */
package app.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AtomicFile;
import android.util.Pair;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import app.jsondiff.JsonDiffer;
import app.prefs.FileLock2;
import app.telemetry.device.HttpProtoClient;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventSender {
    /**
     * Upper bound on records per upload; loadPendingBatch stops adding files once this many
     * records have been read.
     */
    private static final int flushMaxEvent = 50;
    final File configFile;
    private final Context context;
    private final ConnectivityManager connectivityManager;
    /**
     * Core size 0, at most one thread and an unbounded queue, so submitted tasks run one after
     * another in submission order.
     */
    final ThreadPoolExecutor uploadExecutor;
    final File eventPropertiesFile;
    private final BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    final File userPropertiesFile;
    final File userOncePropertiesFile;
    /**
     * Bound to the main looper, so its messages are handled on the main thread; the constructor
     * posts message 2 and scheduleFlush posts message 1.
     */
    final Handler flushHandler = new FlushHandler(this, Looper.getMainLooper());
    private final String uploadUrl;
    final String appId;
    private final EventStore eventStore;
    final FileLock2 eventLock;
    final FileLock2 userLock;
    final Runnable flushTask = new FlushTask(this);

    /**
     * Returns the parsed file content, or an empty object when the file is missing, unreadable or
     * not valid JSON, so callers never get null.
     */
    static JSONObject readJson(File file) {
        AtomicFile atf = new AtomicFile(file);

        try {
            JSONObject result = new JSONObject(new String(atf.readFully()));
            return result;
        } catch (Throwable throwable) {
            return new JSONObject();
        }
    }

    /**
     * Makes an independent copy by serialising and reparsing, so edits to the copy never reach the
     * original; a parse failure yields an empty object.
     */
    static JSONObject copyJson(JSONObject original) {
        JSONObject clone;

        try {
            clone = new JSONObject(original.toString());
        } catch (JSONException jSONException) {
            clone = new JSONObject();
        }
        return clone;
    }

    /**
     * Writes through AtomicFile: on a write error failWrite discards the new data and the previous
     * content stays. Exceptions from startWrite are only printed, and the caller is never told
     * that a write failed.
     */
    static void writeJson(File file, JSONObject json) {
        AtomicFile atomicFile = new AtomicFile(file);
        try {
            FileOutputStream outputStream = atomicFile.startWrite();
            try {
                outputStream.write(json.toString().getBytes());
                atomicFile.finishWrite(outputStream);
                return;
            } catch (Throwable throwable) {
                atomicFile.failWrite(outputStream);
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Gives false both when there is no active network and when one exists but is not connected.
     */
    static boolean isNetworkConnected(EventSender eventSender) {
        boolean networkConnected;
        NetworkInfo activeNetworkInfo = eventSender.connectivityManager.getActiveNetworkInfo();
        networkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        return networkConnected;
    }

    /**
     * Seeds the config with identity from shared preferences only when it has no #distinct_id yet;
     * an existing id leaves the object untouched. Missing or empty preference values are skipped.
     * install_event_reported is set to true when a database file of the given name exists. The
     * preferences name is a fixed prefix followed by the app id with spaces removed.
     */
    static void fillIdentity(EventSender eventSender, JSONObject jSONObject) {
        if (!jSONObject.has("#distinct_id")) {
            String name = "com.thinkingdata.analyse" + eventSender.appId.replace(" ", "");
            Context context = eventSender.context;
            // SharedPreferences for reading identity
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            String s = sharedPreferences.getString("identifyID", null);
            if (!TextUtils.isEmpty(s))
                try {
                    jSONObject.put("#distinct_id", s);
                } catch (JSONException ignored) {}
            s = sharedPreferences.getString("loginID", null);
            if (!TextUtils.isEmpty(s))
                try {
                    jSONObject.put("#account_id", s);
                } catch (JSONException ignored) {}
            File databaseFile = context.getDatabasePath("thinkingdata");
            if (databaseFile.exists())
                try {
                    jSONObject.put("install_event_reported", true);
                } catch (JSONException ignored) {}
        }
    }

    public EventSender(Context context, String server, String appid, EventStore eventStore, FileLock2 ufileLock) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Appends one path segment after any path the server URI already has.
        this.uploadUrl = Uri.parse(server).buildUpon().appendPath("sync").build().toString();
        this.appId = appid;
        this.eventStore = eventStore;
        this.eventLock = eventStore.getLock();
        this.userLock = ufileLock;
        this.uploadExecutor = new ThreadPoolExecutor(0, 1, 5000L, TimeUnit.NANOSECONDS, new LinkedBlockingQueue());
        this.configFile = context.getFileStreamPath("td_config.json");
        this.eventPropertiesFile = context.getFileStreamPath("td_event_properties.json");
        this.userPropertiesFile = context.getFileStreamPath("td_user_properties.json");
        this.userOncePropertiesFile = context.getFileStreamPath("td_user_once_properties.json");
        // Message 2 is first posted 30 seconds after construction; what it triggers is up to the
        // handler.
        this.flushHandler.sendEmptyMessageDelayed(2, 30000L);
        context.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Copies the preset first and the event's own properties second, so the event wins on a shared
     * key. Example: preset {a:1,b:2} with original {b:3} gives {a:1,b:3}. A null original yields
     * just the preset keys. Neither input is changed.
     */
    static JSONObject mergeProperties(EventSender eventSender, JSONObject original, JSONObject preset) {
        JSONObject result = new JSONObject();
        for (Iterator<String> iterator = preset.keys(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            try {
                result.put(key, preset.get(key));
            } catch (JSONException ignored) {}
        }
        if (original != null)
            for (Iterator<String> iterator1 = original.keys(); iterator1.hasNext(); ) {
                String key = (String) iterator1.next();
                try {
                    result.put(key, original.get(key));
                } catch (JSONException ignored) {}
            }
        return result;
    }

    /**
     * Walks the store's files in SparseArray index order and stops once 50 records are read or the
     * files run out. Each file is added before it is read, so a file whose record cannot be read
     * still joins the batch and is deleted with it after a successful upload; events then has
     * fewer entries than files. Returns null when the store has no files. FlushTask calls this
     * with the event lock held.
     */
    static PendingBatch loadPendingBatch(EventSender eventSender) {
        SparseArray stringSparseArray = eventSender.eventStore.getEventFiles();
        if (stringSparseArray.size() != 0) {
            PendingBatch pendingBatch = new PendingBatch();
            int i = 0;
            for (; i < stringSparseArray.size() && pendingBatch.events.size() < flushMaxEvent; i++)
                try {
                    File file = (File)stringSparseArray.valueAt(i);
                    pendingBatch.files.add(file);
                    EventRecord eventRecord = EventStore.readRecord(file);
                    pendingBatch.events.add(eventRecord);
                }catch(Throwable throwable) {
                    throwable.printStackTrace();
                }

            if (!pendingBatch.files.isEmpty())
                return pendingBatch;
        }
        return null;
    }

    /**
     * A JSONException during comparison counts as a difference, so callers rewrite the file rather
     * than skip it.
     */
    static boolean isSameJson(JSONObject oldJson, JSONObject newJson) {
        boolean same;
        try {
            same = new JsonDiffer().compare(oldJson, newJson).matches();
        } catch (JSONException jSONException) {
            same = false;
        }
        return same;
    }

    /**
     * Adds two values for user_add. When a is not a Number, the result is b if b is one, else 0.
     * When only b is not a Number, a is returned unchanged. Otherwise the widest of Double, Float,
     * Long, Integer and Short decides the arithmetic: 2 (Integer) plus 1.5 (Double) gives 3.5.
     * Short and byte sums are promoted to int by Java, so they come back as Integer.
     */
    static Number addNumbers(Object a, Object b) {
        if (!(a instanceof Number))
            a = (b instanceof Number)? b : 0;
        else if (!(b instanceof Number))
            a = a;
        else {
            Number _a = (Number)a;
            Number _b = (Number)b;
            if (a instanceof Double || b instanceof Double)
                a = (_a.doubleValue() + _b.doubleValue());
            else if (a instanceof Float || b instanceof Float)
                a = (_a.floatValue() + _b.floatValue());
            else if (a instanceof Long || b instanceof Long)
                a = (_a.longValue() + _b.longValue());
            else if (a instanceof Integer || b instanceof Integer)
                a = (_a.intValue() + _b.intValue());
            else if (a instanceof Short || b instanceof Short)
                a = (_a.shortValue() + _b.shortValue());
            else
                a = (_a.byteValue() + _b.byteValue());
        }
        return (Number)a;
    }

    /**
     * Returns true when the batch may be dropped. With zero events nothing is sent. After an
     * upload, only HTTP 200 with a body that parses as JSON with code 0 counts as success. Any
     * other status, a null response or body, an unparsable body or a nonzero code gives false, so
     * the caller keeps the files for a later run.
     */
    static boolean sendBatch(EventSender eventSender, String eventData, int eventCount) {
        boolean result;
        if (eventCount == 0)
            result = true;
        else {
            OutputStream outputstream = null;
            try {
                try {
                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                    // The JSON text is gzip-compressed and then Base64-encoded, and that encoded
                    // text becomes the request body.
                    outputstream = new GZIPOutputStream(bytearrayoutputstream);
                    outputstream.write(eventData.getBytes());
                    outputstream.close();
                    eventData = new String(Base64Encoder.encode(bytearrayoutputstream.toByteArray()));
                } catch (Throwable throwable) {
                    if (outputstream != null)
                        outputstream.close();
                    throw throwable;
                }
                outputstream.close();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return true;
            }

            HashMap map = new HashMap();
            map.put("TA-Integration-Type", "Java");
            map.put("TA-Integration-Version", "1.0.4");
            // Carries the number of entries in data, not the number of stored files in the batch.
            map.put("TA-Integration-Count", Integer.toString(eventCount));
            map.put("TA-Integration-Extra", "Android");
            String str = eventSender.uploadUrl;
            byte[] plainBytes = eventData.getBytes();
            Pair<Integer, byte[]> plainTextResult = HttpProtoClient.postPlainText(str, map, plainBytes);
            if (plainTextResult != null && (Integer) plainTextResult.first == 200 && plainTextResult.second != null) {
                try {
                    JSONObject responseJson = new JSONObject(new String((byte[]) plainTextResult.second));
                    int code = responseJson.getInt("code");
                    if (code == 0)
                        return true;
                    result = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
            } else
                result = false;
        }
        return result;
    }

    /**
     * Posts message 1 only when none is pending, so a burst of writes within 5 seconds collapses
     * into a single request.
     */
    public final void scheduleFlush() {
        if (!this.flushHandler.hasMessages(1))
            this.flushHandler.sendEmptyMessageDelayed(1, 5000L);
    }
}
