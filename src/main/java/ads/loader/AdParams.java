/*
 * String-keyed bag of ad request settings held in one HashMap. Typed getters cast whatever is
 * stored, and setters for fixed keys store directly. The generic set checks values against the
 * types registered in ConfigRegistry. The constructor seeds size -1 by -1, the application flag, a
 * random UUID, the policy group and version, and fragment false, so those keys are present from
 * the start.
 */
package ads.loader;

import android.app.Activity;
import android.util.Log;
import android.util.Size;

import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import ads.AdListener2;
import ads.ConfigRegistry;
import ads.core.AdsManager;
import app.rtb.RtbBidder;

public final class AdParams {
  public final Activity getActivity() {
    return this.hasKey("activity") ? (Activity) this.values.get("activity") : null;
  }

  public final MideVexProto$AdsPage getPage() {
    return (MideVexProto$AdsPage) this.get("page");
  }

  public final RtbBidder removeBiddingSupport(int key) {
    HashMap values = this.values;
    // Locale.ROOT keeps the digits ASCII whatever the default locale is; slot 3 gives key
    // bidding_support_3. The entry is removed and returned, or null if there is none.
    return (RtbBidder) values.remove(String.format(Locale.ROOT, "bidding_support_%d", key));
  }

  public final AdListener2 getCallback() {
    return (AdListener2) this.get("callback");
  }

  public final int getConfigGroup() {
    // The cast unboxes the stored Integer; a missing key would throw NullPointerException.
    return (int) this.get("config_group");
  }

  public final int getConfigVersion() {
    return (int) this.get("config_ver");
  }

  public final Object get(String key) {
    return this.values.get(key);
  }

  public final int getHeight() {
    return (int) this.get("height");
  }

  public final Size getSize() {
    int width = this.getWidth();
    int height = this.getHeight();
    Size size = new Size(width, height);
    return size;
  }

  public final int getWidth() {
    return (int) this.get("width");
  }

  public final UUID getUuid() {
    return (UUID) this.get("uuid");
  }

  public final boolean hasKey(String key) {
    return this.values.containsKey(key);
  }

  public final boolean isFragment() {
    // Reference comparison works because setFragment autoboxes through Boolean.valueOf, which
    // returns the shared TRUE instance.
    return Boolean.TRUE == this.values.get("fragment");
  }

  public final void copyFrom(AdParams params) {
    // This instance's id and config are read before the clear and written back after putAll. The
    // copy therefore takes every other setting from params but keeps its own identity.
    UUID uuid = this.getUuid();
    int configVersion = this.getConfigVersion();
    int configGroup = this.getConfigGroup();

    HashMap values = this.values;
    values.clear();
    values.putAll(params.values);

    values.put("uuid", uuid);
    values.put("config_ver", configVersion);
    values.put("config_group", configGroup);
  }

  public final RtbBidder getBiddingSupport(int slot) {
    return (RtbBidder) this.values.get(String.format(Locale.ROOT, "bidding_support_%d", slot));
  }

  public final void setActivity(Activity activity) {
    if (activity != null) {
      this.values.put("activity", activity);
    } else {
      this.values.remove("activity");
    }
  }

  public final void setPage(MideVexProto$AdsPage adsPage) {
    HashMap values = this.values;
    if (adsPage != null) {
      values.put("page", adsPage);
    } else {
      values.remove("page");
    }
  }

  public final void setCallback(AdListener2 callback) {
    HashMap values = this.values;
    // Unlike setActivity and setPage, a null callback is stored, so the key stays present with a
    // null value.
    values.put("callback", callback);
  }

  public final void set(Object value, String key) {
    // Null removes the key. Otherwise the key must be registered and the value must be an instance
    // of its type. A mismatch or an unknown key is only logged and leaves any old value in place.
    if (value != null) {
      HashMap values = this.values;

      Class type = ConfigRegistry.findType(key);
      if (type != null) {
        if (type.isInstance(value)) values.put(key, value);
        else {
          Log.e("MideVex", "value " + value + " is not instanceof " + type);
        }
      } else Log.e("MideVex", "key " + key + " is not a registered extension");

    } else {
      this.values.remove(key);
    }
  }

  public final void setSize(int width, int height) {
    this.values.put("width", width);
    this.values.put("height", height);
  }

  public final void setFragment(boolean flag) {
    this.values.put("fragment", flag);
  }

  private final HashMap values;

  public final boolean isApplication() {
    // False when the key is absent; the constructor always sets it.
    return this.hasKey("application") && (Boolean) this.get("application");
  }

  public AdParams(AdsManager config, boolean application) {
    this.values = new HashMap();

    HashMap values = this.values;
    values.clear();
    values.put("width", -1);
    values.put("height", -1);
    values.put("application", application);
    values.put("uuid", UUID.randomUUID());
    values.put("config_group", config.getPolicyGroup());
    values.put("config_ver", config.getPolicyVersion());
    this.setFragment(false);
  }
}
