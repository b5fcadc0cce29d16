/*
 * Fetches a Play Integrity standard token and hands it off for reporting, with at most one request
 * chain at a time. requestIfNeeded runs only when key_integrity_enable is on, no token is cached
 * and the stored project number is positive. It then prepares a token provider, whose
 * IntegrityCallback posts message 16 to the main-thread handler. handleMessage hashes the package
 * name plus a device bucket into the request hash and asks for the token. Failures are retried
 * through scheduleRetry, and the requesting flag, shared with IntegrityCallback and
 * IntegrityReportTask, marks the chain as in flight.
 */
package ads.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.prefs.PreferenceEditor;
import app.prefs.ProtoPreferences;
import app.telemetry.device.DeviceUtils;
import app.prefs.PrefsProvider;

public final class IntegrityChecker implements Handler.Callback {

  final Context context;
  final ProtoPreferences prefs;
  /**
   * Provider stored by IntegrityCallback after preparation; handleMessage does nothing while it is
   * null.
   */
  StandardIntegrityManager.StandardIntegrityTokenProvider tokenResponse;
  Handler handler;
  String projectKey = "";
  /**
   * Set before preparation starts, and cleared when preparation fails, when retries run out or
   * when IntegrityReportTask finishes.
   */
  AtomicBoolean requesting;

  /**
   * Reset to 1 for each new request chain; scheduleRetry uses it as the backoff exponent.
   */
  private int retryCount;

  public IntegrityChecker(final Context context, final String projectKey) {
    this.retryCount = 1;
    this.requesting = new AtomicBoolean(false);
    this.context = context;
    this.projectKey = projectKey;
    this.prefs = PrefsProvider.get(context).getPreferences("analytics");
    this.handler = new Handler(Looper.getMainLooper(), this);
    // 完整性检测开关变化时重新判断是否发起 token 请求。
    this.prefs.registerKeyListener("key_integrity_enable",
            new PrefChangeListener(this));
  }

  public void requestIfNeeded() {
    final ProtoPreferences p = prefs;
    if (!p.getBoolean("key_integrity_enable", false)) {
      return;
    }
    if (!TextUtils.isEmpty(p.getString("key_integrity_token_cache", ""))) {
      // token 已经缓存时直接复用，不再重复触发 Play Integrity。
      return;
    }
    final long projectNum = p.getLong("key_integrity_project_id", 0L);
    if (projectNum <= 0L) {
      return;
    }
    // A chain already in flight makes this call a no-op, so toggling the preference again starts
    // no second request.
    if (requesting.get()) {
      return;
    }
    requesting.set(true);
    retryCount = 1;
    final StandardIntegrityManager manager = IntegrityManagerFactory.createStandard(context);
    final StandardIntegrityManager.PrepareIntegrityTokenRequest.Builder prepareBuilder = StandardIntegrityManager.PrepareIntegrityTokenRequest.builder();
    prepareBuilder.setCloudProjectNumber(projectNum);
    manager.prepareIntegrityToken(prepareBuilder.build()).addOnSuccessListener(new IntegrityCallback(this, 1)).addOnFailureListener(new IntegrityCallback(this, 0));
  }

  static void scheduleRetry(final IntegrityChecker owner) {
    // Because retryCount starts at 1, failed token requests are retried after 2000, 4000, 8000 and
    // 16000 ms, and the fifth failure ends the chain.
    if (owner.retryCount >= 5) {
      // give up after five attempts and release the in-flight flag
      owner.requesting.set(false);
      return;
    }
    // 移除之前可能存在的延迟任务，避免重复触发。
    owner.handler.removeMessages(16);
    // 指数退避，等待下一次尝试。
    final double delayMillis = Math.pow(2.0, owner.retryCount) * 1000.0;
    owner.handler.sendEmptyMessageDelayed(16, (long) delayMillis);
    owner.retryCount += 1;
  }

  /**
   * Persists device_ban as true; IntegrityReportTask calls this when the server response marks the
   * device permanently banned.
   */
  static void markDeviceBanned(final IntegrityChecker checker) {
    final ProtoPreferences p = checker.prefs;
    final PreferenceEditor t = new PreferenceEditor(p);
    t.queueBoolean("device_ban", true);
    t.apply();
  }

  @Override
  public boolean handleMessage(final Message message) {
    // Only message 16 triggers a token request, and the method returns true for every message.
    if (message.what == 16) {
      final StandardIntegrityManager.StandardIntegrityTokenProvider provider = tokenResponse;
      if (provider != null) {
        final Context context = this.context;
        String appBucket = context.getPackageName() + DeviceUtils.getRandomBucket(context);
        // Use SHA-256 of package+id.
        String hashed;
        try {
          MessageDigest md = MessageDigest.getInstance("SHA-256");
          byte[] digest = md.digest(appBucket.getBytes(StandardCharsets.UTF_8));
          // A 32-byte SHA-256 digest encodes to 44 URL-safe Base64 characters on one line.
          hashed = Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP);
          // 请求哈希最多保留 500 个字符。
          if (hashed.length() > 500) {
            hashed = hashed.substring(0, 500);
          }
        } catch (NoSuchAlgorithmException nsae) {
          // Without SHA-256, the token request is still sent, with an empty hash.
          hashed = "";
        }

        final StandardIntegrityManager.StandardIntegrityTokenRequest.Builder requestBuilder = StandardIntegrityManager.StandardIntegrityTokenRequest.builder();
        requestBuilder.setRequestHash(hashed);
        // Success leads to reporting (step 3) and failure leads to a retry (step 2).
        provider.request(requestBuilder.build())
                .addOnSuccessListener(new IntegrityCallback(this, 3))
                .addOnFailureListener(new IntegrityCallback(this, 2));
      }
    }
    return true;
  }
}
