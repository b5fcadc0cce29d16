/*
 * Forwards ad lifecycle callbacks to AdEventTracker as numbered event types: destroy sends 0, load
 * sends 1 (or 1 and 3 for rewarded videos, chosen by their action extra), and show sends 2 with
 * the ad value plus revenue logging. requestPage gates page requests: it fails the callback when
 * vpn_ban is set and the active network has a VPN transport, or when checkAdLimits reports a
 * limit, and succeeds otherwise.
 */
package ads.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;

import java.util.Locale;
import java.util.Map;

import ads.Ad;
import ads.AdCallback;
import ads.AdFormat;
import ads.AdLoader2;
import ads.core.AdValue2;
import app.prefs.ProtoPreferences;

final class AdsEventListener implements AdLoader2 {

  final AdEventTracker owner;

  AdsEventListener(AdEventTracker owner) {
    this.owner = owner;
  }

  @Override
  public void show(final Ad event, final AdValue2 value) {
    // 展示时分发事件，并把广告价值交给追踪器继续处理。
    AdEventTracker.submitAdEvent(owner, event, 2, value);
    AdEventTracker.logFirebaseRevenue(owner, event, value);
    AdEventTracker.logFacebookRevenue(owner, event, value);
  }

  @Override
  public void requestPage(final AdFormat format, final MideVexProto$AdsPage pageParams,
      final AdCallback callback) {
    final ProtoPreferences p = owner.prefs;
    // The preference defaults to false, so the VPN check runs only when vpn_ban was stored as
    // true.
    if (p.getBoolean("vpn_ban", false)) {
      // 开启 VPN 封禁时，只要出现 VPN 传输特征就直接阻止页面广告请求。
      final ConnectivityManager cm = (ConnectivityManager) owner.application.getSystemService(
          Context.CONNECTIVITY_SERVICE);
      final Network network = cm.getActiveNetwork();
      // No active network or no capabilities counts as no VPN, so the request goes on to the limit
      // check.
      final boolean vpnFlag =
          network != null &&
            cm.getNetworkCapabilities(network) != null &&
            cm.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_VPN);
      if (vpnFlag) {
        callback.onError("vpn connected");
        return;
      }
    }

    final StringBuilder message = new StringBuilder();
    // A true result means the request is blocked; checkAdLimits writes its reason into message,
    // which becomes the error text.
    if (AdEventTracker.checkAdLimits(owner, message)) {
      // 检查未通过时，通过回调返回原因并拦截这次请求。
      callback.onError(message.toString());
      return;
    }
    callback.onSuccess();
  }

  @Override
  public void load(final Ad event, final Map adExtra) {
    final AdFormat format = event.getFormat();
    if (format == AdFormat.REWARD_VIDEO && adExtra != null) {
      // 激励视频按 action 区分点击与奖励校验。
      final Object adAction = adExtra.get("action");
      final String actionStr =
          adAction instanceof final String action ? action.toLowerCase(Locale.ROOT) : null;
      if (actionStr != null && actionStr.contains("click")) {
        AdEventTracker.submitAdEvent(owner, event, 1, null);
      }
      if (actionStr != null && actionStr.contains("reward_verify")) {
        AdEventTracker.submitAdEvent(owner, event, 3, null);
      }
      // A rewarded video with extras returns here and never gets the generic type 1 event. An
      // action containing both substrings submits both 1 and 3, and a missing or non-string action
      // submits neither.
      return;
    }
    AdEventTracker.submitAdEvent(owner, event, 1, null);
  }

  @Override
  public void destroy(final Ad event) {
    AdEventTracker.submitAdEvent(owner, event, 0, null);
    AdEventTracker.logAdAfter24Hours(owner, event);
  }
}
