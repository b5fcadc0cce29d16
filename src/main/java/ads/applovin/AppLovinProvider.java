/*
 * Supplies AppLovin MAX ads to the ad manager. The constructor starts a thread that waits for
 * consent and then initialises the audience network and the AppLovin SDK once, on the main thread.
 * Before initialisation starts, loadAd answers NOT_INITIALIZED; while it runs, loadAd queues
 * requests. Afterwards loadAd builds a fullscreen, native, rewarded or banner ad object by format,
 * or reports NO_USER_CONSENT when ads may not be requested. reset reapplies privacy, mute and
 * location settings from the current provider params.
 */
package ads.applovin;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsProviderParams;
import com.zenralix.midevex.proto.nano.MideVexProto$AppLovinProviderParams;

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

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppLovinProvider extends AdLoader2 {
  private AppLovinSdk appLovinSdk;
  private MideVexProto$AdsProviderParams providerParams;
  /**
   * Set when initialisation starts, not when it finishes; initInProgress covers the gap until the
   * SDK callback arrives.
   */
  private final AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * Requests that arrive during initialisation; accessed under the provider's monitor and replayed
   * by SdkInitCallback.
   */
  final ArrayList<PlacementSlot> pendingRequests = new ArrayList();
  volatile boolean initInProgress = false;
  Handler mainHandler;
  /**
   * Started at the end of the constructor, after mainHandler exists, because it posts to
   * mainHandler.
   */
  private Thread initThread = new SdkInitWaiter(this);

  public AppLovinProvider(AdsManager adsManager) {
    super(adsManager);
    if (!TextUtils.equals("12.1.0", "12.1.0")) {
      throw new AssertionError("MideVex not support applovin ad SDK(12.1.0)");
    }
    providerParams = getProviderParams();
    ConfigRegistry.register(RewardVerifier.class, "reward_verify");
    ConfigRegistry.register(NativeAdResources.class, "admob_native_res");
    mainHandler = new Handler(Looper.getMainLooper());
    initThread.start();
  }

  static void initNetworks(Application application) {
    AdLoader2.initAudienceNetwork(application);
  }

  static void initSdk(AppLovinProvider provider) {
    synchronized (provider) {
      // getAndSet under the lock lets only the first caller initialise. It also marks
      // initialisation as in progress before any other thread can see initialized as true.
      if (!provider.initialized.getAndSet(true)) {
        provider.initInProgress = true;
      } else {
        return;
      }
    }
    MideVexProto$AppLovinProviderParams params;
    if (provider.providerParams.hasApplovin()) {
      params = provider.providerParams.getApplovin();
    } else {
      // Without AppLovin params, default-valued params supply the mute and location settings.
      params = new MideVexProto$AppLovinProviderParams();
    }
    AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings(provider.application);
    appLovinSdkSettings.setMuted(params.muted);
    appLovinSdkSettings.setLocationCollectionEnabled(params.enableLocationCollection);
    appLovinSdkSettings.setVerboseLogging(false);
    provider.appLovinSdk = AppLovinSdk.getInstance(provider.providerParams.appId, appLovinSdkSettings, provider.application);
    if (provider.appLovinSdk != null) {
      provider.appLovinSdk.setMediationProvider("max");
      // SdkInitCallback clears initInProgress and replays the queued requests.
      provider.appLovinSdk.initializeSdk(new SdkInitCallback(provider));
    }
  }

  protected final AdNetwork getKey() {
    return AdNetwork.APPLOVIN;
  }

  public final boolean showAd(Activity activity) {
    return false;
  }

  public final boolean handleIntent(Intent intent) {
    return false;
  }

  public final boolean loadAd(AdFormat adFormat, AdParams adParams, MideVexProto$AdsPlacement adsPlacement, int slotIndex, AdHandler adHandler) {
    synchronized (this) {
      // Until the init thread starts the SDK, requests fail at once with NOT_INITIALIZED;
      // returning true marks them as handled.
      if (!this.initialized.get()) {
        notifyNoFill(adParams, slotIndex, adHandler, AdError2.NOT_INITIALIZED);
        return true;
      } else if (this.initInProgress) {
        // Queued with all its arguments so SdkInitCallback can call loadAd again unchanged.
        this.pendingRequests.add(new PlacementSlot(adFormat, adParams, adsPlacement, slotIndex, adHandler));
        return true;
      }
    }
    if (ConsentManager.getInstance(this.application).canRequestAds()) {
      // formats are told apart by their ordinal
      switch (adFormat.ordinal()) {
        case 5:
        case 6:
          long j = this.adManager.getCacheTtlMillis(AdNetwork.APPLOVIN, adFormat);
          ContextWrapper context;
          // Application-scoped requests get the application context; others get their activity.
          if (adParams.isApplication()) {
            context = this.adManager.getApplication();
          } else {
            context = adParams.getActivity();
          }
          new FullscreenAd(context, this.adManager.getActivity(), this.appLovinSdk, adFormat, adParams.getUuid(), adParams.getPage(), adsPlacement, slotIndex, adHandler, j);
          return true;
        case 3:
          new NativeExpressAd(this.adManager.getApplication(), this.appLovinSdk, adParams, adsPlacement, slotIndex, adHandler, this.adManager.getCacheTtlMillis(AdNetwork.APPLOVIN, AdFormat.NATIVE_EXPRESS));
          return true;
        case 1:
          // Rewarded requests use a FullscreenAd constructor without a format argument, and the
          // REWARD_VIDEO cache TTL.
          new FullscreenAd(this.adManager.getApplication(), this.adManager.getActivity(), this.appLovinSdk, adParams.getUuid(), adParams.getPage(), adsPlacement, slotIndex, adHandler, this.adManager.getCacheTtlMillis(AdNetwork.APPLOVIN, AdFormat.REWARD_VIDEO));
          return true;
        case 7:
          adParams.getSize();
          // The banner is created on the request's activity if there is one, otherwise on the
          // application.
          new BannerExpressAd(adParams.getActivity() != null ? adParams.getActivity() : this.adManager.getApplication(), this.appLovinSdk, adParams.getUuid(), adParams.getPage(), adsPlacement, slotIndex, adHandler, this.adManager.getCacheTtlMillis(AdNetwork.APPLOVIN, AdFormat.BANNER_EXPRESS));
          return true;
        default:
          // Returning false tells the caller this provider cannot serve the format.
          return false;
      }
    } else {
      notifyNoFill(adParams, slotIndex, adHandler, AdError2.NO_USER_CONSENT);
      return true;
    }
  }

  public final void reset() {
    MideVexProto$AdsProviderParams currentParams = getProviderParams();
    // Does nothing before the SDK instance exists, or when the params lack AppLovin settings.
    if (currentParams != null && currentParams.hasApplovin() && this.appLovinSdk != null) {
      AppLovinPrivacySettings.setIsAgeRestrictedUser(currentParams.getApplovin().isAgeRestrictedUser, this.application);
      this.appLovinSdk.getSettings().setMuted(currentParams.getApplovin().muted);
      this.appLovinSdk.getSettings().setLocationCollectionEnabled(currentParams.getApplovin().enableLocationCollection);
    }
  }
}
