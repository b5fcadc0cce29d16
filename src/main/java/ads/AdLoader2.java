/*
 * Declares how an ad is loaded with options, shown, destroyed, and how a page is requested for a
 * format.
 */
package ads;

import ads.core.AdValue2;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;

import java.util.Map;

/** Load & unload ad at place. */
public interface AdLoader2 {

  void load(Ad ad, Map options);

  void requestPage(AdFormat format, MideVexProto$AdsPage page, AdCallback callback);

  void show(Ad ad, AdValue2 listener);

  void destroy(Ad ad);
}
