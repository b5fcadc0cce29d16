/*
 * Coordinates ad providers, pages and listeners for the current process from a versioned protobuf
 * configuration. The constructor builds an unstarted placeholder Activity, works out the process
 * suffix, loads the persisted configuration and applies it. applyConfiguration rebuilds the
 * provider parameters, cache TTLs and page map, and it creates, revives or parks provider
 * adapters. It also clears cached ads for providers and placements that have disappeared. Later
 * configurations arrive through onConfigChanged, which goes through the main-looper handler, or
 * through the page-store change listener; both paths re-apply only when the version differs, under
 * the instance lock. Pages are handed out as AdPreloader objects, and listener notifications are
 * fanned out over a snapshot copy of the listener set.
 */
package ads.core;

import Reflection.android.app.ActivityThread3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.midevex.internal.PlaceholderActivity;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsCacheParams;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsConfiguration;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsProviderParams;
import com.zenralix.midevex.proto.nano.MideVexProto$BaseAdsPlacement;

import app.prefs.PrefsProvider;
import ads.Ad;
import ads.AdCallback;
import ads.AdFormat;
import ads.AdLoader2;
import ads.AdNetwork;
import admob.adapter.AdmobProvider;
import ads.anythink.AnyThinkAdapter;
import ads.applovin.AppLovinProvider;
import ads.loader.AdPreloader;
import app.rtb.RtbProvider;
import ads.style.ApiStyleNames;
import tradplus.ads.TradPlusAdProvider;
import app.prefs.PreferenceEditor;
import app.prefs.ProtoPreferences;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdsManager implements SharedPreferences.OnSharedPreferenceChangeListener {
	final Instrumentation.ActivityMonitor activityMonitor;
	final Handler handler;
	final HashMap extraMapA;
	final HashMap extraMapB;
	final Application.ActivityLifecycleCallbacks lifecycleCallbacks;
	final Instrumentation instrumentation;
	final HashMap<AdNetwork, ads.core.AdLoader2> adapters;
	private final AdCacheManager adCache;
	/**
	 * Maps a provider code to a map from ad format id to cache TTL in seconds; it is rebuilt on
	 * every configuration apply.
	 */
	private final SparseArray<SparseIntArray> cacheParams;
	/**
	 * Holds adapters whose provider dropped out of the configuration, so they can be reused if the
	 * provider returns.
	 */
	private final HashMap<AdNetwork, ads.core.AdLoader2> pausedAdapters;
	/**
	 * Holds the part of the process name after the package name, which is empty in the main
	 * process.
	 */
	private final String processSuffix;
	private final ProtoPreferences pageStore;
	private final ProtoPreferences userInfoStore;
	private final SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener;
	private final HashSet<AdLoader2> listeners;
	final Application application;
	private Activity activity;
	private HashMap<String, MideVexProto$AdsPage> pages;
	private SparseArray<MideVexProto$AdsProviderParams> providerParams;
	/**
	 * The high 32 bits are the policy group and the low 32 bits the policy version; zero means no
	 * configuration has been applied.
	 */
	private long configVersion;
	private boolean disablePersonalAd;
	private boolean cacheBidLosers;

	public AdsManager(Application application) {
		this.lifecycleCallbacks = new ActivityLifecycleTracker(this);
		this.activityMonitor = new ActivityStartMonitor(this);
		this.handler = new ManagerHandler(this, Looper.getMainLooper(), 1);
		this.prefChangeListener = new PreferenceChangeListener(this);
		this.application = application;
		this.adCache = new AdCacheManager(application);
		// The placeholder Activity is instantiated through Instrumentation.newActivity but never
		// started; if the lookup or creation fails, getActivity returns null.
		ComponentName componentName = new ComponentName(application, PlaceholderActivity.class);
		try {
			ActivityInfo activityInfo = application.getPackageManager().getActivityInfo(componentName, 0);

			Intent intent = new Intent();
			intent.setComponent(componentName);

			String activityName = activityInfo.name;
			Instrumentation instrumentation = new Instrumentation();
			try {
				this.activity = instrumentation.newActivity(PlaceholderActivity.class, application.getApplicationContext(), null, application, intent, activityInfo, activityInfo.loadLabel(application.getPackageManager()), null, null, null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} catch (Throwable ignored) {
		}

		this.pageStore = PrefsProvider.getInstance(application).getPreferences("page_midevex");
		this.userInfoStore = PrefsProvider.getInstance(application).getPreferences("midevex_userinfo");
		this.providerParams = new SparseArray<>();
		this.pages = new HashMap<>();
		this.cacheParams = new SparseArray<>();
		this.adapters = new HashMap<>();
		this.pausedAdapters = new HashMap<>();
		String processName = null;

		if (Build.VERSION.SDK_INT >= 28) {
			// From API 28 the process name comes directly from Application; older releases scan
			// the running processes for this pid and fall back to the package name.
			processName = Application.getProcessName();
		} else {
			try {
				List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
				int pid = android.os.Process.myPid();

				for (ActivityManager.RunningAppProcessInfo process : processes) {
					if (process.pid == pid) {
						processName = process.processName;
						break;
					}
				}
			} catch (Throwable ignored) {
			}

			if (processName == null) {
				processName = application.getPackageName();
			}
		}

		// For example, package "com.app" (7 characters) and process "com.app:ads" give ":ads".
		this.processSuffix = processName.length() > application.getPackageName().length() ? processName.substring(application.getPackageName().length()) : "";
		this.extraMapA = new HashMap<>();
		this.extraMapB = new HashMap<>();
		this.loadUserInfo();
		this.listeners = new HashSet<>();

		// The system Instrumentation is read reflectively from the current ActivityThread, and it
		// stays null when there is none.
		Object activityThread = ActivityThread3.currentActivityThread.invoke();
		if (activityThread != null) {
			this.instrumentation = ActivityThread3.mInstrumentation.get(activityThread);
		} else {
			this.instrumentation = null;
		}

		// Copies disable_personal_ad once from the legacy "MideVex" preferences (mode 4 is
		// MODE_MULTI_PROCESS) into the page store. After that, the page store value is the one
		// used.
		if (this.pageStore.contains("disable_personal_ad")) {
			this.disablePersonalAd = this.pageStore.getBoolean("disable_personal_ad", false);
		} else {
			this.disablePersonalAd = application.getSharedPreferences("MideVex", 4).getBoolean("disable_personal_ad", false);
			PreferenceEditor preferenceEditor = new PreferenceEditor(this.pageStore);
			preferenceEditor.queueBoolean("disable_personal_ad", this.disablePersonalAd);
			preferenceEditor.apply();
		}

		// The configuration is read from the page store when it holds "config". Otherwise it comes
		// from midevex.bin, read under an exclusive file lock, with an empty message as the
		// fallback. A parse failure from the page store leaves this null.
		MideVexProto$AdsConfiguration configuration = null;

		if (this.pageStore.contains("config")) {
			try {
				configuration = MideVexProto$AdsConfiguration.parseFrom(this.pageStore.getBytes("config"));
			} catch (Throwable e) {
			}
		} else {
			File file = application.getFileStreamPath("midevex.bin");

			try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
				 FileChannel fileChannel = randomAccessFile.getChannel();
				 FileLock fileLock = fileChannel.lock()) {

				// The whole file is read; an empty or new file parses into a default message whose
				// version is 0.
				byte[] buffer = new byte[(int) randomAccessFile.length()];
				randomAccessFile.seek(0L);
				randomAccessFile.read(buffer);

				configuration = MideVexProto$AdsConfiguration.parseFrom(buffer);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (configuration == null) {
				configuration = new MideVexProto$AdsConfiguration();
			}
		}

		// Version 0 counts as no configuration, so the provider, page and cache maps stay empty
		// and no adapter is created.
		if (configuration == null || configuration.version == 0L) {
			this.configVersion = 0L;
		} else {
			this.applyConfiguration(configuration);
		}

		// Both listeners are registered after the initial apply, so they only react to later
		// writes.
		this.pageStore.registerKeyListener("config", this);
		this.pageStore.registerOnSharedPreferenceChangeListener(prefChangeListener);
	}


	/**
	 * Probes whether an optional SDK is on the classpath; any Throwable, including linkage errors,
	 * counts as absent.
	 */
	public static boolean classExists(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (Throwable t) {
			return false;
		}
	}

	final void loadUserInfo() {
		// the collected values are not used any further
		HashMap<String, String> map = new HashMap<>();

		// Null values are skipped and non-string values are stored via toString.
		for (Map.Entry<String, ?> entry : ((Map<String, ?>) this.userInfoStore.getAll()).entrySet()) {
			Object value = entry.getValue();
			if (value != null) {
				if (value instanceof String) {
					map.put(entry.getKey(), (String) value);
				} else {
					map.put(entry.getKey(), value.toString());
				}
			}
		}

	}

	/**
	 * Does nothing when the flag is unchanged; otherwise it persists the flag and resets every
	 * active adapter (paused adapters are not reset).
	 */
	static void setDisablePersonalAd(AdsManager adsManager, boolean flag) {
		if (adsManager.disablePersonalAd != flag) {
			adsManager.disablePersonalAd = flag;
			PreferenceEditor preferenceEditor = new PreferenceEditor(adsManager.pageStore);
			preferenceEditor.queueBoolean("disable_personal_ad", adsManager.disablePersonalAd);
			preferenceEditor.apply();

			for (ads.core.AdLoader2 provider : adsManager.adapters.values()) {
				provider.reset();
			}
		}

	}

	/**
	 * Called from the constructor, or with the instance lock held from onConfigBytes and
	 * onSharedPreferenceChanged, so that the maps are swapped consistently.
	 */
	private void applyConfiguration(MideVexProto$AdsConfiguration configuration) {
		SparseArray<Set<String>> removedPlacements = new SparseArray<>();
		HashSet<ads.core.AdLoader2> changedProviders = new HashSet<>();
		this.configVersion = configuration.version;
		this.cacheBidLosers = configuration.cacheBidLosers;
		// After the loop below, oldProviderParams holds only the providers that are no longer
		// enabled. Providers that stay enabled are removed from it, and their adapters are marked
		// for reset.
		SparseArray<MideVexProto$AdsProviderParams> oldProviderParams = this.providerParams;
		this.providerParams = new SparseArray<>();
		SparseArray<SparseIntArray> cacheParams = this.cacheParams;
		cacheParams.clear();
		MideVexProto$AdsProviderParams[] providers = configuration.providers;
		HashMap<AdNetwork, ads.core.AdLoader2> adapterMap = this.adapters;
		if (providers != null) {
			for (MideVexProto$AdsProviderParams params : providers) {
				boolean enabled;
				// "*" enables a provider in every process; otherwise the comma list must contain
				// the exact suffix. For example, ",:ads" splits into "" and ":ads", so it enables
				// both the main process and the ":ads" process.
				if (TextUtils.equals(params.enabledProcesses, "*")) {
					enabled = true;
				} else {
					enabled = false;
					for (String process : params.enabledProcesses.split(",")) {
						if (TextUtils.equals(process, this.processSuffix)) {
							enabled = true;
							break;
						}
					}
				}

				if (enabled) {
					int index = oldProviderParams.indexOfKey(params.provider);
					if (index >= 0) {
						ads.core.AdLoader2 provider = adapterMap.get(AdNetwork.fromCode(params.provider));
						if (provider != null) {
							changedProviders.add(provider);
						}

						oldProviderParams.removeAt(index);
					}

					this.providerParams.put(params.provider, params);
					if (params.cache != null) {
						// Holds one TTL per format type, narrowed from long to int; a repeated
						// type keeps the last value.
						SparseIntArray ttls = new SparseIntArray();
						for (MideVexProto$AdsCacheParams cache : params.cache) {
							ttls.put(cache.type, (int) cache.ttlSecond);
						}
						cacheParams.put(params.provider, ttls);
					}
				}
			}
		}

		// placements of the previous pages; those still configured are dropped below
		for (MideVexProto$AdsPage page : this.pages.values()) {
			MideVexProto$AdsPlacement[] placements = page.placements;
			if (placements == null) {
				continue;
			}

			for (MideVexProto$AdsPlacement placement : placements) {
				// Placement ids are grouped by the provider code they had in the previous
				// configuration.
				Set<String> placementIds = removedPlacements.get(placement.base.provider);
				if (placementIds == null) {
					placementIds = new HashSet<>();
					removedPlacements.put(placement.base.provider, placementIds);
				}
				placementIds.add(placement.base.placementId);
			}
		}

		this.pages = new HashMap<>();
		MideVexProto$AdsPage[] newPages = configuration.pages;
		if (newPages != null) {
			for (MideVexProto$AdsPage page : newPages) {
				int type2 = page.type2;
				// A non-negative type2 overrides type, and likewise provider2 overrides provider
				// below; this happens before the lookup, so the overridden provider is the one
				// matched.
				if (type2 >= 0) {
					page.type = type2;
				}

				this.pages.put(page.name, page);
				MideVexProto$AdsPlacement[] placements = page.placements;

				if (placements != null) {
					for (MideVexProto$AdsPlacement placement : placements) {
						MideVexProto$BaseAdsPlacement base = placement.base;
						int provider2 = base.provider2;
						if (provider2 >= 0) {
							base.provider = provider2;
						}

						// Placements still configured are removed from the removal set, and empty
						// sets are dropped, so only placements that vanished remain.
						Set<String> placementIds = removedPlacements.get(base.provider);
						if (placementIds != null) {
							placementIds.remove(placement.base.placementId);
							if (placementIds.isEmpty()) {
								removedPlacements.remove(placement.base.provider);
							}
						}
					}

					// Each alias gets its own deep copy of the page, made by a serialize-and-parse
					// round trip, with the name replaced. An alias equal to another page name
					// overwrites that entry. Aliases are only read for pages that have placements.
					String[] aliases = page.alias;
					if (aliases != null && aliases.length > 0) {
						for (String alias : aliases) {
							try {
								MideVexProto$AdsPage aliasPage = MideVexProto$AdsPage.parseFrom(MessageNano.toByteArray(page));
								aliasPage.name = alias;
								this.pages.put(alias, aliasPage);
							} catch (InvalidProtocolBufferNanoException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}

		// For each provider that is no longer enabled, its cache is cleared asynchronously and its
		// adapter is moved to pausedAdapters.
		for (int index = 0; index < oldProviderParams.size(); ++index) {
			AdNetwork network = AdNetwork.fromCode(oldProviderParams.keyAt(index));
			if (network != null) {
				this.adCache.clearPlacementAsync(network);
				ads.core.AdLoader2 provider = adapterMap.remove(network);
				if (provider != null) {
					this.pausedAdapters.put(network, provider);
				}
			}
		}

		// Clears the cached ads of every placement that disappeared from the configuration.
		for (int index = 0; index < removedPlacements.size(); ++index) {
			AdNetwork network = AdNetwork.fromCode(removedPlacements.keyAt(index));
			if (network != null) {
				for (String placementId : removedPlacements.valueAt(index)) {
					this.adCache.clearPageAsync(network, placementId);
				}
			}
		}

		boolean added;
		// Each enabled provider without an adapter either reuses a paused adapter, which is marked
		// for reset, or gets a new one chosen by ordinal if its SDK class is present. An absent
		// SDK or an unknown ordinal leaves the provider without an adapter. The loop repeats while
		// any adapter was added.
		do {
			added = false;

			for (int index = 0; index < this.providerParams.size(); ++index) {
				AdNetwork network = AdNetwork.fromCode(this.providerParams.keyAt(index));
				if (network != null && !adapterMap.containsKey(network)) {
					ads.core.AdLoader2 provider = this.pausedAdapters.remove(network);
					if (provider == null) {
						switch (network.ordinal()) {
							case 0:
								provider = new RtbProvider(this);
								break;
							case 1:
								if (classExists("com.google.android.gms.ads.MobileAds")) {
									provider = new AdmobProvider(this);
								}
								break;
							case 2:
								if (classExists("com.applovin.sdk.AppLovinSdk")) {
									provider = new AppLovinProvider(this);
								}
								break;
							case 3:
								if (classExists("com.tradplus.ads.open.TradPlusSdk")) {
									provider = new TradPlusAdProvider(this);
								}
								break;
							case 4:
								if (classExists("com.anythink.core.api.ATSDK")) {
									provider = new AnyThinkAdapter(this);
								}
								break;
							default:
								provider = null;
						}
					} else {
						changedProviders.add(provider);
					}

					if (provider != null) {
						adapterMap.put(network, provider);
						added = true;
					}
				}
			}
		} while (added);

		// Resets run only after the adapter map is complete, and only for adapters whose provider
		// parameters were replaced or that were revived from pause.
		for (ads.core.AdLoader2 provider : changedProviders) {
			provider.reset();
		}

		if (!adapterMap.isEmpty()) {
			Arrays.toString(adapterMap.keySet().toArray());
		}
	}

	public final Activity getActivity() {
		return this.activity;
	}

	/**
	 * Unparseable bytes are reported with their Base64 form (flag 0, default encoding) and the
	 * current configuration is kept. A parsed configuration with the same version is ignored and
	 * not persisted.
	 */
	final void onConfigBytes(byte[] configBytes) {
		MideVexProto$AdsConfiguration configuration = null;

		try {
			configuration = MideVexProto$AdsConfiguration.parseFrom(configBytes);
		} catch (Throwable e) {
		}

		if (configuration == null) {
			int code = AdsLog.DEFAULT_CODE;
			EventBuilder eventBuilder = new EventBuilder("event_ad_policy_upgrade_failed");

			try {
				eventBuilder.putParam(Base64.encodeToString(configBytes, 0), "policy");
			} catch (Throwable e) {
			}

			eventBuilder.send();
		} else {
			synchronized (this) {
				long oldVersion = this.configVersion;
				if (configuration.version == oldVersion) {
					return;
				}

				this.applyConfiguration(configuration);
				int code = AdsLog.DEFAULT_CODE;
				EventBuilder eventBuilder = new EventBuilder("event_ad_policy_upgrade");
				// The version is split into group and version. For example, 0x0000000300000007
				// gives group 3 and version 7.
				eventBuilder.putParam((int) oldVersion, "old_version");
				eventBuilder.putParam((int) (oldVersion >> 32), "old_group");
				eventBuilder.putParam((int) configuration.version, "new_version");
				eventBuilder.putParam((int) (configuration.version >> 32), "new_group");
				eventBuilder.send();
				PreferenceEditor preferenceEditor = new PreferenceEditor(this.pageStore);
				// The raw bytes are persisted only after a successful apply.
				preferenceEditor.queueConfig(configBytes);
				preferenceEditor.apply();
			}
		}
	}

	/**
	 * Resolves a page by name and maps its type to an AdFormat by id. An apiStyle of 0 skips the
	 * style match. Each failure sends event_ad_page_start_failed with the policy group and version
	 * and returns null.
	 */
	private AdPreloader createPageHandle(String adsPageName, int apiStyle) {
		MideVexProto$AdsPage page;

		synchronized (this) {
			// Only the map read is locked; the page object is used afterwards without the lock.
			page = this.pages.get(adsPageName);
		}

		if (page == null) {
			int code = AdsLog.DEFAULT_CODE;
			EventBuilder builder = new EventBuilder("event_ad_page_start_failed");
			builder.putParam(adsPageName, "page_name");
			builder.putParam("page not found", "extra_info");
			builder.putParam(this.getPolicyGroup(), "policy_group");
			builder.putParam((int) this.configVersion, "policy_ver");
			builder.send();
			return null;
		}

		int type = page.type;
		AdFormat[] formats = AdFormat.values();
		int formatCount = formats.length;
		int formatIndex = 0;

		AdFormat format;
		while (true) {
			if (formatIndex >= formatCount) {
				format = null;
				break;
			}

			format = formats[formatIndex];
			if (format.id == type) {
				break;
			}

			++formatIndex;
		}

		if (format == null) {
			int code = AdsLog.DEFAULT_CODE;
			EventBuilder builder = new EventBuilder("event_ad_page_start_failed");
			builder.putParam(adsPageName, "page_name");
			builder.putParam("unsupported adsType " + page.type, "extra_info");
			builder.putParam(this.getPolicyGroup(), "policy_group");
			builder.putParam((int) this.configVersion, "policy_ver");
			builder.send();
			return null;
		}

		if (apiStyle != 0 && format.slotType != apiStyle) {
			Log.e("MideVex", new StringBuilder("AdsPage ").append(adsPageName).append(" has wrong ApiStyle. Expected: ").append(ApiStyleNames.nameOf(apiStyle)).append(" Actual: ").append(ApiStyleNames.nameOf(format.slotType)).toString());
			int code = AdsLog.DEFAULT_CODE;
			EventBuilder builder = new EventBuilder("event_ad_page_start_failed");
			builder.putParam(adsPageName, "page_name");
			builder.putParam("ApiStyle error: expected " + ApiStyleNames.nameOf(apiStyle) + " actual " + ApiStyleNames.nameOf(format.slotType), "extra_info");
			builder.putParam(this.getPolicyGroup(), "policy_group");
			builder.putParam((int) this.configVersion, "policy_ver");
			builder.send();
			return null;
		}


		// Only slot types 1, 2 and 3 are accepted.
		int styleOrdinal = format.slotType - 1;
		if (styleOrdinal != 0 && styleOrdinal != 1 && styleOrdinal != 2) {
			Log.e("MideVex", "Unsupported ApiStyle: ".concat(ApiStyleNames.nameOf(format.slotType)));
			int code = AdsLog.DEFAULT_CODE;
			EventBuilder builder = new EventBuilder("event_ad_page_start_failed");
			builder.putParam(adsPageName, "page_name");
			builder.putParam("Unsupported ApiStyle ".concat(ApiStyleNames.nameOf(format.slotType)), "extra_info");
			builder.putParam(this.getPolicyGroup(), "policy_group");
			builder.putParam((int) this.configVersion, "policy_ver");
			builder.send();
			return null;
		}

		return new AdPreloader(this, format, page);
	}

	/**
	 * Uses style 2 and additionally marks the preloader persistent.
	 */
	public final AdPreloader startPage(String adsPageName) {
		AdPreloader preloader = this.createPageHandle(adsPageName, 2);
		if (preloader != null) {
			preloader.setPersistent();
		}

		return preloader;
	}

	public final AdPreloader getPageStyle1(String adsPageName) {
		return this.createPageHandle(adsPageName, 1);
	}

	public final AdPreloader getPageStyle2(String adsPageName) {
		return this.createPageHandle(adsPageName, 2);
	}

	public final void addListener(AdLoader2 listener) {
		synchronized (this.listeners) {
			this.listeners.add(listener);
		}
	}


	/**
	 * Runs inline on the handler's main-looper thread; any other thread posts message 1 carrying
	 * the bytes to that handler.
	 */
	public final void onConfigChanged(byte[] configBytes) {
		if (Thread.currentThread() == this.handler.getLooper().getThread()) {
			this.onConfigBytes(configBytes);
		} else {
			this.handler.obtainMessage(1, configBytes).sendToTarget();
		}

	}

	/**
	 * Set from each applied configuration and false until one is applied.
	 */
	public final boolean isCacheBidLosers() {
		return this.cacheBidLosers;
	}

	public final void notifyAdEvent(Ad ad, Map params) {
		ArrayList<AdLoader2> listenersCopy;
		synchronized (this.listeners) {
			// The snapshot lets listeners be added during dispatch without concurrent
			// modification, and each listener's exception is printed rather than propagated, so
			// later listeners still run.
			listenersCopy = new ArrayList<>(this.listeners);
		}

		for (AdLoader2 next : listenersCopy) {
			try {
				next.load(ad, params);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
	}

	public final void notifyError(Ad ad, AdValue2 adValue2) {
		ArrayList<AdLoader2> listenersCopy;
		synchronized (this.listeners) {
			listenersCopy = new ArrayList<>(this.listeners);
		}

		for (AdLoader2 next : listenersCopy) {
			try {
				next.show(ad, adValue2);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
	}


	public final void notifyDisplayed(Ad ad) {
		ArrayList<AdLoader2> listenersCopy;
		synchronized (this.listeners) {
			listenersCopy = new ArrayList<>(this.listeners);
		}

		for (AdLoader2 next : listenersCopy) {
			try {
				next.destroy(ad);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}

	}

	public final void notifyIdle() {
		ArrayList<AdLoader2> listenersCopy;
		synchronized (this.listeners) {
			listenersCopy = new ArrayList<>(this.listeners);
		}

		for (AdLoader2 next : listenersCopy) {
			try {
				next.getClass();
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		MideVexProto$AdsConfiguration adsConfiguration = null;

		try {
			adsConfiguration = MideVexProto$AdsConfiguration.parseFrom(this.pageStore.getBytes("config"));
		} catch (Throwable e) {
		}

		synchronized (this) {
			if (adsConfiguration != null && adsConfiguration.version != this.configVersion) {
				this.applyConfiguration(adsConfiguration);
			}
		}

	}

	/**
	 * With no listeners the callback succeeds immediately. A single listener receives the callback
	 * directly. Several listeners share a ThresholdCallback sized to their count that wraps the
	 * original callback.
	 */
	public final void requestLoad(AdFormat format, MideVexProto$AdsPage page, AdCallback callback) {
		ArrayList<AdLoader2> listenersCopy;
		synchronized (this.listeners) {
			listenersCopy = new ArrayList<>(this.listeners);
		}

		if (listenersCopy.isEmpty()) {
			callback.onSuccess();
		} else if (listenersCopy.size() == 1) {
			listenersCopy.get(0).requestPage(format, page, callback);
		} else {
			int size = listenersCopy.size();
			ThresholdCallback thresholdCallback = new ThresholdCallback(size, callback);

			for (AdLoader2 listener : listenersCopy) {
				listener.requestPage(format, page, thresholdCallback);
			}
		}
	}

	public final Ad createAd(ContextWrapper contextWrapper, AdNetwork adNetwork, String placementId) {
		return this.adCache.pollAd(contextWrapper, adNetwork, placementId);
	}

	public final void destroyAd(Ad ad) {
		this.adCache.cacheAd(ad);
	}

	/**
	 * The stored seconds are multiplied as a long, so 300 becomes 300,000 ms. It returns 0 when
	 * the provider has no cache entries or the format is missing, because SparseIntArray defaults
	 * to 0.
	 */
	public final long getCacheTtlMillis(AdNetwork adNetwork, AdFormat adFormat) {
		SparseIntArray sparseIntArray = this.cacheParams.get(adNetwork.code);

		if (sparseIntArray == null) {
			return 0L;
		} else {
			return (long) sparseIntArray.get(adFormat.id) * 1000L;
		}
	}

	public final ads.core.AdLoader2 getAdapter(AdNetwork adNetwork) {
		return this.adapters.get(adNetwork);
	}

	public final MideVexProto$AdsProviderParams getProviderParams(AdNetwork adNetwork) {
		return this.providerParams.get(adNetwork.code);
	}

	public final Application getApplication() {
		return this.application;
	}

	/**
	 * The group is the high 32 bits of configVersion.
	 */
	public final int getPolicyGroup() {
		return (int) (this.configVersion >> 32);
	}

	/**
	 * The version is the low 32 bits, and the cast can give a negative value.
	 */
	public final int getPolicyVersion() {
		return (int) this.configVersion;
	}
}
