/*
 * Registered by IntegrityChecker for key_integrity_enable. A change to that key calls
 * requestIfNeeded, which returns early when the flag is now off. Other keys, and a null key, are
 * ignored.
 */
package ads.analytics;

import android.content.SharedPreferences;
import android.text.TextUtils;

final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  final IntegrityChecker owner;

  PrefChangeListener(final IntegrityChecker owner) {
    this.owner = owner;
  }

  @Override
  public void onSharedPreferenceChanged(final SharedPreferences sp, final String key) {
    if (TextUtils.equals(key, "key_integrity_enable")) {
      // 完整性开关变化时，按需重新发起请求。
      owner.requestIfNeeded();
    }
  }
}
