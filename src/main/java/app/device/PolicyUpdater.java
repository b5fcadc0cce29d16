/*
 * Callers hand extras to forceUpdate, which parks them in the in-memory forced map and posts
 * message 2; the constructor queues messages 4 and then 1 on the same handler. refreshPendingState
 * drains that map into the pending-extras file and submits an UpdateRunnable to the single-thread
 * executor. A pass is built by buildUpdateSession, sent by requestPolicy, and followed by
 * mergeExtras, which folds the sent extras into the known set, and scheduleNextUpdate, which
 * queues message 1 again. refreshPendingState and updateAccessibilityServices hold configLock
 * across their read-modify-write of the extras files.
 */
package app.device;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.prefs.FileLock2;
import app.telemetry.device.HttpProtoClient;
import app.telemetry.device.ProtoResponse;
import policy.PolicySource;

/**
 * The remote policy engine: on its own handler thread it POSTs a PolicyRequest (the version held,
 * the source's parameters, the known and pending extras) to the source's URL, and the
 * PreferenceStorage answered (default items of all preference pages) is saved through the
 * MatrixController. Passes are spaced by the update interval, retried with a
 * growing delay after a failure, rerun when the network comes back and when extras are forced.
 * State lives in PersistableBundle files: policy_updater (last time, result, retry count),
 * policy_pending_extra (extras not yet sent) and policy_known_extra (extras sent).
 */
public final class PolicyUpdater {
  /**
   * The wait after a successful pass, and also the ceiling for a retry wait in computeDelay.
   */
  static final long UPDATE_INTERVAL = TimeUnit.HOURS.toMillis(8);
  /**
   * The base retry wait, which computeDelay doubles for each further failure.
   */
  static final long RETRY_DELAY = TimeUnit.SECONDS.toMillis(30);

  final Context context;
  final PolicySource policySource;
  final MatrixController policyCallback;
  final FileLock2 updaterLock;
  final FileLock2 configLock;
  final File updaterFile;
  final File pendingFile;
  final File knownFile;
  final MessageHandler handler;
  /**
   * A single daemon worker runs update passes one at a time in submission order, and the thread
   * doesn't keep the process alive.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "PolicyUpdate");
    t.setDaemon(true);
    return t;
  });
  private final ResultCallback resultCallback = new ResultCallback(this);
  /**
   * Extras handed to forceUpdate that are not yet written to the pending file. Access is guarded
   * by synchronizing on the map itself.
   */
  private final HashMap<String, String> forced = new HashMap<>();

