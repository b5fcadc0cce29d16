/*
 * Holds the state and reporting shared by the AdMob ad types: the pending load handler, load and
 * expiry times, the mediation source details taken from the SDK's response info, and paid-event
 * revenue. Subclass callbacks call applyResponseInfo and then notifyLoaded or notifyFailure. Both
 * clear handler, so only the first result of a request reaches the loader. getNetwork and
 * addEventParams turn the recorded source details into a network value and analytics parameters.
 */
package admob.adapter;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;

import java.util.HashMap;
import java.util.UUID;

import ads.AdNetwork;
import ads.core.AdEventHandler;
import ads.core.AdValue2;
import ads.core.BaseAd;
import ads.core.EventBuilder;
import ads.loader.AdHandler;
import ads2.PageAdUtils;
import app.rtb.BidResult;
import app.rtb.RtbBidder;

public abstract class BaseAdmobAd extends BaseAd {
    protected final AdEventHandler eventReporter;
    /**
     * One forwarder per ad, attached by the load callbacks to the loaded SDK object so paid events
     * update this ad's adValue.
     */
    protected final PaidEventForwarder paidEventListener = new PaidEventForwarder(this);
    /**
     * Cache lifetime in milliseconds, added to elapsedRealtime when the ad loads.
     */
    private final long ttl;
    protected long createTime;
    protected long loadTime;
    protected long expireTime;
    /**
     * Request index passed back to the handler with every load result.
     */
    protected int requestId2;
    /**
     * Non-null only while a load result is still owed; notifyLoaded and notifyFailure clear it.
     */
    protected AdHandler handler;
    protected String responseId;
    protected String mediationClassName;
    protected String adapterClassName;
    protected String adSourceName;
    protected String adSourceId;
    protected String adSourceInstanceName;
    protected String adSourceInstanceId;
    protected boolean testDevice = false;

    public BaseAdmobAd(ContextWrapper context, UUID uuid, MideVexProto$AdsPage adsPage, MideVexProto$AdsPlacement adsPlacement, int i, AdHandler adHandler, long j) {
        super(context, uuid, adsPage, adsPlacement);
        this.handler = adHandler;
        this.ttl = j;
        this.requestId2 = i;
        // Wall-clock creation time, which getTimestamp returns; load time is tracked separately.
        this.createTime = System.currentTimeMillis();
        this.eventReporter = new AdEventHandler(this);
    }

    /**
     * Converts micros into precisePrice by dividing by 10 and casting to int, so 1,500,000 micros
     * becomes 150000. Values above Integer.MAX_VALUE times 10 micros overflow the cast. A null
     * adValue leaves the stored values unchanged, and the paid notice is still sent.
     */
    public static void handlePaidEvent(BaseAdmobAd baseAdmobAd, AdValue adValue) {
        AdValue2 adValue2 = baseAdmobAd.adValue;
        if (adValue != null) {
            adValue2.precisePrice = (int) (adValue.getValueMicros() / 10);
            adValue2.currencyCode = adValue.getCurrencyCode();
            adValue2.precisionType = adValue.getPrecisionType();
        }
        baseAdmobAd.eventReporter.notifyPaid(adValue2);
    }


