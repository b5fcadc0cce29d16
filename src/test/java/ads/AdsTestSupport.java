/*
 * Builds nano-protobuf ad configurations, pages and placements for tests. start() feeds them to
 * the app the way it receives a policy: as default preference items registered with PrefsProvider,
 * then EventTracker initialisation, a direct onConfigChanged with the same bytes, and AdManager
 * init. Static state links the calls: a version counter makes each configuration newer than the
 * last, and one recording listener per tracker instance writes to EVENTS, which start() clears
 * before AdManager init. Robolectric's main looper runs posted tasks only when idled, which is
 * what settle() does.
 */
package ads;

import android.app.Application;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsCacheParams;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsConfiguration;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsProviderParams;
import com.zenralix.midevex.proto.nano.MideVexProto$BaseAdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$RTBProviderParams;
import com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;
import com.zenralix.mpsp.nano.PreferenceProto$StringArray;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ads.core.AdValue2;
import ads.core.AdsManager;
import ads2.AdManager;
import ads2.PowerCallback;
import app.prefs.PrefsProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test setup of the ad layer the way the app receives it: the policy's default preferences (the ads
 * configuration in page_midevex, the scene map in page_ads_control, consent bypass) and the
 * EventTracker start of BrowserApp. Ad events reaching the manager's listeners are kept in EVENTS.
 */
public final class AdsTestSupport {
    /**
     * Provider codes that are written into placements and provider params; tests pass these same
     * constants when building configurations.
     */
    public static final int RTB = 1;
    public static final int ADMOB = 2;
    public static final int APPLOVIN = 3;
    public static final int TRADPLUS = 4;

    public static final List<String> EVENTS = new ArrayList<>();
    /**
     * Starts at 1 and is incremented before use, so the first configuration gets counter 2 and
     * each later one a higher value, for the whole test process.
     */
    private static long version = 1;
    /**
     * The tracker that the recording listener was last attached to; it lets start() add the
     * listener once per tracker instance rather than once per call.
     */
    private static AdsManager listening;

    private AdsTestSupport() {
    }

    public static MideVexProto$AdsPlacement placement(int provider, String id, int priority, int ecpm, long timeoutMs) {
        MideVexProto$AdsPlacement placement = new MideVexProto$AdsPlacement();
        placement.base = new MideVexProto$BaseAdsPlacement();
        placement.base.provider = provider;
        placement.base.placementId = id;
        placement.base.priority = priority;
        placement.base.ecpm = ecpm;
        // Every placement gets the same fixed load mode; only the provider, id, priority, ecpm and
        // timeout vary per call.
        placement.base.loadMode = 100;
        placement.base.timeOutMS = timeoutMs;
        return placement;
    }

    public static MideVexProto$AdsPage page(String name, AdFormat format, MideVexProto$AdsPlacement... placements) {
        MideVexProto$AdsPage page = new MideVexProto$AdsPage();
        page.name = name;
        // The page type is the format's id, the same id that the cache entries use.
        page.type = format.id;
        page.placements = placements;
        return page;
    }

    private static MideVexProto$AdsCacheParams ttl(AdFormat format, long seconds) {
        MideVexProto$AdsCacheParams cache = new MideVexProto$AdsCacheParams();
        cache.type = format.id;
        cache.ttlSecond = seconds;
        return cache;
    }

    public static MideVexProto$AdsProviderParams provider(int code) {
        MideVexProto$AdsProviderParams params = new MideVexProto$AdsProviderParams();
        params.provider = code;
        // Enables the provider in every process; appId is "app-" plus the code, e.g. "app-2" for
        // code 2.
        params.enabledProcesses = "*";
        params.appId = "app-" + code;
        // Cache lifetimes are in seconds: 1800 for interstitial and reward video, 3600 for native
        // and banner. Formats left out, such as SPLASH, have no entry.
        params.cache = new MideVexProto$AdsCacheParams[]{
                ttl(AdFormat.INTERSTITIAL_EXPRESS, 1800), ttl(AdFormat.REWARD_VIDEO, 1800),
                ttl(AdFormat.NATIVE_EXPRESS, 3600), ttl(AdFormat.BANNER_EXPRESS, 3600)};
        // Only the RTB provider carries RTB-specific params, and they are set even though they are
        // empty.
        if (code == RTB) {
            params.setRtb(new MideVexProto$RTBProviderParams());
        }
        return params;
    }

    /** A configuration with the four providers and the given pages; each call has a new version (group 3). */
    public static MideVexProto$AdsConfiguration configuration(MideVexProto$AdsPage... pages) {
        MideVexProto$AdsConfiguration config = new MideVexProto$AdsConfiguration();
        // Group 3 goes in the upper 32 bits and the counter in the lower bits; with counter 2 the
        // version is 3 × 2^32 + 2 = 12884901890.
        config.version = (3L << 32) | (++version);
        config.providers = new MideVexProto$AdsProviderParams[]{provider(RTB), provider(ADMOB), provider(APPLOVIN), provider(TRADPLUS)};
        config.pages = pages;
        return config;
    }

    private static PreferenceProto$PreferenceItem item(String page, String key, int type) {
        PreferenceProto$PreferenceItem item = new PreferenceProto$PreferenceItem();
        item.page = page;
        item.key = key;
        item.valueType = type;
        return item;
    }