  PolicyUpdater(Context context, PolicySource policySource, MatrixController policyCallback) {
    this.context = context;
    this.policySource = policySource;
    this.policyCallback = policyCallback;
    File dir = context.getFilesDir();
    updaterFile = new File(dir, "policy_updater");
    pendingFile = new File(dir, "policy_pending_extra");
    knownFile = new File(dir, "policy_known_extra");
    updaterLock = new FileLock2(new File(dir, "policy_updater.lock"));
    configLock = new FileLock2(new File(dir, "policy_config.lock"));
    HandlerThread thread = new HandlerThread("PolicyUpdater");
    // The thread must be started first: getLooper() returns null for a thread that isn't alive,
    // and otherwise waits until the looper is ready.
    thread.start();
    handler = new MessageHandler(this, thread.getLooper());
    context.registerReceiver(new ConnectivityReceiver(this),
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
    handler.sendEmptyMessage(4);
    handler.sendEmptyMessage(1);
  }

  static void requireSource(PolicyUpdater owner) {
    Objects.requireNonNull(owner.policySource);
  }

  static PersistableBundle readBundle(File file) {
    // A missing or unreadable file gives an empty bundle, so a damaged state file starts over from
    // defaults instead of failing the caller.
    if (!file.isFile()) return new PersistableBundle();
    try (InputStream in = new FileInputStream(file)) {
      return PersistableBundle.readFromStream(in);
    } catch (IOException | RuntimeException e) {
      return new PersistableBundle();
    }
  }

  static void writeBundle(File file, PersistableBundle bundle) {
    try (OutputStream out = new FileOutputStream(file)) {
      bundle.writeToStream(out);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /** When the next pass is due: the interval after a success, a growing retry delay after failures. */
  long computeDelay(PersistableBundle bundle) {
    // The result is an absolute wall-clock time in ms, not a wait, and 0 means due now. Example:
    // after 3 failures the wait is 30 s << 2 = 120 s, and 0 or 1 failures both give 30 s. The
    // count is capped at 10, so the longest retry wait is 30 s << 9 = 15360 s, about 4.3 h.
    long previous = bundle.getLong("previous_update_time", 0L);
    if (previous == 0L) return 0L;
    if (bundle.getInt("previous_update_result", 0) == 1) return previous + UPDATE_INTERVAL;
    int retries = Math.min(bundle.getInt("previous_update_retry_count", 0), 10);
    return previous + Math.min(RETRY_DELAY << Math.max(retries - 1, 0), UPDATE_INTERVAL);
  }

  static UpdateState buildUpdateSession(PolicyUpdater owner, PersistableBundle pending, PersistableBundle config) {
    UpdateState state = new UpdateState();
    state.startTime = SystemClock.elapsedRealtime();
    state.request.version = owner.policyCallback.getMaxCount();
    // The source's map is copied, so later changes to it don't alter a request already built.
    state.request.params = new HashMap<>(owner.policySource.getParams());
    state.request.extras = new HashMap<>();
    // Known extras are put first and pending ones after, so a key in both is sent with its pending
    // value. Every value is stringified, and a null becomes "null".
    for (PersistableBundle extras : new PersistableBundle[] {config, pending}) {
      for (String key : extras.keySet()) state.request.extras.put(key, String.valueOf(extras.get(key)));
    }
    return state;
  }

  /** One POST of the policy request; true when a storage came back and was saved. */
  static boolean requestPolicy(PolicyUpdater owner, UpdateState state) {
    try {
      ProtoResponse response = HttpProtoClient.requestProto(owner.context, owner.policySource.getUrl(),
          state.request, PreferenceProto$PreferenceStorage.class, state.stats);
      PreferenceProto$PreferenceStorage storage = (PreferenceProto$PreferenceStorage) response.getData();
      if (storage == null) return false;
      state.storage = storage;
      // If saving throws, the catch records the error and the pass fails with storage set but
      // succeeded still false.
      owner.policyCallback.saveStorage(storage);
      state.succeeded = true;
      return true;
    } catch (Exception e) {
      state.error = e;
      return false;
    }
  }

  /** The pending extras just sent become known; newPending keeps only what arrived meanwhile, due now. */
  static void mergeExtras(PolicyUpdater owner, PersistableBundle config, PersistableBundle pending,
      PersistableBundle newPending, PersistableBundle updater) {
    // Every pending key that was sent becomes known, even one whose value changed during the
    // request.
    config.putAll(pending);
    for (String key : pending.keySet()) {
      // Values are compared as strings, and a key whose value is unchanged since the send leaves
      // the pending set. For example, accessibility_services sent as "a" but now "b" stays
      // pending.
      if (Objects.equals(String.valueOf(pending.get(key)), String.valueOf(newPending.get(key)))) {
        newPending.remove(key);
      }
    }
    // Dropping the last time makes computeDelay return 0, so leftover extras go out at the next
    // scheduling rather than after the interval.
    if (!newPending.isEmpty()) updater.remove("previous_update_time");
  }

  static void scheduleNextUpdate(PolicyUpdater owner, PersistableBundle bundle, boolean now) {
    long due = now ? 0L : owner.computeDelay(bundle);
    // Removing message 1 first keeps at most one pass scheduled. The delay is the due time minus
    // now, clamped at 0, so an overdue pass runs at once.
    owner.handler.removeMessages(1);
    owner.handler.sendEmptyMessageDelayed(1, Math.max(due - System.currentTimeMillis(), 0L));
  }

  static void submitUpdateTask(PolicyUpdater owner) {
    owner.executor.execute(new UpdateRunnable(owner, 1));
  }

  /** Forced extras go to the pending file, then a pass runs at once. */
  static void refreshPendingState(PolicyUpdater owner) {
    HashMap<String, String> extras;
    synchronized (owner.forced) {
      // The map is copied and cleared under its lock, so extras forced during the file work below
      // stay for the next round instead of being lost.
      extras = new HashMap<>(owner.forced);
      owner.forced.clear();
    }
    // updateAccessibilityServices takes the same write lock, so the two never rewrite the pending
    // file at the same time.
    app.prefs.LockHandle lock = owner.configLock.writeLock();
    try {
      PersistableBundle pending = readBundle(owner.pendingFile);
      for (Map.Entry<String, String> e : extras.entrySet()) pending.putString(e.getKey(), e.getValue());
      writeBundle(owner.pendingFile, pending);
      PersistableBundle times = readBundle(owner.updaterFile);
      times.remove("previous_update_time"); // due now: UpdateRunnable does not wait for the interval
      writeBundle(owner.updaterFile, times);
    } finally {
      lock.release();
    }
    // A pass is submitted right below, so any scheduled one is dropped.
    owner.handler.removeMessages(1);
    submitUpdateTask(owner);
  }

  static void reportUpdateFinish(PolicyUpdater owner, UpdateState state) {
    JSONObject params = new JSONObject();
    // A JSONException leaves the params filled so far, and the event is still reported.
    try {
      params.put("request_id", state.requestId.toString());
      params.put("updated", state.updated);
      params.put("duration", state.endTime - state.startTime);
      // This is the version received when a storage came back, otherwise the one requested.
      params.put("version", state.storage != null ? state.storage.version : state.request.version);
      if (state.error != null) params.put("error", String.valueOf(state.error.getMessage()));
    } catch (JSONException ignored) {
    }
    owner.resultCallback.report(state.updated ? "event_policy_update_success" : "event_policy_update_fail", params);
  }

  static void registerAccessibilityObserver(PolicyUpdater owner) {
    // The observer posts to the updater's handler. The direct call after registration records the
    // current value, since registration alone reports only later changes.
    owner.context.getContentResolver().registerContentObserver(
        Settings.Secure.getUriFor("enabled_accessibility_services"), false,
        new SettingsObserver(owner, owner.handler));
    owner.updateAccessibilityServices();
  }

  static boolean isNetworkAvailable(PolicyUpdater owner) {
    ConnectivityManager cm = (ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /** The enabled accessibility services, as a pending extra when they changed. */
  void updateAccessibilityServices() {
    String services = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
    // An unset setting is treated as no services.
    if (services == null) services = "";
    app.prefs.LockHandle lock = configLock.writeLock();
    try {
      PersistableBundle known = readBundle(knownFile);
      // If the value is unchanged since it was last sent, there is nothing to do, and the finally
      // still releases the lock. A change is only queued as a pending extra; this method starts no
      // pass.
      if (TextUtils.equals(services, known.getString("accessibility_services", ""))) return;
      PersistableBundle pending = readBundle(pendingFile);
      pending.putString("accessibility_services", services);
      writeBundle(pendingFile, pending);
    } finally {
      lock.release();
    }
  }

  /** Adds these extras and runs a pass now. */
  void forceUpdate(HashMap map) {
    synchronized (forced) {
      for (Object e : map.entrySet()) {
        Map.Entry entry = (Map.Entry) e;
        // Keys and values are stringified, so a null becomes "null". A key forced again before the
        // next drain keeps only its latest value.
        forced.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
      }
    }
    handler.sendEmptyMessage(2);
  }
}