    /**
     * A null response info leaves every field unchanged. Without loaded adapter info, only the
     * response id and mediation class are set. The loaded ad source name also becomes the adValue
     * precision tag.
     */
    protected final void applyResponseInfo(ResponseInfo responseInfo) {
        if (responseInfo == null) {
            return;
        }
        this.responseId = responseInfo.getResponseId();
        this.mediationClassName = responseInfo.getMediationAdapterClassName();
        AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo == null) {
            return;
        }
        this.adapterClassName = loadedAdapterResponseInfo.getAdapterClassName();
        this.adSourceName = loadedAdapterResponseInfo.getAdSourceName();
        this.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
        this.adSourceInstanceName = loadedAdapterResponseInfo.getAdSourceInstanceName();
        this.adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
        this.adValue.precisionTag = loadedAdapterResponseInfo.getAdSourceName();
    }

    /**
     * Acts only while a handler is pending, so a late or repeated failure is ignored.
     */
    protected final void notifyFailure(int code, String message) {
        if (this.handler != null) {
            // A null message sends an empty map; otherwise the raw SDK code and message go along
            // with the mapped error.
            if (message == null) {
                this.handler.postLoadResult(this.requestId2, AdErrorMapper.mapErrorCode(code), new HashMap<>());
            } else {
                HashMap map = new HashMap<>();
                map.put("code", code);
                map.put("message", message);
                this.handler.postLoadResult(this.requestId2, AdErrorMapper.mapErrorCode(code), map);
            }
            // An RTB bidder, if one is present, is told the ad had no fill.
            RtbBidder rtbBidder = this.adapter;
            if (rtbBidder != null) {
                rtbBidder.notifySuccess(getContext(), BidResult.ADS_NO_FILL, 0, null);
            }
            // The handler is dropped before release, so a callback during release cannot report a
            // second time.
            this.handler = null;
            release();
        }
    }

    /**
     * Unlike a failure, a successful load keeps the ad alive for showing.
     */
    protected final void notifyLoaded() {
        if (this.handler != null) {
            this.loadTime = System.currentTimeMillis();
            // Expiry uses the elapsedRealtime clock rather than wall time, so getExpiry must be
            // compared with SystemClock.elapsedRealtime. For example, a 3,600,000 ms TTL on an ad
            // loaded at 10,000 ms uptime expires at 3,610,000.
            this.expireTime = SystemClock.elapsedRealtime() + this.ttl;
            // A message with what 1, arg1 set to the request index and obj set to this ad signals
            // a successful load to the handler.
            this.handler.obtainMessage(1, this.requestId2, 0, this).sendToTarget();
            this.handler = null;
        }
    }

    protected final void checkTestDevice(AdRequest adRequest) {
        if (adRequest != null) {
            // Records whether the SDK treats this device as a test device for the request; a null
            // request leaves the flag unchanged.
            this.testDevice = adRequest.isTestDevice(this.context);
        }
    }

    @Override
    public final AdNetwork getSourceNetwork() { return AdNetwork.ADMOB; }

    @Override
    public final long getTimestamp() {
        return this.createTime;
    }

    @Override
    public final long getExpiry() {
        return this.expireTime;
    }

    @Override
    public final void setCallback(PageAdUtils adCallback) {
        // Callbacks set after release are ignored.
        if (!this.released) {
            this.eventReporter.setListener(adCallback);
        }
    }

    @Override
    public final AdNetwork getNetwork() {
        // A null or empty source id, as before any load, reports ADMOB; an id not listed below
        // reports UNKNOWN.
        if (TextUtils.isEmpty(this.adSourceId)) {
            return AdNetwork.ADMOB;
        }
        String str = adSourceId;
        // Map the AdMob mediation ad source id to the network that served the ad
        switch (str) {
            case "1063618907739174004":
            case "1328079684332308356":
                return AdNetwork.APPLOVIN;
            case "1953547073528090325":
            case "4692500501762622185":
                return AdNetwork.VUNGLE;
            case "10568273599589928883":
            case "11198165126854996598":
                return AdNetwork.FACEBOOK;
            case "15586990674969969776":
            case "4600416542059544716":
            case "6895345910719072481":
                return AdNetwork.ADCOLONY;
            case "3525379893916449117":
                return AdNetwork.PANGLE;
            case "4692500501762622178":
            case "7295217276740746030":
                return AdNetwork.TAPJOY;
            case "4970775877303683148":
                return AdNetwork.UNITY;
            case "5450213213286189855":
            case "6060308706800320801":
            case "7068401028668408324":
                return AdNetwork.ADMOB;
            case "6250601289653372374":
                return AdNetwork.MINTEGRAL;
            case "6325663098072678541":
            case "7681903010231960328":
                return AdNetwork.INMOBI;
            case "6925240245545091930":
                return AdNetwork.IRONSOURCE;
            default:
                return AdNetwork.UNKNOWN;
        }
    }

    @Override
    public final long getLoadedTime() {
        return this.loadTime;
    }

    @Override // ads.core.BaseAd
    public final void addEventParams(EventBuilder builder) {
        // Each parameter is added only when its value is non-empty, except the test-device flag,
        // and the source name goes under two keys. Base parameters are added last.
        if (!TextUtils.isEmpty(this.adSourceId)) {
            builder.putParam(this.adSourceId, "admob_ad_source_id");
        }
        if (!TextUtils.isEmpty(this.adSourceInstanceId)) {
            builder.putParam(this.adSourceInstanceId, "admob_ad_source_instance_id");
        }
        if (!TextUtils.isEmpty(this.adSourceInstanceName)) {
            builder.putParam(this.adSourceInstanceName, "admob_ad_source_instance_name");
        }
        if (!TextUtils.isEmpty(this.adSourceName)) {
            builder.putParam(this.adSourceName, "admob_ad_source_name");
            builder.putParam(this.adSourceName, "ads_source_name");
        }
        if (!TextUtils.isEmpty(this.adapterClassName)) {
            builder.putParam(this.adapterClassName, "admob_adapter_class_name");
        }
        if (!TextUtils.isEmpty(this.mediationClassName)) {
            builder.putParam(this.mediationClassName, "admob_mediation_adapter_class_name");
        }
        if (!TextUtils.isEmpty(this.responseId)) {
            builder.putParam(this.responseId, "admob_response_id");
        }
        builder.putParam(this.testDevice, "admob_ad_test_device");

        super.addEventParams(builder);
    }
}