    private static PreferenceProto$PreferenceItem strings(String page, String key, List<String> values) {
        PreferenceProto$StringArray array = new PreferenceProto$StringArray();
        array.value = values.toArray(new String[0]);
        // Each preference item pairs a value-type code with the setter that matches it; this is
        // the string-array form.
        return item(page, key, 32).setStringArrayValue(array);
    }

    /** Scene map: page name to its scenes, in order. */
    public static Map<String, List<String>> scenes(Object... pageThenScenes) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        // Arguments alternate page name and scene list, so the length must be even and every
        // second value a List; otherwise the index or the cast fails. LinkedHashMap keeps the
        // insertion order.
        for (int i = 0; i < pageThenScenes.length; i += 2) {
            map.put((String) pageThenScenes[i], (List<String>) pageThenScenes[i + 1]);
        }
        return map;
    }

    /**
     * Applies [config] as the policy does (default preferences), maps pages to scenes and starts the
     * ad layer as BrowserApp does (EventTracker.initialize, AdManager.init). Extra preference items of
     * page_ads_control (or "page/key" of another page) can be given as key/value pairs.
     */
    public static AdsManager start(Application app, MideVexProto$AdsConfiguration config, Map<String, List<String>> scenes, Object... adsControl) {
        List<PreferenceProto$PreferenceItem> items = new ArrayList<>();
        items.add(item("midevex_userinfo", "key_bypass_ump", 11).setBoolValue(true));
        PreferenceProto$PreferenceItem configItem = item("page_midevex", "config", 16).setBytesValue(MessageNano.toByteArray(config));
        configItem.userOverride = true;
        items.add(configItem);
        items.add(item("page_ads_control", "key_min_show_delay", 13).setInt64Value(0L));
        // The page list is the scene map's keys in the map's own order; an empty map gives an
        // empty list, as in the test that starts with no scenes.
        items.add(strings("page_ads_control", "ads_page_list", new ArrayList<>(scenes.keySet())));
        for (Map.Entry<String, List<String>> entry : scenes.entrySet()) {
            // Each scene list is keyed by its page name between dollar signs, e.g.
            // "$inter_page$_scene_list".
            items.add(strings("page_ads_control", "$" + entry.getKey() + "$_scene_list", entry.getValue()));
        }
        // adsControl must hold key/value pairs; with an odd length, the lookup of the last value
        // fails.
        for (int i = 0; i < adsControl.length; i += 2) {
            Object value = adsControl[i + 1];
            // "page/key" names another page than page_ads_control
            String[] pageKey = ((String) adsControl[i]).contains("/") ? ((String) adsControl[i]).split("/", 2)
                    : new String[]{"page_ads_control", (String) adsControl[i]};
            // The value's runtime type picks the item's type code and setter. Anything that is not
            // a Boolean, List or Integer is cast to Long, so any other type fails with
            // ClassCastException.
            if (value instanceof Boolean) {
                items.add(item(pageKey[0], pageKey[1], 11).setBoolValue((Boolean) value));
            } else if (value instanceof List) {
                items.add(strings(pageKey[0], pageKey[1], (List<String>) value));
            } else if (value instanceof Integer) {
                items.add(item(pageKey[0], pageKey[1], 12).setInt32Value((Integer) value));
            } else {
                items.add(item(pageKey[0], pageKey[1], 13).setInt64Value((Long) value));
            }
        }
        PreferenceProto$PreferenceStorage storage = new PreferenceProto$PreferenceStorage();
        storage.list = items.toArray(new PreferenceProto$PreferenceItem[0]);
        // The defaults are registered before the tracker starts, so they are in place when
        // EventTracker.initialize runs.
        PrefsProvider.getInstance(app).registerDefaults(storage);

        EventTracker.initialize(app, new PowerCallback() {
        });
        AdsManager tracker = EventTracker.getTracker();
        // The same bytes are also handed straight to the tracker, which is the path the
        // replacement test uses for later configurations.
        tracker.onConfigChanged(MessageNano.toByteArray(config));
        // Without this check, a second start() with the same tracker would stack a second listener
        // and record each event twice.
        if (listening != tracker) {
            listening = tracker;
            tracker.addListener(new AdLoader2() {
                @Override
                public void load(Ad ad, Map options) {
                    EVENTS.add("interaction:" + ad.getFormat());
                }

                @Override
                public void requestPage(AdFormat format, MideVexProto$AdsPage page, AdCallback callback) {
                    // Page requests succeed at once, without loading anything.
                    callback.onSuccess();
                }

                @Override
                public void show(Ad ad, AdValue2 value) {
                    EVENTS.add("paid:" + ad.getFormat());
                }

                @Override
                public void destroy(Ad ad) {
                    EVENTS.add("shown:" + ad.getFormat());
                }
            });
        }
        // Cleared after the listener is attached and before AdManager init, so only events from
        // this start onward are kept.
        EVENTS.clear();
        AdManager.getInstance().init(app);
        settle();
        return tracker;
    }

    /** Runs the main looper and lets background threads (consent wait, SDK init) post their work. */
    public static void settle() {
        // Fifteen rounds of running queued main-thread tasks and sleeping 10 ms give background
        // threads about 150 ms to post their results, which the next idle then runs.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        // A final 10 ms advance of looper time also runs tasks that were posted with a short
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
