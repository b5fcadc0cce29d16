/*
 * Adapts the AdMob SDK to the shared ad loader. It starts SDK initialization once consent allows,
 * queues load requests made while the SDK is starting, and turns each handled request into a
 * format-specific ad object. The constructor starts InitWaitThread, which posts InitTask to the
 * main thread; InitTask calls initializeSdk, and its InitCompleteListener clears initializing and
 * replays pendingRequests through loadAd. The lock on this provider guards initStarted,
 * initializing and pendingRequests together, so a request is either queued before the replay
 * copies the list or sees initializing false.
 */
package admob.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.zenralix.midevex.proto.nano.MideVexProto$AdmobProviderParams;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsProviderParams;
import com.unity3d.ads.metadata.MetaData;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdFormat;
import ads.AdNetwork;
import ads.ConfigRegistry;
import ads.core.AdError2;
import ads.core.AdLoader2;
import ads.core.AdsManager;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import ads.loader.PlacementSlot;
import ads2.NativeAdResources;
import app.consent.ConsentManager;
import app.proxy.ui.RewardVerifier;

public final class AdmobProvider extends AdLoader2 {
    /**
     * Holds requests while the SDK initializes; it is read and written only inside synchronized
     * blocks on this provider, both here and in InitCompleteListener.
     */
    final ArrayList pendingRequests = new ArrayList<>();
    /**
     * Used to post InitTask so SDK initialization runs on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once, by the first initializeSdk call; until then loadAd answers every request with
     * NOT_INITIALIZED.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    private Thread waitThread = new InitWaitThread(this);
    private MideVexProto$AdsProviderParams providerParams;
    /**
     * True from the start of initializeSdk until initialization completes. It is volatile and is
     * also written under the provider lock.
     */
    volatile boolean initializing = false;

    public AdmobProvider(AdsManager adsManager) {
        super(adsManager);
        if (TextUtils.equals("22.6.0", "22.6.0")) {
            // Reads the provider params, registers the config classes and starts the consent wait
            // thread. The thread object is created with the field, so it is started only here.
            this.providerParams = getProviderParams();
            ConfigRegistry.register(RewardVerifier.class, "reward_verify");
            ConfigRegistry.register(NativeAdResources.class, "admob_native_res");
            this.waitThread.start();
            return;
        }
        throw new AssertionError("MideVex not support admob ad SDK(22.6.0)");
    }

    static void initializeSdk(AdmobProvider adProvider) {
        MideVexProto$AdmobProviderParams admobProviderParams;
        synchronized (adProvider) {
            // getAndSet under the lock lets only the first caller continue. Initializing is raised
            // before the lock is released, so a concurrent loadAd queues its request instead of
            // dispatching it.
            if (!adProvider.initStarted.getAndSet(true)) {
                adProvider.initializing = true;
            } else {
                return;
            }
        }
        // Missing AdMob params fall back to a default-constructed message, so the listener never
        // receives null.
        if (adProvider.providerParams.hasAdmob()) {
            admobProviderParams = adProvider.providerParams.getAdmob();
        } else {
            admobProviderParams = new MideVexProto$AdmobProviderParams();
        }
        MideVexProto$AdmobProviderParams params = admobProviderParams;
        RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        MobileAds.setRequestConfiguration(builder.build());
        MobileAds.initialize(adProvider.application, new InitCompleteListener(adProvider, params));
    }

    static void setNonBehavioral(AdmobProvider adProvider, MideVexProto$AdmobProviderParams providerParams) {
        // Copies the nonbehavioral flag into Unity Ads metadata; InitCompleteListener calls this
        // only after the Unity mediation adapter reports READY.
        MetaData unityMetaData = new MetaData(adProvider.application);
        unityMetaData.set("user.nonbehavioral", providerParams.nonbehavioral);
        unityMetaData.commit();
    }

    @Override // ads.core.AdLoader2
    protected final AdNetwork getKey() { return AdNetwork.ADMOB; }

