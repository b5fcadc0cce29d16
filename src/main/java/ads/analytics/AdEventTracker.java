/*
 * Stores ad events as rows in a content provider under the app's own "<package>.midevex_analytics"
 * authority, reports each event to a remote endpoint as a protobuf request, and forwards chosen
 * milestones and revenue to Firebase Analytics and the Facebook app events logger. Settings come
 * from the "analytics" ProtoPreferences store: thresholds, enabled ad types, and a bit mask that
 * picks the log channels. The stored rows are read back through a raw-query call on the provider.
 * Rolling 24-hour counts from them drive the show, click, click-through-rate and multi-click
 * limits, and a lifetime price sum drives two one-time LTV events. Work passed to submitAdEvent
 * runs on a one-thread executor, and key events returned by the server are posted back to the main
 * thread.
 */
package ads.analytics;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midevex.analytics.DatabaseRow;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ads.Ad;
import ads.AdLoader2;
import ads.AdFormat;
import ads.EventTracker;
import ads.core.AdValue2;
import ads.core.AdsManager;
import ads.core.BaseAd;

import app.prefs.PreferenceEditor;
import app.prefs.ProtoPreferences;
import app.prefs.PrefsProvider;
import app.telemetry.device.DeviceUtils;
import app.telemetry.device.HttpMetrics;
import app.telemetry.device.HttpProtoClient;
import app.telemetry.device.MatrixInfoBuilder;
import app.telemetry.device.ProtoResponse;
import attribution.AttributeHelper;
import tracking.TrackerConfig;

import policy.nano.Report$AdPaidInfo;
import policy.nano.Report$AdReportRequest;
import policy.nano.Report$AdReportResponse;
import policy.nano.Report$KeyEvent;

public abstract class AdEventTracker {
    /**
     * Provider authority built from the package name; queryCount uses it to get a client. It
     * matches the authority that insertAdsRecord and the constructor's observer URI build on their
     * own.
     */
    private final String authority;
    final Application application;
    final ProtoPreferences prefs;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * With zero core threads, at most one thread and an unbounded queue, submitted tasks run one
     * at a time in submission order, and the idle thread ends at once. Code run here therefore
     * never overlaps itself.
     */
    final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 1, 0L, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Report requests that failed with an IOException. Each reportAdEvent call adds its new
     * request here and then drains the whole list, so failed requests are retried on the next
     * event.
     */
    private final ArrayList pendingReports = new ArrayList();
    /**
     * Per-request-id click counts for the multi-click exit check, keyed by the request id string.
     */
    private final LruMap clickCounts = new LruMap();

    protected abstract void trackEvent(String name, String detail, HashMap extras);

    /**
     * The two threshold defaults, 0x23 and 0x3c, are 35 and 60, the same defaults
     * checkLtvThresholds uses. This matters because the flag keys embed the threshold, so both
     * places must derive the same key names.
     */
    public AdEventTracker(Application app) {
        application = app;
        this.authority = String.format(Locale.ROOT, "%1$s.midevex_analytics", this.application.getPackageName());
        this.prefs = PrefsProvider.get(this.application).open("analytics");
        int int50 = this.prefs.getInt("ltv_50_threshold", 0x23);
        int int30 = this.prefs.getInt("ltv_30_threshold", 0x3c);
        String flag50Key = ltvKey(int50, "key_has_log_ltv_50");
        String flag30Key = ltvKey(int30, "key_has_log_ltv_30");
        ContentObserver contentObserver = this.contentObserver;
        // The observer is registered only while at least one of the two LTV events has not yet
        // been logged. checkLtvThresholds unregisters it and nulls the field once both flags are
        // set, which is why this is null-checked.
        if ((!this.prefs.getBoolean(flag50Key, false) || !this.prefs.getBoolean(flag30Key, false)) && contentObserver != null) {
            try {
                // The second argument true makes the observer also fire for changes to any
                // descendant URI under the authority, not only the bare root.
                Uri uri = new Uri.Builder().scheme("content").authority(String.format(Locale.ROOT, "%1$s.midevex_analytics", application.getPackageName())).build();
                application.getContentResolver().registerContentObserver(uri, true, this.contentObserver);
            } catch (Exception ignored) {
                // ignored
            }
        }
        String flagB0AntiCheatingUrl = "https://reports.example/tool-api/anti-cheating";
        // The channel value "B0" from MatrixInfoBuilder.extras selects the fixed anti-cheating
        // URL; every other channel, including a missing one, uses the configured integrity URL.
        String integrityUrl = TextUtils.equals((String) MatrixInfoBuilder.extras.get("key_channel"), "B0") ?
                flagB0AntiCheatingUrl : TrackerConfig.Companion.getIntegrityReportUrl();
        new IntegrityChecker(application, integrityUrl).requestIfNeeded();
    }

    /**
     * Listener handed to the ads manager by registerListener; it is built with a reference to this
     * tracker.
     */
    private final AdLoader2 adCallback = new AdsEventListener(this);

    public final void registerListener() {
        AdsManager tracker = EventTracker.getTracker();
        tracker.addListener(this.adCallback);
    }

    /**
     * Instance initializers run before the constructor body, so this observer already exists when
     * the constructor tests it. Its callbacks are delivered on the main looper.
     */
    private ContentObserver contentObserver = new ContentChangeObserver(this, new Handler(Looper.getMainLooper()));

