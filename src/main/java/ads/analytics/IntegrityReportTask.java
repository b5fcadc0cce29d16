/*
 * Runs on its own thread, sends the integrity token to the server in an AntiCheatingRequest and
 * applies the response. A permanent ban is recorded, non-empty tags go to Analytics as
 * device_tags, and the token is cached. Every path ends by clearing the checker's requesting flag.
 */
package ads.analytics;

import android.text.TextUtils;

import java.util.HashMap;

import policy.Analytics;
import app.prefs.PreferenceEditor;
import app.prefs.ProtoPreferences;
import app.telemetry.device.HttpProtoClient;
import app.telemetry.device.HttpMetrics;
import policy.nano.Report$AntiCheatingRequest;
import policy.nano.Report$AntiCheatingResponse;

final class IntegrityReportTask implements Runnable {

  final IntegrityChecker owner;
  final String token;

  IntegrityReportTask(final IntegrityChecker owner, final String token) {
    this.owner = owner;
    this.token = token;
  }

  @Override
  public void run() {
    final IntegrityChecker checker = owner;
    final Report$AntiCheatingRequest request = new Report$AntiCheatingRequest();
    request.token = token;
    try {
      final Report$AntiCheatingResponse response = (Report$AntiCheatingResponse) HttpProtoClient.requestProto(checker.context, checker.projectKey, request,
              Report$AntiCheatingResponse.class, new HttpMetrics()).getData();
      // A null response leaves no cached token, so a later requestIfNeeded can start over.
      if (response == null) {
        checker.requesting.set(false);
        return;
      }
      if (response.permBanned) {
        IntegrityChecker.markDeviceBanned(checker);
      }
      if (!TextUtils.isEmpty(response.tags)) {
        final HashMap params = new HashMap();
        params.put("device_tags", response.tags);
        Analytics.getInstance().updateFromMap(params);
      }
      final ProtoPreferences p = checker.prefs;
      final PreferenceEditor transaction = new PreferenceEditor(p);
      // Once the token is cached, requestIfNeeded returns early, so no further token is requested.
      transaction.queueString("key_integrity_token_cache", token);
      transaction.apply();
      // 成功拿到响应后释放并发锁，允许下一次 token 请求继续执行。
      checker.requesting.set(false);
    } catch (final Exception ignored) {
      // Any exception also skips caching and only releases the flag.
      checker.requesting.set(false);
    }
  }
}