    @Override // ads.core.AdLoader2
    public final boolean showAd(Activity activity) {
        // Recognizes the AdMob SDK's own full-screen activity by a class-name prefix.
        return activity.getClass().getName().startsWith("com.google.android.gms.ads.AdActivity");
    }

    @Override // ads.core.AdLoader2
    public final boolean handleIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        // Applies the same prefix test as showAd to an intent's target component; a missing
        // component or class name gives false.
        return component != null && component.getClassName() != null && component.getClassName().startsWith("com.google.android.gms.ads.AdActivity");
    }

    @Override // ads.core.AdLoader2
    public final boolean loadAd(AdFormat adFormat, AdParams adParams, MideVexProto$AdsPlacement adsPlacement, int i, AdHandler adHandler) {
        // Returns true whenever the request is taken, whether it is dispatched, queued or answered
        // with a no-fill.
        synchronized (this) {
            if (!this.initStarted.get()) {
                notifyNoFill(adParams, i, adHandler, AdError2.NOT_INITIALIZED);
                return true;
            } else if (this.initializing) {
                // Queued requests are replayed later by InitCompleteListener through this same
                // method.
                this.pendingRequests.add(new PlacementSlot(adFormat, adParams, adsPlacement, i, adHandler));
                return true;
            }
        }
        // Consent is checked after the init gate, so replayed requests are checked as well.
        if (!ConsentManager.getInstance(this.application).canRequestAds()) {
            notifyNoFill(adParams, i, adHandler, AdError2.NO_USER_CONSENT);
            return true;
        }
        // Dispatch uses the AdFormat ordinal, so reordering that enum changes which ad class each
        // format gets. The created objects are not stored here, and unhandled formats return
        // false.
        switch (adFormat.ordinal()) {
            case 3:
                // Ordinal 3 uses the NATIVE_EXPRESS cache TTL and always the application context.
                long ttlMillis = this.adManager.getCacheTtlMillis(AdNetwork.ADMOB, AdFormat.NATIVE_EXPRESS);
                Application application = this.adManager.getApplication();
                UUID uuid = adParams.getUuid();
                MideVexProto$AdsPage page = adParams.getPage();
                adParams.getSize();
                new AdmobNative(application, uuid, page, adsPlacement, i, adHandler, ttlMillis);
                return true;
            case 5:
            case 6:
                long ttlMillis2 = this.adManager.getCacheTtlMillis(AdNetwork.ADMOB, adFormat);
                // Ordinals 5 and 6 share AdmobInterstitial with the requested format's own TTL;
                // isApplication picks the application over the activity as context.
                new AdmobInterstitial(adParams.isApplication() ? this.adManager.getApplication() : adParams.getActivity(), adFormat, adParams.getUuid(), adParams.getPage(), adsPlacement, i, adHandler, ttlMillis2);
                return true;
            case 7:
                // Banners prefer the activity and fall back to the application when no activity is
                // given.
                new BannerExpressAd(adParams.getActivity() != null ? adParams.getActivity() : this.adManager.getApplication(), adParams.getUuid(), adParams.getPage(), adParams.getSize(), adsPlacement, i, adHandler, this.adManager.getCacheTtlMillis(AdNetwork.ADMOB, AdFormat.BANNER_EXPRESS));
                return true;
            case 1:
                // Ordinal 1 uses the REWARD_VIDEO TTL and always the application context.
                long ttlMillis3 = this.adManager.getCacheTtlMillis(AdNetwork.ADMOB, AdFormat.REWARD_VIDEO);
                Application application2 = this.adManager.getApplication();
                UUID uuid2 = adParams.getUuid();
                MideVexProto$AdsPage page2 = adParams.getPage();
                new AdmobRewarded(application2, uuid2, page2, adsPlacement, i, adHandler, ttlMillis3);
                return true;
            default:
                return false;
        }
    }
}