    /**
     * Writes one adsRecord row per ad event. The timeStamp column holds wall-clock milliseconds,
     * which is what the BETWEEN clauses of the 24-hour queries compare against. uuid holds the
     * request id, so several events for the same ad share a uuid and the DISTINCT counts treat
     * them as one ad.
     */
    static void insertAdsRecord(AdEventTracker recordTracker, Ad ad, int event) {

        ContentValues values = new ContentValues();
        String contentUriStr = String.format(Locale.ROOT, "%1$s.midevex_analytics", recordTracker.application.getPackageName());
        Uri contentUri = new Uri.Builder()
                .scheme("content")
                .authority(contentUriStr)
                .build();
        BaseAd baseAd = (BaseAd) ad;
        values.put((String) "uuid", baseAd.getRequestId().toString());
        values.put((String) "adsType", baseAd.getFormat().id);
        values.put((String) "price", baseAd.getPrecisePrice());
        values.put((String) "event", event);
        values.put((String) "adsProvider", baseAd.getNetwork().code);
        values.put((String) "timeStamp", System.currentTimeMillis());
        recordTracker.application.getContentResolver().insert(
                contentUri, values);
    }

    /**
     * Maps the local event code to the server's actionType: 0 becomes 1, 1 becomes 2, 3 stays 3,
     * and 2 becomes 4. Any other code leaves actionType at the request's default. A non-null
     * adValue adds a paid-info block with currency, precise price and precision type.
     */
    static void reportAdEvent(AdEventTracker reportTracker, Ad ad, int eventAction, AdValue2 adValue) {
        Report$AdReportRequest req = new Report$AdReportRequest();
        if (eventAction == 0) {
            req.actionType = 1;
        } else {
            if (eventAction == 1) {
                req.actionType = 2;
            } else {
                if (eventAction == 3) {
                    req.actionType = 3;
                } else {
                    if (eventAction == 2) {
                        req.actionType = 4;
                    }
                }
            }
        }
        if (adValue != null) {
            Report$AdPaidInfo paidInfo = new Report$AdPaidInfo();
            paidInfo.currency = adValue.currencyCode;
            paidInfo.precisePrice = adValue.precisePrice;
            paidInfo.precisionType = adValue.precisionType;
            req.adPaidInfo = paidInfo;
        }
        BaseAd baseAd = (BaseAd) ad;
        Object adTag = baseAd.getPageNameTag();
        String normalizedTag = "";
        if (adTag instanceof String) {
            normalizedTag = adTag.toString().toLowerCase();
        }
        // A missing request id is sent as the literal text "null" instead of failing.
        req.uuid = baseAd.getRequestId() != null ? baseAd.getRequestId().toString() : "null";
        req.ecpm = baseAd.getPrecisePrice();
        req.pageName = baseAd.getPageName();
        req.placementId = baseAd.getPlacementId();
        req.provider = baseAd.getNetwork().code;
        req.adsType = baseAd.getFormat().name;
        req.platform = baseAd.getSourceNetwork().label;
        req.tag = normalizedTag;
        req.upTime = SystemClock.elapsedRealtime();
        req.gaid = DeviceUtils.getAdvertisingId(reportTracker.application);

        HashMap extraParams = new HashMap();
        // Attribution fields are read from a separate "attribute_helper" preference store opened
        // on the TrackerConfig context. They are attached only when the helper reports itself
        // enabled; otherwise the extra array is sent empty.
        ProtoPreferences attributePrefs = PrefsProvider.get((Context) TrackerConfig.Companion.getContext()).open((String) "attribute_helper");
        AttributeHelper attributeHelper = new AttributeHelper(attributePrefs);
        AttributeHelper enabledHelper = null;
        if (attributeHelper.isEnabled()) {
            enabledHelper = attributeHelper;
        }
        HashMap attributionMap;
        if (enabledHelper != null) {
            attributionMap = new HashMap();
            attributionMap.put("mediaSource", enabledHelper.getMediaSource());
            attributionMap.put("adSiteId", enabledHelper.getAdSiteId());
            attributionMap.put("adPlanId", enabledHelper.getAdPlanId());
            attributionMap.put("adCampaignId", enabledHelper.getAdCampaignId());
            attributionMap.put("adCreativeId", enabledHelper.getAdCreativeId());
        } else {
            attributionMap = null;
        }
        if (attributionMap != null && attributionMap.size() > 0) {
            extraParams.putAll(attributionMap);
        }
        // The attribution map is flattened into ExtraEntry key/value pairs, because the request
        // carries extras as an array rather than a map.
        ArrayList extraList = new ArrayList();
        Iterator iterator = extraParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            Report$AdReportRequest.ExtraEntry extraEntry = new Report$AdReportRequest.ExtraEntry();
            extraEntry.key = (String) mapEntry.getKey();
            extraEntry.value = (String) mapEntry.getValue();
            extraList.add(extraEntry);
        }

        req.extra = ((Report$AdReportRequest.ExtraEntry[]) extraList.toArray(new Report$AdReportRequest.ExtraEntry[0]));

        // The new request is queued behind any earlier failures. The list is then copied and
        // cleared before sending, so the failure handler below can re-add entries without changing
        // the list being iterated.
        reportTracker.pendingReports.add(req);
        ArrayList pendingCopy = new ArrayList(reportTracker.pendingReports);
        reportTracker.pendingReports.clear();

        for (Object pending : pendingCopy) {
            Report$AdReportRequest pendingReq = (Report$AdReportRequest) pending;
            try {
                // The same B0 channel check as in the constructor chooses between a fixed report
                // URL and the configured one. The call runs on the calling thread, so callers
                // should reach here through the executor.
                ProtoResponse protoResult = HttpProtoClient.requestProto(
                        reportTracker.application,
                        TextUtils.equals((String) MatrixInfoBuilder.extras.get("key_channel"), "B0") ? "https://reports.example/tool-api/ad-report" : TrackerConfig.Companion.getAdReportUrl(),
                        pendingReq,
                        Report$AdReportResponse.class,
                        new HttpMetrics()
                );
                // Only a successful response with key events has an effect: each event is wrapped
                // in a KeyEventTask and posted to the main handler. A non-success result without
                // an exception is dropped and is not retried.
                if (protoResult.isSuccess()) {
                    Report$AdReportResponse adResponse = (Report$AdReportResponse) protoResult.getData();
                    if (adResponse != null) {
                        Report$KeyEvent[] keyEvents = adResponse.keyEvents;
                        if (keyEvents != null) {
                            for (Report$KeyEvent event : keyEvents) {
                                reportTracker.mainHandler.post(new KeyEventTask(reportTracker, event));
                            }
                        }
                    }
                }
            } catch (IOException ignored) {
                // keep the request for the next attempt
                reportTracker.pendingReports.add(pendingReq);
            }
        }
    }

    /**
     * Returns how many distinct ads of the given types had the given event in the last 24 hours.
     * It returns 0 when the "enabled" flag is off or no types are given, and placeholders would
     * throw on an empty list. For types {5,6} and event 1, the bound args are
     * "5","6","1",start,end, matching "adsType IN (?,?) AND event IN (?)".
     */
    public final int countRecordedAds(int event, int[] adTypes) {
        if (!this.prefs.getBoolean("enabled", false)) {
            return 0;
        }
        if (adTypes.length == 0) {
            return 0;
        }

        long[] window = last24HourRange();
        int totalDistinctUuids = queryCount(
                String.format(
                        "SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)",
                        placeholders(adTypes.length), "?"
                ),
                (String[]) new ArrayList() {{
                    for (int adType : adTypes) add(String.valueOf(adType));
                    add(String.valueOf(event));
                    add(String.valueOf(window[0]));
                    add(String.valueOf(window[1]));
                }}.toArray(new String[0])
        );
        return totalDistinctUuids;
    }

    /**
     * Catching Throwable also turns linkage errors such as NoClassDefFoundError into false. That
     * lets the Firebase and Facebook calls be skipped when those libraries are absent at runtime.
     */
    public static boolean isClassAvailable(String fullyQualifiedClassName) {
        try {
            Class.forName(fullyQualifiedClassName);
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * Runs a raw SQL string through the provider's "query_raw" call method and reads one integer
     * from the first returned row. An unstable client is used, and it is released in finally even
     * if the call throws.
     */
    private int queryCount(String query, String[] args) {
        ContentResolver cr = this.application.getContentResolver();
        android.os.Bundle result = null;
        ContentProviderClient client = cr.acquireUnstableContentProviderClient(this.authority);
        if (client != null) {
            try {
                Bundle extras = null;
                if (args != null) {
                    extras = new Bundle();
                    extras.putStringArray("selection_args", args);
                }
                // Any failure here, such as a dead provider process, is printed and leaves result
                // null, so the method then returns 0 instead of propagating the error.
                result = client.call("query_raw", query, extras);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                client.release();
            }
        }

        int count = 0;
        if (result != null) {
            // The class loader is set so that DatabaseRow parcelables in the bundle can be
            // unmarshalled.
            result.setClassLoader(getClass().getClassLoader());
            Parcelable[] rows = result.getParcelableArray("rows");
            if (rows != null && rows.length > 0) {
                Parcelable first = rows[0];
                if (first != null && first instanceof DatabaseRow) {
                    DatabaseRow row = (DatabaseRow) first;
                    // Only a row whose type is 1 is read as an integer; a row of any other type,
                    // or no row at all, counts as 0.
                    if (row.getType() != 1) {
                        count = 0;
                    } else {
                        count = row.getIntValue();
                    }
                }
            }
        }
        return count;
    }

    /**
     * The event is sent with an empty parameter bundle. Bit 1 of "ad_paid_log_channel" enables
     * Firebase and bit 2 enables Facebook, so the value 3 sends to both and 0 sends to neither.
     * Facebook also requires its SDK to be initialized.
     */
    public final void logEvent(String eventName) {
        Bundle params = new Bundle();
        params.toString();
        if ((this.prefs.getInt("ad_paid_log_channel", 0) & 1) != 0 &&
                isClassAvailable("com.google.firebase.analytics.FirebaseAnalytics")) {
            FirebaseAnalytics.getInstance(this.application).logEvent(eventName, params);
        }

        if ((this.prefs.getInt("ad_paid_log_channel", 0) & 2) != 0
                && isClassAvailable("com.facebook.appevents.AppEventsLogger")
                && FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(this.application).logEvent(eventName, params);
        }
    }

    /**
     * Counts clicks (event type 1) per ad request id. The check runs only when the configured exit
     * threshold is positive and the ad's format id is in the allowed types, which default to
     * {5,6}. When the count for one ad reaches the threshold, it dispatches a multi-click-exit
     * event, starts the launcher activity as a fresh task, and ends the process.
     */
    static void handleMultiClickExit(AdEventTracker tracker, Ad ad, int eventType) {
        if (eventType == 1) {
            BaseAd baseAd = (BaseAd) ad;
            String adRequestId = baseAd.getRequestId() != null ? baseAd.getRequestId()
                    .toString() : "";
            int threshold = tracker.prefs.getInt(MULTI_CLICK_EXIT_APP_COUNT_KEY, 0);
            int[] allowedTypes = tracker.prefs.getIntArray(MULTI_CLICK_EXIT_APP_ADS_TYPES_KEY, DEFAULT_MULTI_CLICK_EXIT_APP_ADS_TYPES);
            if (!TextUtils.isEmpty(adRequestId) && threshold > 0 && allowedTypes.length != 0 && ArrayUtils.contains(allowedTypes, baseAd.getFormat().id)) {
                String name = "";
                Object tag = baseAd.getPageNameTag();
                if (tag instanceof String) {
                    name = tag.toString().toLowerCase();
                }

                // The first click gives 1; with a threshold of 3, the third click on the same
                // request id triggers the exit.
                int next = (tracker.clickCounts.get(adRequestId) != null ? (Integer) ((Integer) tracker.clickCounts.get(adRequestId)) : 0)
                        + 1;
                tracker.clickCounts.put(adRequestId, next);
                // The containsKey check guards against an LruMap that may have dropped the entry
                // just after the put.
                if (tracker.clickCounts.containsKey(adRequestId) && next >= threshold) {
                    HashMap exitRow = new HashMap();
                    exitRow.put(KEY_ADS_ID, baseAd.getRequestId());
                    exitRow.put(KEY_PAGE_NAME, baseAd.getPageName());
                    exitRow.put(KEY_TAG, name);
                    exitRow.put(KEY_ADS_TYPE, baseAd.getFormat());
                    exitRow.put(KEY_PLACEMENT, baseAd.getPlacementId());
                    exitRow.put(MULTI_CLICK_COUNT, next);
                    EventTracker.dispatchEvent(EVENT_MULTIPLE_CLICK_EXIT, exitRow);
                    PackageManager pm = tracker.application.getPackageManager();
                    Intent launch = pm.getLaunchIntentForPackage(tracker.application.getPackageName());
                    if (launch != null && launch.getComponent() != null) {
                        Intent restart = Intent.makeRestartActivityTask(launch.getComponent());
                        restart.addFlags(268468224);
                        tracker.application.startActivity(restart);
                    }

                    // The process exits right after startActivity, so any code after this call in
                    // the caller never runs for this event.
                    System.exit(0);
                }
            }
        }
    }

    /**
     * On show events (type 0) of the two interstitial express formats whose tag contains "splash"
     * or "recall_", increments a persisted show counter. It logs fe_appopen_imp1 through
     * fe_appopen_imp5 for the first five such shows; later shows only increment the counter.
     */
    static void logSplashImpression(AdEventTracker tracker, Ad ad, int eventType) {
        if (eventType == 0) {
            if (ad != null) {
                if (ad.getFormat() != null) {
                    AdFormat format = ad.getFormat();
                    Object rawTag = ((BaseAd) ad).getPageNameTag();
                    String tag = rawTag instanceof String ? rawTag.toString().toLowerCase() : "";
                    // The double negation means the format is one of the two interstitial express
                    // formats.
                    if (!(format != AdFormat.INTERSTITIAL_EXPRESS && format != AdFormat.EXT_INTERSTITIAL_EXPRESS) &&
                            (tag.contains("splash") || tag.contains("recall_"))) {
                        int count = tracker.prefs.getInt(SPLASH_AD_SHOW_COUNT, 0);
                        PreferenceEditor editor = new PreferenceEditor(tracker.prefs);
                        editor.queueInt(count + 1, SPLASH_AD_SHOW_COUNT);
                        editor.apply();
                        if (count + 1 == 1) {
                            tracker.logEvent("fe_appopen_imp1");
                        }

                        if (count + 1 == 2) {
                            tracker.logEvent("fe_appopen_imp2");
                        }

                        if (count + 1 == 3) {
                            tracker.logEvent("fe_appopen_imp3");
                        }

                        if (count + 1 == 4) {
                            tracker.logEvent("fe_appopen_imp4");
                        }

                        if (count + 1 == 5) {
                            tracker.logEvent("fe_appopen_imp5");
                        }
                    }

                }
            }
        }
    }

    // Returns true and appends the reason when an ad limit of the last 24 hours is reached.
    static boolean checkAdLimits(AdEventTracker tracker, StringBuilder reasonDetail) {

        // The checks below run in a fixed order and stop at the first match. A permanent device
        // ban is reported before any count-based limit, and a limit whose setting is 0 or less is
        // skipped without querying.
        if (!tracker.prefs.getBoolean("enabled", false)) {
            return false;
        }
        if (tracker.prefs.getBoolean("device_ban", false)) {
            reasonDetail.append("permanent banned");
        } else if (tracker.prefs.getInt("ad_show_limit", 0) > 0
                && showLimitReached(tracker)) {
            reasonDetail.append("ad show count exceeds limit");
        } else if (tracker.prefs.getInt("ad_click_limit", 0) > 0
                && clickLimitReached(tracker)) {
            reasonDetail.append("ad click count exceeds limit");
        } else if (tracker.prefs.getInt("high_ctr_limit", 0) > 0
                && tracker.prefs.getInt("high_ctr_show_count", 0) > 0
                && ctrHighReached(tracker)) {
            reasonDetail.append("ad ctr exceeds limit");
        } else if (tracker.prefs.getInt(MULTI_CLICK_LIMIT_KEY, 0) > 0
                && tracker.prefs.getInt("ad_multi_click_show_count", 0) > 0
                && multiClickLimitReached(tracker)) {
            reasonDetail.append("ad multi click exceeds limit");
        } else {
            return false;
        }
        return true;
    }

    /**
     * True when the number of distinct ads of the eligible types shown (event 0) in the last 24
     * hours is at or above "ad_show_limit". Types default to 0 through 7, and an explicitly empty
     * type list disables the check.
     */
    static private boolean showLimitReached(AdEventTracker tracker) {
        int thresholdValue = tracker.prefs.getInt("ad_show_limit", 0);
        int[] eligibleTypes = tracker.prefs.getIntArray("ad_show_limit_ad_types", new int[]{0, 1, 2, 3, 4, 5, 6, 7});
        if (eligibleTypes != null) {
            if (eligibleTypes.length == 0) {
                return false;
            }
            long[] bounds = last24HourRange();
            String query = String.format("SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)", placeholders(eligibleTypes.length), "?");
            ArrayList<String> args = new ArrayList<>();
            int showEvent = 0;
            for (int id : eligibleTypes) args.add(String.valueOf(id));
            args.add(String.valueOf(showEvent));
            args.add(String.valueOf(bounds[0]));
            args.add(String.valueOf(bounds[1]));
            int distinctUuidCount = tracker.queryCount(query, args.toArray(new String[0]));
            return distinctUuidCount >= thresholdValue;
        }
        return false;
    }

    /**
     * Same shape as showLimitReached but counts click events (event 1) against "ad_click_limit".
     */
    static private boolean clickLimitReached(AdEventTracker tracker) {
        int thresholdValue = tracker.prefs.getInt("ad_click_limit", 0);
        int[] eligibleTypes = tracker.prefs.getIntArray("ad_click_limit_ad_types", new int[]{0, 1, 2, 3, 4, 5, 6, 7});
        if (eligibleTypes != null) {
            if (eligibleTypes.length == 0) {
                return false;
            }
            long[] bounds = last24HourRange();
            String query = String.format("SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)", placeholders(eligibleTypes.length), "?");
            ArrayList<String> args = new ArrayList<>();
            int clickEvent = 1;
            for (int id : eligibleTypes) args.add(String.valueOf(id));
            args.add(String.valueOf(clickEvent));
            args.add(String.valueOf(bounds[0]));
            args.add(String.valueOf(bounds[1]));
            int distinctUuidCount = tracker.queryCount(query, args.toArray(new String[0]));
            return distinctUuidCount >= thresholdValue;
        }
        return false;
    }

    /**
     * Computes the 24-hour click-through rate as an integer percentage over distinct ads of the
     * eligible types (default {1,2,5,6}). The rate is computed only once distinct shows reach
     * "high_ctr_show_count", so small samples never trigger it.
     */
    static private boolean ctrHighReached(AdEventTracker tracker) {
        int ctrThreshold = tracker.prefs.getInt("high_ctr_limit", 0);
        int showBaseline = tracker.prefs.getInt("high_ctr_show_count", 0);
        if (ctrThreshold > 0 && showBaseline > 0) {
            int[] eligibleTypes = tracker.prefs.getIntArray("high_ctr_ad_types",
                    new int[]{1, 2, 5, 6});
            if (eligibleTypes != null) {
                if (eligibleTypes.length == 0) {
                    return false;
                }

                long[] bounds = last24HourRange();
                String showQuery = String.format("SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)", placeholders(eligibleTypes.length), "?");
                ArrayList<String> showArgs = new ArrayList<>();
                int showEvent = 0;
                for (int id : eligibleTypes) {
                    showArgs.add(String.valueOf(id));
                }
                showArgs.add(String.valueOf(showEvent));
                showArgs.add(String.valueOf(bounds[0]));
                showArgs.add(String.valueOf(bounds[1]));
                int distinctShowCount = tracker.queryCount(showQuery, showArgs.toArray(new String[0]));
                if (distinctShowCount >= showBaseline) {
                    String clickQuery = String.format("SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)", placeholders(eligibleTypes.length), "?");
                    ArrayList<String> clickArgs = new ArrayList<>();
                    int clickEvent = 1;
                    for (int id : eligibleTypes) {
                        clickArgs.add(String.valueOf(id));
                    }
                    clickArgs.add(String.valueOf(clickEvent));
                    clickArgs.add(String.valueOf(bounds[0]));
                    clickArgs.add(String.valueOf(bounds[1]));
                    int distinctClickCount = tracker.queryCount(clickQuery, clickArgs.toArray(new String[0]));
                    // Integer division truncates the percentage. The divisor is at least
                    // showBaseline, which is positive, so it is never zero. Example: 3 clicked ads
                    // over 20 shown gives 300/20 = 15, which triggers when "high_ctr_limit" is 15
                    // or less.
                    int ctr = (distinctClickCount * 100) / distinctShowCount;
                    return ctr >= ctrThreshold;
                }
            }
        }
        return false;
    }

    /**
     * Groups the last 24 hours of click rows by uuid and counts the ads clicked at least
     * "ad_multi_click_limit" times. The check fires when that number of ads reaches
     * "ad_multi_click_show_count". Example: with a limit of 3 and a minimum of 2, two ads each
     * clicked three or more times are enough.
     */
    static private boolean multiClickLimitReached(AdEventTracker tracker) {
        int threshold = tracker.prefs.getInt(MULTI_CLICK_LIMIT_KEY, 0);
        int minRows = tracker.prefs.getInt("ad_multi_click_show_count", 0);
        if (threshold > 0 && minRows > 0) {
            int[] eligibleTypes = tracker.prefs.getIntArray(MULTI_CLICK_AD_TYPES_KEY,
                    new int[]{1, 2, 5, 6, 3, 7});
            if (eligibleTypes != null) {
                if (eligibleTypes.length == 0) {
                    return false;
                }
                long[] bounds = last24HourRange();
                String placeholders = placeholders(eligibleTypes.length);
                String subquery = String.format("SELECT COUNT(uuid) as count FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN %s AND %s GROUP BY uuid ORDER BY count DESC", placeholders, 1, bounds[0], bounds[1]);
                String countQuery = String.format("SELECT COUNT(*) from (%s) WHERE count >= %s", subquery, threshold);

                // only the ad types are bound; event and time range are part of the query text
                ArrayList<String> args = new ArrayList<>();
                for (int id : eligibleTypes) {
                    args.add(String.valueOf(id));
                }

                int matchCount = tracker.queryCount(countQuery, args.toArray(new String[0]));
                if (matchCount >= minRows) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Hands the event to the single-thread executor, so the network and provider work in
     * EventDispatchTask runs in order and off the caller's thread.
     */
    static void submitAdEvent(AdEventTracker tracker, Ad ad, int eventType, AdValue2 adValue) {
        tracker.executor.execute(new EventDispatchTask(tracker, ad, eventType, adValue));
    }

    /**
     * Logs the first show of an interstitial express ad once per install, bucketed by time since
     * first open. The flag is written before logging, so later shows never log again even if the
     * first one fell outside every window.
     */
    static void logHourlyAdShow(AdEventTracker tracker, Ad ad) {

        if (ad != null) {
            if (ad.getFormat() != null) {
                if (ad.getFormat() == AdFormat.INTERSTITIAL_EXPRESS || ad
                        .getFormat() == AdFormat.EXT_INTERSTITIAL_EXPRESS) {
                    if (!tracker.prefs.getBoolean(
                            HAS_LOG_AD_WITHIN_HOURLY, false)) {
                        PreferenceEditor editor = new PreferenceEditor(tracker.prefs);
                        editor.queueBoolean(HAS_LOG_AD_WITHIN_HOURLY, true);
                        editor.apply();
                        long now = System
                                .currentTimeMillis();
                        long openTime = DeviceUtils.getUserFirstOpenTime(
                                tracker.application);
                        long elapsedSinceFirstOpen = now - openTime;
                        // The windows nest, so one show can fire several events. Example: 90
                        // minutes after first open, the 24, 12, 6 and 2 hour events are logged,
                        // but not the 1 hour event. Past 24 hours, nothing is logged, yet the flag
                        // is still set.
                        if (elapsedSinceFirstOpen
                                < 86400000L) {
                            tracker.logEvent("ad_show_24_hour");
                        }

                        if (elapsedSinceFirstOpen
                                < 43200000L) {
                            tracker.logEvent("ad_show_12_hour");
                        }

                        if (elapsedSinceFirstOpen
                                < 21600000L) {
                            tracker.logEvent("ad_show_6_hour");
                        }

                        if (elapsedSinceFirstOpen
                                < 7200000L) {
                            tracker.logEvent("ad_show_2_hour");
                        }

                        if (elapsedSinceFirstOpen
                                < 3600000L) {
                            tracker.logEvent("ad_show_1_hour");
                        }

                    }
                }
            }
        }
    }

    /**
     * Fires "ad_after_24h" once, for the first ad whose tag starts with "recall" that appears at
     * least 24 hours after first open. The flag is set only when both conditions hold, so earlier
     * ads that do not qualify leave it unset.
     */
    static void logAdAfter24Hours(AdEventTracker tracker, Ad ad) {
        if (!tracker.prefs.getBoolean("key_has_log_ad_after_24h", false)) {
            long now = System.currentTimeMillis();
            Application app = tracker.application;
            long firstOpenTime = DeviceUtils.getUserFirstOpenTime(app);
            long elapsed = now - firstOpenTime;
            if (elapsed >= 86400000L) {
                BaseAd baseAd = (BaseAd) ad;
                Object rawTag = baseAd.getPageNameTag();
                String tag;
                if (rawTag instanceof String) {
                    tag = rawTag.toString().toLowerCase();
                } else {
                    tag = "";
                }

                if (tag.startsWith("recall")) {
                    Application context = tracker.application;
                    ProtoPreferences prefs = tracker.prefs;
                    PreferenceEditor editor = new PreferenceEditor(prefs);
                    editor.queueBoolean("key_has_log_ad_after_24h", true);
                    editor.apply();
                    // The two channel bits gate Firebase and Facebook separately, but each gets an
                    // identical parameter bundle. The provider label is lower-cased and the
                    // mediated provider label is left as is.
                    if ((tracker.prefs.getInt("ad_paid_log_channel", 0) & 1) != 0 && isClassAvailable("com.google.firebase.analytics.FirebaseAnalytics")) {
                        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);
                        Bundle params = new Bundle();
                        if (baseAd.getSourceNetwork() != null) {
                            params.putString("ad_provider", baseAd.getSourceNetwork().label.toLowerCase());
                        }

                        if (baseAd.getNetwork() != null) {
                            params.putString("ad_mediated_provider", baseAd.getNetwork().label);
                        }

                        if (baseAd.getFormat() != null) {
                            params.putString("ad_type", baseAd.getFormat().name);
                        }

                        params.putString("ad_page_name", baseAd.getPageName());
                        params.putString("ad_tag", tag);
                        firebase.logEvent("ad_after_24h", params);
                    }

                    if ((tracker.prefs.getInt("ad_paid_log_channel", 0) & 2) != 0 && isClassAvailable("com.facebook.appevents.AppEventsLogger") && FacebookSdk.isInitialized()) {
                        AppEventsLogger logger = AppEventsLogger.newLogger(context);
                        Bundle fbParams = new Bundle();
                        if (baseAd.getSourceNetwork() != null) {
                            fbParams.putString("ad_provider", baseAd.getSourceNetwork().label.toLowerCase());
                        }

                        if (baseAd.getNetwork() != null) {
                            fbParams.putString("ad_mediated_provider", baseAd.getNetwork().label);
                        }

                        if (baseAd.getFormat() != null) {
                            fbParams.putString("ad_type", baseAd.getFormat().name);
                        }

                        fbParams.putString("ad_page_name", baseAd.getPageName());
                        fbParams.putString("ad_tag", tag);
                        logger.logEvent("ad_after_24h", fbParams);
                    }
                }
            }
        }
    }

    /**
     * Sends per-impression revenue to Firebase. The value is precisePrice divided by 100000 and
     * then scaled by "ad_paid_factor_firebase"; for example, 250000 with factor 1.0 gives 2.5.
     * Nothing is sent unless Firebase is present and the ad has a source network.
     */
    static void logFirebaseRevenue(AdEventTracker tracker, Ad ad, AdValue2 adValue) {
        if (isClassAvailable("com.google.firebase.analytics.FirebaseAnalytics") && ad != null && ad.getSourceNetwork() != null) {
            Application app = tracker.application;
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(app);
            Bundle params = new Bundle();
            params.putString("ad_platform", ad.getSourceNetwork().label.toLowerCase());
            params.putString("currency", "USD");
            double factor = tracker.prefs.getDouble("ad_paid_factor_firebase", 1.0D);
            double revenue = adValue.precisePrice / 100000.0D * factor;
            params.putDouble("value", revenue);
            params.putString("ad_source", adValue.sourceName);
            params.putString("ad_format", adValue.adFormat);
            params.putString("ad_unit_name", adValue.adUnitName);
            if (ad.getFormat() != null) {
                params.putString("ad_type", ad.getFormat().name);
            }

            if (ad.getNetwork() != null) {
                params.putString("ad_mediated_provider", ad.getNetwork().label);
            }

            long now = System.currentTimeMillis();
            long firstOpenTime = DeviceUtils.getUserFirstOpenTime(app);
            long relativeTime = now - firstOpenTime;
            params.putLong("ad_show_relative_time", relativeTime);
            int precisionType = adValue.precisionType;
            String precisionName;
            // Precision codes 0 to 3 map to names; any other code is reported as "Invalid".
            if(precisionType == 0) {
                precisionName = "UNKNOWN";
            } else if(precisionType == 1) {
                precisionName = "ESTIMATED";
            } else if(precisionType == 2) {
                precisionName = "PUBLISHER_PROVIDED";
            } else if(precisionType == 3) {
                precisionName = "PRECISE";
            } else {
                precisionName = "Invalid";
            }

            params.putString("precisionType", precisionName);
            int logChannel = tracker.prefs.getInt("ad_paid_log_channel", 0);
            // "ad_impression" depends on channel bit 1, while "Ad_Impression_Revenue" and the
            // running total below are sent whenever Firebase is present, regardless of the mask.
            if ((logChannel & 1) != 0) {
                firebase.logEvent("ad_impression", params);
            }

            firebase.logEvent("Ad_Impression_Revenue", params);
            // Revenue builds up in "TaichiTroasCache" until it reaches
            // "key_firebase_threshold_price" (default 0.01). The sum is then logged as one total
            // event, and a zero is queued in its place. Example: a cached 0.004 plus 0.007 gives
            // 0.011, which is logged.
            double cachedRevenue = tracker.prefs.getDouble("TaichiTroasCache", 0.0D) + revenue;
            if (cachedRevenue >= tracker.prefs.getDouble("key_firebase_threshold_price", 0.01D)) {
                Bundle totalParams = new Bundle();
                totalParams.putDouble("value", cachedRevenue);
                totalParams.putString("currency", "USD");
                firebase.logEvent("Total_Ads_Revenue_001", totalParams);
                PreferenceEditor resetEditor = new PreferenceEditor(tracker.prefs);
                resetEditor.queueDouble(0.0D);
                resetEditor.apply();
            } else {
                PreferenceEditor cacheEditor = new PreferenceEditor(tracker.prefs);
                cacheEditor.queueDouble(cachedRevenue);
                cacheEditor.apply();
            }

        }
    }

    /**
     * Reports the same scaled revenue to Facebook as a purchase in USD, using its own
     * "ad_paid_factor_facebook" multiplier. It runs only when channel bit 2 is set, the SDK is
     * initialized, and the ad has a source network; any exception from the logger is swallowed.
     */
    static void logFacebookRevenue(AdEventTracker tracker, Ad ad, AdValue2 adValue) {
        Application app = tracker.application;
        ProtoPreferences prefs = tracker.prefs;
        int logChannel = prefs.getInt("ad_paid_log_channel", 0);
        if ((logChannel & 2) != 0 && isClassAvailable("com.facebook.appevents.AppEventsLogger") && FacebookSdk.isInitialized()) {
            if (ad != null && ad.getSourceNetwork() != null) {
                try {
                    AppEventsLogger logger = AppEventsLogger.newLogger(app);
                    Bundle params = new Bundle();
                    params.putString("fb_currency", "USD");
                    params.putString("ad_source", adValue.sourceName);
                    if (ad.getFormat() != null) {
                        params.putString("ad_type", ad.getFormat().name);
                    }

                    if (ad.getNetwork() != null) {
                        params.putString("ad_mediated_provider", ad.getNetwork().label);
                    }

                    long now = System.currentTimeMillis();
                    long firstOpenTime = DeviceUtils.getUserFirstOpenTime(app);
                    long relativeTime = now - firstOpenTime;
                    params.putLong("ad_show_relative_time", relativeTime);
                    double factor = tracker.prefs.getDouble("ad_paid_factor_facebook", 1.0D);
                    double revenue = adValue.precisePrice / 100000.0D * factor;
                    BigDecimal amount = BigDecimal.valueOf(revenue);
                    Currency currency = Currency.getInstance("USD");
                    logger.logPurchase(amount, currency, params);
                } catch (Exception ignored) {
                }

            }
        }
    }

    /**
     * Sums the price of every event-2 row ever stored and fires each LTV event once, when the sum
     * reaches its threshold times 1000. With the default thresholds, ltv_50_35 fires at 35000 and
     * ltv_30_60 at 60000.
     */
    static void checkLtvThresholds(AdEventTracker tracker) {
        ProtoPreferences prefs = tracker.prefs;
        int ltv50Threshold = prefs.getInt("ltv_50_threshold", 35);
        int ltv30Threshold = prefs.getInt("ltv_30_threshold", 60);
        // Both the flag key and the event name embed the threshold value. Changing a threshold
        // therefore produces a new, unset key, and its event can fire again.
        String ltv50FlagKey = ltvKey(ltv50Threshold, "key_has_log_ltv_50");
        String ltv30FlagKey = ltvKey(ltv30Threshold, "key_has_log_ltv_30");
        String ltv50Event = ltvKey(ltv50Threshold, "ltv_50");
        String ltv30Event = ltvKey(ltv30Threshold, "ltv_30");
        if (!prefs.getBoolean(ltv50FlagKey, false) || !prefs.getBoolean(ltv30FlagKey, false)) {
            String query = "SELECT SUM(price) FROM adsRecord WHERE event = ?";
            String eventArg = String.valueOf(2);
            // queryCount returns only a type-1 row's integer, so a sum of any other row type, or
            // an empty sum, reads as 0.
            int totalPrice = tracker.queryCount(query, new String[]{(eventArg)});
            if (totalPrice >= ltv50Threshold * 1000 && !prefs.getBoolean(ltv50FlagKey, false)) {
                PreferenceEditor editor50 = new PreferenceEditor(prefs);
                editor50.queueBoolean(ltv50FlagKey, true);
                editor50.apply();
                tracker.logEvent(ltv50Event);
            }

            if (totalPrice >= ltv30Threshold * 1000 && !prefs.getBoolean(ltv30FlagKey, false)) {
                PreferenceEditor editor30 = new PreferenceEditor(prefs);
                editor30.queueBoolean(ltv30FlagKey, true);
                editor30.apply();
                tracker.logEvent(ltv30Event);
            }

            // both thresholds logged: stop watching the records
            if (prefs.getBoolean(ltv50FlagKey, false) && prefs.getBoolean(ltv30FlagKey, false)
                    && tracker.contentObserver != null) {
                try {
                    ContentResolver resolver = tracker.application.getContentResolver();
                    resolver.unregisterContentObserver(tracker.contentObserver);
                } catch (Exception ignored) {
                }

                // Nulling the field stops both this method and the constructor from trying to use
                // an observer that has already been removed.
                tracker.contentObserver = null;
            }
        }
    }

    /**
     * Returns {now minus 24 hours, now} in wall-clock milliseconds. SQL BETWEEN includes both
     * ends.
     */
    private static long[] last24HourRange() {
        long now = System.currentTimeMillis();
        return new long[]{now - TimeUnit.HOURS.toMillis(24L), now};
    }

    /**
     * Appends the threshold to a base name; for example, 35 and "ltv_50" give "ltv_50_35".
     */
    private static String ltvKey(int threshold, String eventName) {
        return eventName + "_" + threshold;
    }

    /**
     * Builds a comma-separated list of count question marks for an IN clause; for example, 3 gives
     * "?,?,?", which is 5 characters, matching the buffer size of count * 2 - 1. A count below 1
     * throws, because "IN ()" would not be valid SQL.
     */
    private static String placeholders(int count) {
        if (count < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(count * 2 - 1);
            sb.append("?");

            for (int i = 1; i < count; ++i) {
                sb.append(",?");
            }

            return sb.toString();
        }
    }

    private static final String MULTI_CLICK_LIMIT_KEY = "ad_multi_click_limit";

    private static final String MULTI_CLICK_AD_TYPES_KEY = "multi_click_ad_types";

    private static final String KEY_ADS_TYPE = "ads_type";

    private static final String KEY_PLACEMENT = "placement";

    private static final String EVENT_MULTIPLE_CLICK_EXIT = "event_multiple_click_exit_app";

    private final static String MULTI_CLICK_EXIT_APP_COUNT_KEY =
            "ads_multi_click_exit_app_count";

    private final static String MULTI_CLICK_EXIT_APP_ADS_TYPES_KEY =
            "ad_multi_click_exit_app_ads_types";

    /**
     * Default format ids that count toward the multi-click exit when no list is stored.
     */
    private final static int[] DEFAULT_MULTI_CLICK_EXIT_APP_ADS_TYPES =
            new int[]{5, 6};


    /**
     * Preference key for the running count of splash and recall interstitial shows used by
     * logSplashImpression.
     */
    private final static String SPLASH_AD_SHOW_COUNT =
            "event_splash_ad_show_count";

    private final static String KEY_TAG = "tag";

    private final static String KEY_PAGE_NAME = "page_name";

    private final static String MULTI_CLICK_COUNT =
            "multi_click_count";

    private final static String KEY_ADS_ID = "id";

    private final static String HAS_LOG_AD_WITHIN_HOURLY =
            "key_has_log_ad_within_hourly";

}
