/*
 * Runs one ad page as a waterfall. Placements are grouped into priority bands, each band is
 * requested in turn, and the page ends by handing the best loaded ad to the caller's listener or
 * by closing. Bands live in a TreeMap ordered from highest to lowest key, and currentPriority
 * walks down it through advancePriority until shouldFinish or exhaustion triggers finishPage.
 * Asynchronous results arrive through the static callbacks keyed by sequence id, which is an index
 * into placementList. RTB offers add dynamic entries at derived keys between bands, and a
 * catch-all price request may be issued first for cheap offers. The setters only take effect
 * before load.
 */
package ads.loader;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.midevex.proto.nano.RTBProto$BaseRTBOffer;
import com.zenralix.midevex.proto.nano.RTBProto$RTBCatchAllPriceResponse;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import ads.Ad;
import ads.AdFormat;
import ads.AdListener2;
import ads.AdNetwork;
import ads.core.AdError2;
import ads.core.AdLoader2;
import ads.core.AdsLog;
import ads.core.AdsManager;
import ads.core.BaseAd;
import ads.core.EventBuilder;
import app.rtb.BidResult;
import app.rtb.CatchAllPriceCallback;
import app.rtb.RtbBidder;
import app.rtb.RtbProvider;

public final class PageLoader {

	public static final int NO_SEQUENCE = 0;
	/**
	 * Shared by all loaders for random placement-id rotation; per-band load decisions use their
	 * own Random.
	 */
	private static Random random = new Random(SystemClock.elapsedRealtime());

	final AdHandler handler;
	/**
	 * Request settings, callback, activity and bidding support for this page; the setters below
	 * write into it only until load is called.
	 */
	private AdParams pageState;
	private AdFormat adsType;
	/**
	 * Set once the page has been finished or handed off; late callbacks then only release their
	 * ads.
	 */
	private boolean finished = false;

	/**
	 * The winning entry, chosen once by finishPage as the first LOADED entry with an ad in band
	 * order.
	 */
	private PlacementEntry selected;
	/**
	 * Ads that lost a price comparison before joining any entry; finishPage reports them as losers
	 * and clears the set.
	 */
	private final HashSet loserAds;

	// {priority -> [placement]}
	private TreeMap placementsByPriority;
	// all placements, indexed by sequence id
	private ArrayList placementList;

	private long startTime = 0;
	/**
	 * Key of the band being loaded. It is Long.MAX_VALUE before start and Long.MIN_VALUE once
	 * every band has been passed or the page ended early, a value no shifted band key can equal.
	 */
	private long currentPriority = Long.MAX_VALUE;
	/**
	 * upperBound is one band step above the highest key and lowerBound one step below the lowest,
	 * both clamped against long overflow; lowestPriority is the catch-all band that RTB offers are
	 * priced against.
	 */
	private long upperBound, lowerBound, lowestPriority;
	/**
	 * eCPM of the last entry in the second-lowest band after sorting; it stays 0 when there is a
	 * single band. Cheaper RTB ads wait for the catch-all price.
	 */
	private int runnerUpEcpm;

	private boolean started = false;

	/**
	 * RTB offers held until the catch-all price arrives; rtbStarted guards the single price
	 * request and rtbResolved marks its answer.
	 */
	private final ArrayList pendingRtbOffers;
	private boolean rtbStarted, rtbResolved;
	private RTBProto$RTBCatchAllPriceResponse catchAllResponse;

	AdsManager host;

	public PageLoader(AdsManager host, AdFormat adsType, MideVexProto$AdsPage page) {
		this.host = host;
		this.adsType = adsType;
		handler = new AdHandler(this);
		loserAds = new HashSet();
		pageState = new AdParams(host, adsType.mode == 1);
		pageState.setPage(page);
		placementsByPriority = new TreeMap(Collections.<Long>reverseOrder());
		placementList = new ArrayList();
		pendingRtbOffers = new ArrayList();
		MideVexProto$AdsPlacement[] placements = pageState.getPage().placements;
		if (placements == null)
			return;
		// rotate placement ids if configured: by day of year, otherwise at random
		for (MideVexProto$AdsPlacement placement : placements) {
			// Placements whose provider code maps to no AdNetwork are dropped, so sequence ids
			// count only kept entries.
			AdNetwork network = AdNetwork.fromCode(placement.base.provider);
			if (network == null)
				continue;
			if (placement.base.rotatedPlacementIds != null && placement.base.rotatedPlacementIds.length > 0) {
				int index;
				if (placement.base.rotationMethod == 0) {
					// Day rotation gives the same id all day, e.g. three ids on day 45 gives 45 %
					// 3 = 0, the first id.
					index = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % placement.base.rotatedPlacementIds.length;
				} else {
					index = random.nextInt(placement.base.rotatedPlacementIds.length);
				}
				String id = placement.base.rotatedPlacementIds[index];
				try {
					// Round-trips the message through bytes to get a separate object, so setting
					// the rotated id does not change the page's own placement; if that fails the
					// original is edited in place.
					placement = MideVexProto$AdsPlacement.parseFrom(MessageNano.toByteArray(placement));
				} catch (Throwable t) {
					// keep the original placement
				}
				placement.base.placementId = id;
			}
			// The config priority moves to the upper 32 bits, leaving the lower bits for dynamic
			// keys placed between bands; priority 3 becomes 3 << 32 = 12884901888.
			final long priority = ((long) placement.base.priority) << 32;
			// The sequence id is the position in placementList, which later callbacks use to find
			// the entry.
			final PlacementEntry entry = new PlacementEntry(this, placementList.size(), placement, network, priority);
			entry.state = PlacementState.PENDING;
			List bucket = (List) placementsByPriority.get(priority);
			if (bucket == null) {
				bucket = new ArrayList();
				placementsByPriority.put(priority, bucket);
			}
			bucket.add(entry);
			placementList.add(entry);
		}
		for (Iterator iter = placementsByPriority.entrySet().iterator(); iter.hasNext(); ) {
			Map.Entry elem = (Map.Entry) iter.next();
			List bucket = (List) elem.getValue();
			if (bucket.isEmpty()) {
				iter.remove();
			} else {
				// Each band is ordered once here; onRtbOffer reads its first and last eCPM as the
				// band's price range.
				Collections.sort(bucket, new EcpmComparator(0));
			}
		}
		if (!placementsByPriority.isEmpty()) {
			// With the reversed map firstKey is the highest priority; adding min(MAX - key, 2^32)
			// caps the sum at Long.MAX_VALUE. For a top key of 5 << 32 the bound is 6 << 32.
			upperBound = (Long) placementsByPriority.firstKey() + Math.min(Long.MAX_VALUE - (Long) placementsByPriority.firstKey(), 1L << 32);
			lowestPriority = (Long) placementsByPriority.lastKey();
			// Clamps before subtracting so a key near Long.MIN_VALUE cannot wrap; for a lowest key
			// of 1 << 32 the bound is 0.
			lowerBound = Math.max(lowestPriority, Long.MIN_VALUE + (1L << 32)) - (1L << 32);
			if (placementsByPriority.size() > 1) {
				// Under reverse order lowerEntry returns the next numerically greater key, which
				// is the band just above the lowest one.
				final List bucket = (List) placementsByPriority.lowerEntry(lowestPriority).getValue();
				runnerUpEcpm = ((PlacementEntry) bucket.get(bucket.size() - 1)).placement.base.ecpm;
			}
		}
	}

	/**
	 * Like the other setters, ignored once load has set started.
	 */
	public final synchronized void attachActivity(Activity activity) {
		if (started)
			return;
		pageState.setActivity(activity);
	}

	public final void setCallback(AdListener2 listener) {
		if (started)
			return;
		pageState.setCallback(listener);
	}

	public final synchronized void putExtra(Object value, String key) {
		if (started)
			return;
		pageState.set(value, key);
	}

	public final synchronized void setPreferredSize(int width, int height) {
		if (started)
			return;
		pageState.setSize(width, height);
	}

	public final void requestPreload() {
		if (started)
			return;
		pageState.setFragment(true);
	}

	public final synchronized void load() {
		if (started)
			return;
		// Only the first call proceeds; later calls return at the started check.
		started = true;
		// message 10: ask the manager for the load; it answers with message 5 or 11
		handler.obtainMessage(10, -1L).sendToTarget();
	}

	/**
	 * Begins the page once the manager allows it. A timeoutMS of 0 means a synchronous peek, a
	 * positive value arms a page timeout, and a negative one runs without a timeout.
	 */
	static void startLoad(PageLoader m, long timeoutMS) {
		PageScope scope;
		// When pageState has a "callback" key and a nonzero timeout finds a matching PageScope,
		// the load is handed to that scope and this loader ends without running its own waterfall.
		if (m.pageState.hasKey("callback")) {
			if (timeoutMS != 0 && (scope = PageScope.find(m.adsType, m.pageState)) != null) {
				scope.start(m.pageState, timeoutMS);
				m.finished = true;
				m.currentPriority = Long.MIN_VALUE;
				return;
			}
		} else {
			// Without that key a peek is refused, an active scope for the same type makes this
			// call a no-op, and otherwise a new scope becomes the callback that receives the
			// result.
			if (timeoutMS == 0) {
				m.finished = true;
				m.currentPriority = Long.MIN_VALUE;
				m.reportPageResult("Peeking is unsupported in preload mode");
				return;
			}
			if (PageScope.isActive(m.adsType, m.pageState)) {
				m.finished = true;
				m.currentPriority = Long.MIN_VALUE;
				return;
			}
			scope = PageScope.create(m.adsType, m.pageState, m.handler);
			m.pageState.setCallback(scope);
		}

		// Reopens the page after the early branches; startTime anchors the minWaitMS check in
		// shouldFinish and the reported load time.
		m.finished = false;
		m.startTime = SystemClock.elapsedRealtime();

		EventBuilder event = AdsLog.newEvent("event_ad_page_start");
		event.putParam(m.pageState.getConfigGroup(), "policy_group");
		event.putParam(m.pageState.getConfigVersion(), "policy_ver");
		event.putParam(m.pageState.getUuid(), "id");
		event.putParam(m.adsType, "ad_type");
		event.putParam(m.pageState.getPage().name, "page_name");
		event.putParam(m.pageState.getPage().minWaitMS, "min_wait_msec");
		event.putParam(timeoutMS, "timeout_msec");
		event.putParam(m.placementList.size(), "placements");
		event.putParam(m.pageState.getWidth(), "pref_width");
		event.putParam(m.pageState.getHeight(), "pref_height");
		event.putParam(AdsLog.currentTime(), "load_start");
		event.send();

		// An empty map means no placement had a known provider.
		if (m.placementsByPriority.isEmpty()) {
			m.host.notifyIdle();
			AdListener2 listener = m.pageState.getCallback();
			if (listener != null)
				listener.onClose();
			m.reportPageResult("No loadable AdsPlacement provided");
			return;
		}

		// Needs an Activity unless the page runs at application scope, matching the context choice
		// in fetchAd.
		if (m.pageState.getActivity() == null && !m.pageState.isApplication()) {
			m.host.notifyIdle();
			AdListener2 listener = m.pageState.getCallback();
			if (listener != null)
				listener.onClose();
			m.reportPageResult("AdsType " + m.adsType + " requires ActivityScope, but not provided by caller");
			return;
		}

		// The peek walks every band in priority order, binds the first entry whose ad passes
		// fetchAd and marks it SELECTED, and marks all others SKIPPED without calling any
		// adapter's loadAd.
		if (timeoutMS == 0) {
			m.finished = true;
			m.currentPriority = Long.MIN_VALUE;
			AdListener2 listener = m.pageState.getCallback();
			PlacementEntry entry = null;
			for (Iterator iter = m.placementsByPriority.entrySet().iterator(); iter.hasNext(); ) {
				Map.Entry elem = (Map.Entry) iter.next();
				for (Iterator iter1 = ((List) elem.getValue()).iterator(); iter1.hasNext(); ) {
					PlacementEntry current = (PlacementEntry) iter1.next();
					Ad ad;
					if (entry == null && (ad = m.fetchAd(current)) != null) {
						current.bindAd(ad);
						entry = current;
						current.state = PlacementState.SELECTED;
					} else {
						current.state = PlacementState.SKIPPED;
					}
				}
			}
			m.host.notifyIdle();
			if (entry != null)
				listener.onResult(new AdHolder(m.pageState, m.handler, entry.ad));
			else
				listener.onClose();
			m.reportPageResult(null);
		} else {
			// message 4: page load timeout
			if (timeoutMS > 0L)
				m.handler.sendEmptyMessageDelayed(4, timeoutMS);
			// Starts at the top band; loadCurrentPriority may then recurse down through
			// advancePriority.
			m.currentPriority = (Long) m.placementsByPriority.firstKey();
			m.loadCurrentPriority();
		}
	}

	/**
	 * Ends the page unless it already ended, so a repeated trigger such as a timeout after
	 * completion does nothing.
	 */
	static void finishIfRunning(PageLoader m) {
		if (!m.finished) {
			m.finished = true;
			m.finishPage();
		}
	}

	static void requestLoad(PageLoader m, long limitMS) {
		m.host.requestLoad(m.adsType, m.pageState.getPage(), new AdLoadProgress(m, limitMS));
	}

	/**
	 * The manager refused the load: the page is marked finished, a failure event is logged and the
	 * listener, if any, gets onClose.
	 */
	static void rejectRequest(PageLoader m, String message) {
		m.finished = true;
		EventBuilder event = AdsLog.newEvent("event_ad_page_start_failed");
		event.putParam(m.pageState.getPage().name, "page_name");
		event.putParam(String.format("AdsLoadRequest denied: reason %s", TextUtils.isEmpty(message) ? "unknown" : message), "extra_info");
		event.putParam(m.host.getPolicyGroup(), "policy_group");
		event.putParam(m.host.getPolicyVersion(), "policy_ver");
		event.send();
		AdListener2 listener = m.pageState.getCallback();
		if (listener != null)
			listener.onClose();
	}

	/**
	 * Sequence ids outside placementList are logged and dropped.
	 */
	static void onRequestResult(PageLoader m, int sequenceId, Ad ad) {
		if (sequenceId < 0 || sequenceId >= m.placementList.size()) {
			Log.e("m", "Unknown request sequence id: " + sequenceId);
			return;
		}
		PlacementEntry entry = (PlacementEntry) m.placementList.get(sequenceId);

		// A late ad after the page ended is still recorded on its entry, then told it lost by
		// bidding timeout and destroyed when showAd2 returns true.
		if (m.finished) {
			entry.holdAd(ad);
			if (((BaseAd) ad).showAd2(BidResult.BIDDING_TIMEOUT, null))
				m.host.destroyAd(ad);
			return;
		}

		// An ad from a band above the current one outranks anything still loading lower, so the
		// page ends at once and finishPage picks by band order.
		if (entry.priority > m.currentPriority) {
			entry.holdAd(ad);
			m.finished = true;
			m.finishPage();
			return;
		}

		entry.holdAd(ad);
		// Otherwise the page ends when shouldFinish allows, or moves down a band when nothing in
		// this band is still outstanding.
		if (m.shouldFinish()) {
			m.finished = true;
			m.finishPage();
		} else if (m.canAdvance()) {
			m.advancePriority();
		}

	}

	static void onRequestFailed(PageLoader m, int sequenceId, AdError2 error, Map extras) {
		if (sequenceId < 0 || sequenceId >= m.placementList.size()) {
			Log.e("m", "Unknown request sequence id: " + sequenceId);
			return;
		}
		PlacementEntry entry = (PlacementEntry) m.placementList.get(sequenceId);

		// The failure is recorded even when it does not drive progress, so the placement report
		// shows it.
		entry.fail(error, extras);
		final boolean dynamic = entry.dynamic;

		// Failures from other levels only record their state and do not drive progress, except
		// dynamic ones awaited after the levels are exhausted.
		if (m.finished || (entry.priority != m.currentPriority && !(dynamic && m.currentPriority == Long.MIN_VALUE)))
			return;
		if (m.shouldFinish()) {
			m.finished = true;
			m.finishPage();
		} else if (m.canAdvance()) {
			m.advancePriority();
		}

	}

	/**
	 * Only entries still PENDING or LOADING are skipped, so a repeated or late call after a result
	 * leaves the state untouched.
	 */
	static void onPlacementFailed(PageLoader m, int sequenceId, AdError2 error) {
		if (sequenceId < 0 || sequenceId >= m.placementList.size()) {
			Log.e("m", "Unknown request sequence id: " + sequenceId);
			return;
		}
		PlacementEntry entry = (PlacementEntry) m.placementList.get(sequenceId);

		if (entry.state != PlacementState.LOADING && entry.state != PlacementState.PENDING)
			return;

		entry.skip(error);
		if (m.finished)
			return;

		if (m.shouldFinish()) {
			m.finished = true;
			m.finishPage();
		} else if (m.canAdvance()) {
			m.advancePriority();
		}
	}

	/**
	 * Acts only while the entry is still LOADING, so an entry that already returned or failed
	 * ignores its timeout.
	 */
	static void onPlacementTimeout(PageLoader m, int sequenceId) {
		if (sequenceId < 0 || sequenceId >= m.placementList.size()) {
			Log.e("m", "Unknown request sequence id: " + sequenceId);
			return;
		}
		PlacementEntry entry = (PlacementEntry) m.placementList.get(sequenceId);

		if (m.finished || entry.state != PlacementState.LOADING)
			return;

		entry.fail(AdError2.TIMEOUT, java.util.Collections.singletonMap("message", String.format(Locale.US, "AdsPlatform %1$s placement %2$s load timed out", entry.provider, entry.placement.base.placementId)));
		if (m.shouldFinish()) {
			m.finished = true;
			m.finishPage();
		} else if (m.canAdvance()) {
			m.advancePriority();
		}
	}

	static void reportPlacementResult(PageLoader m, PlacementEntry entry) {
		m.buildEvent("event_ad_placement_result", entry).send();
	}

	/**
	 * Asks the RTB adapter for the catch-all price of the lowest band's placement ids; with no RTB
	 * adapter the callback receives null at once.
	 */
	static void queryRtbBidders(PageLoader m, CatchAllPriceCallback callback) {
		RtbProvider rtb = (RtbProvider) m.host.getAdapter(AdNetwork.RTB);
		if (rtb != null) {
			final List bucket = (List) m.placementsByPriority.get(m.lowestPriority);
			final String[] placementIds = new String[bucket.size()];
			for (int i = 0; i < bucket.size(); i++)
				placementIds[i] = ((PlacementEntry) bucket.get(i)).placement.base.placementId;
			rtb.loadCatchAllPrice(m.pageState.getPage().name, placementIds, callback);
		} else {
			callback.onCatchAllPrice(null);
		}
	}

	/**
	 * Loads the current band in two passes. The first binds ads that fetchAd can supply and may
	 * finish early; the second decides which entries to request from their adapters.
	 */
	private void loadCurrentPriority() {
		final List bucket = (List) placementsByPriority.get(currentPriority);

		for (Iterator iter = bucket.iterator(); iter.hasNext(); ) {
			final PlacementEntry entry = (PlacementEntry) iter.next();
			if (entry.state == PlacementState.SKIPPED)
				continue;
			// An ad whose eCPM does not beat its bidder's offer is not bound; fetchAd puts it in
			// loserAds.
			final Ad ad = fetchAd(entry);
			if (ad != null) {
				entry.bindAd(ad);
				if (shouldFinish()) {
					finished = true;
					finishPage();
					return;
				}
			}
		}

		final ArrayList wait = new ArrayList();
		final HashMap sequentials = new HashMap();
		final Random rand = new Random();
		for (Iterator iter = bucket.iterator(); iter.hasNext(); ) {
			final PlacementEntry entry = (PlacementEntry) iter.next();
			if (entry.state == PlacementState.SKIPPED)
				continue;

			// load mode 0: one placement per provider, picked at random; otherwise a load chance in percent
			int loadMode = entry.placement.base.loadMode;
			if (loadMode == 0) {
				List sequence = (List) sequentials.get(entry.provider);
				if (sequence == null) {
					sequence = new ArrayList();
					sequentials.put(entry.provider, sequence);
				}
				sequence.add(entry);
			} else if (rand.nextInt(100) + 1 <= loadMode) {
				wait.add(entry);
			} else {
				entry.skip(AdError2.MISS_HIT);
			}
		}

		for (Iterator iter = sequentials.entrySet().iterator(); iter.hasNext(); ) {
			Map.Entry elem = (Map.Entry) iter.next();
			List sequence = (List) elem.getValue();
			// Exactly one load-mode-0 entry per provider is kept; for three entries of one
			// provider, index 1 keeps the second and skips the other two.
			int index = rand.nextInt(sequence.size());
			for (int i = 0; i < sequence.size(); i++) {
				PlacementEntry entry = (PlacementEntry) sequence.get(i);
				if (i == index)
					wait.add(entry);
				else
					entry.skip(AdError2.MISS_HIT);
			}
		}
		Collections.sort(wait, new EcpmComparator(1));
		boolean hasRequest = false;

		for (Iterator iter = wait.iterator(); iter.hasNext(); ) {
			final PlacementEntry current = (PlacementEntry) iter.next();
			// Entries already holding an ad from the first pass are not requested again.
			if (current.ad == null) {
				current.markLoading();
				final String placementId = current.placement.base.placementId;
				AdLoader2 adapter = host.getAdapter(current.provider);
				if (adapter == null) {
					current.fail(AdError2.INTERNAL_ERROR, java.util.Collections.singletonMap("message", String.format(Locale.US, "Specified AdsPlatform %1$s is not supported", current.provider)));
				} else if (adapter.loadAd(adsType, pageState, current.placement, current.index, handler)) {
					hasRequest = true;
					// message 3: placement load timeout
					if (current.placement.base.timeOutMS > 0L)
						handler.sendMessageDelayed(handler.obtainMessage(3, current.index, 0), current.placement.base.timeOutMS);
					continue;
				} else {
					current.fail(AdError2.INTERNAL_ERROR, java.util.Collections.singletonMap("message", String.format(Locale.ROOT, "AdsPlatform %1$s has problem loading AdsType %2$s placement %3$s", current.provider, adsType, placementId)));
				}
				// A placement that could not be requested still releases its bidder with
				// OTHER_FAILURE.
				RtbBidder rtbBidder = pageState.removeBiddingSupport(current.index);
				if (rtbBidder != null)
					rtbBidder.notifySuccess(host.getApplication(), BidResult.OTHER_FAILURE, 0, null);
			}
		}
		if (shouldFinish()) {
			finished = true;
			finishPage();
			return;
		}
		// With no request in flight no callback will arrive to advance the band, so the next band
		// is tried now.
		if (!hasRequest)
			advancePriority();
	}

	/**
	 * In the reversed map higherKey gives the next lower priority. When none is left, MIN_VALUE
	 * marks exhaustion and the page ends unless a dynamic entry above is still pending, whose
	 * callback then completes it.
	 */
	private void advancePriority() {
		final Long next = (Long) placementsByPriority.higherKey(currentPriority);
		if (next != null) {
			currentPriority = next;
			loadCurrentPriority();
		} else {
			currentPriority = Long.MIN_VALUE;
			if (!isHigherPriorityPending()) {
				finished = true;
				finishPage();
			}
		}
	}

	/**
	 * Shared event fields plus, when given an entry, its placement, state, timings and error
	 * details.
	 */
	private EventBuilder buildEvent(String eventName, PlacementEntry entry) {
		EventBuilder builder = AdsLog.newEvent(eventName);
		builder.putParam(pageState.getUuid(), "id");
		builder.putParam(pageState.getConfigGroup(), "policy_group");
		builder.putParam(pageState.getConfigVersion(), "policy_ver");
		builder.putParam(adsType, "ad_type");
		builder.putParam(pageState.getPage().name, "page_name");
		builder.putParam(pageState.getPage().minWaitMS, "min_wait_msec");
		if (entry != null) {
			AdNetwork provider = entry.provider;
			if (provider != null && host.getAdapter(provider) != null) {
				// no adapter version is available
				String version = "";
				if (!TextUtils.isEmpty(version))
					builder.putParam(version, "platform_ver");
			}
			builder.putParam(entry.dynamic, "dynamic");
			builder.putParam(entry.index, "sequence");
			builder.putParam(entry.provider, "ad_provider");
			builder.putParam(entry.placement.base.placementId, "placement");
			builder.putParam(entry.placement.base.priority, "priority");
			builder.putParam(entry.placement.base.ecpm, "ecpm");
			builder.putParam(entry.placement.base.timeOutMS, "timeout_msec");
			builder.putParam(AdsLog.formatTime(entry.loadStart), "load_start");
			if (entry.loadEnd > 0)
				builder.putParam(AdsLog.formatTime(entry.loadEnd), "load_end");
			builder.putParam(entry.state, "state");
			if (entry.ad != null) {
				builder.putParam(entry.ad.getNetwork(), "mediated_provider");
				builder.putParam(Boolean.TRUE, "waterfall_result");
				builder.putParam(entry.fromCache, "from_cache");
				// Remaining lifetime in whole seconds, never negative; an expiry 90500 ms away
				// reports 90.
				builder.putParam((int) (Math.max(0L, entry.ad.getExpiry() - SystemClock.elapsedRealtime()) / 1000L), "ttl_sec");
				if (entry.ad instanceof BaseAd) {
					((BaseAd) entry.ad).addEventParams(builder);
				}
			}
			if (entry.error != null) {
				builder.putParam(entry.error.code, "error_code");
				if (entry.extras != null) {
					// Error extras go into a raw error group, each key becoming a parameter name.
					builder.pushRawErrorGroup();
					for (Iterator iter = entry.extras.entrySet().iterator(); iter.hasNext(); ) {
						Map.Entry elem = (Map.Entry) iter.next();
						builder.putParam(elem.getValue(), (String) elem.getKey());
					}
					builder.popGroup();
				}
			}
		}
		return builder;
	}

	/**
	 * Asks the manager to create an ad for the entry's provider and placement id, using the
	 * application or the activity per scope. It passes only if its eCPM beats the bid price cast
	 * to int; without a bidder, -Float.MAX_VALUE casts to Integer.MIN_VALUE, so almost any ad
	 * passes.
	 */
	private Ad fetchAd(PlacementEntry owner) {
		final ContextWrapper context = pageState.isApplication() ? host.getApplication() : pageState.getActivity();
		final Ad ad = host.createAd(context, owner.provider, owner.placement.base.placementId);
		if (ad != null) {
			final RtbBidder rtbBidder = pageState.getBiddingSupport(owner.index);
			final float basePrice = rtbBidder != null ? rtbBidder.buildOffer().price : -Float.MAX_VALUE;
			if (((BaseAd) ad).getEcpm() > (int) basePrice) {
				return ad;
			} else {
				loserAds.add(ad);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Turns an RTB offer into a dynamic placement entry at a derived key and, when the offer
	 * carries an ad, competes it against existing results.
	 */
	final void onRtbOffer(BidEntry bid) {
		// A cheap ad below runnerUpEcpm that arrives before the catch-all price is queued;
		// flushRtbOffers sends one price request and onCatchAllPrice replays the queue.
		if (bid.ad != null && !rtbResolved && ((BaseAd) bid.ad).getEcpm() < runnerUpEcpm) {
			pendingRtbOffers.add(bid);
			flushRtbOffers();
			return;
		}

		AdNetwork source = bid.source;
		RTBProto$BaseRTBOffer offer = bid.offer;

		if (source == null) {
			Log.e("m", "Missing target AdsProvider");
			return;
		} else if (offer == null) {
			Log.e("m", "Missing RTB offer");
			return;
		}

		Ad ad = bid.ad;
		if (finished) {
			Log.e("m", "Request " + pageState.getUuid() + " already finished");
			if (ad != null && ((BaseAd) ad).showAd2(BidResult.BIDDING_TIMEOUT, null))
				host.destroyAd(ad);
			return;
		}

		// Scans bands from the top. An offer above a band's highest eCPM times maxMargin goes
		// halfway between that band and the one above, e.g. 5<<32 with upperBound 6<<32 gives
		// 5<<32 + 2^31; one at least the band's lowest eCPM times minMargin joins the band;
		// otherwise the next band is tried, ending at the lowest.
		long priority = 0L;
		if (!placementsByPriority.isEmpty()) {
			for (Iterator iter = placementsByPriority.entrySet().iterator(); iter.hasNext(); ) {
				Map.Entry elem = (Map.Entry) iter.next();
				priority = (long) elem.getKey();
				if (priority == lowestPriority)
					break;
				List bucket = (List) elem.getValue();
				int hp = ((PlacementEntry) bucket.get(0)).placement.base.ecpm;
				int lp = ((PlacementEntry) bucket.get(bucket.size() - 1)).placement.base.ecpm;
				if (offer.price > hp * offer.maxMargin) {
					long upper = priority == (long) placementsByPriority.firstKey() ? upperBound : (long) placementsByPriority.lowerKey(priority);
					priority += ((upper - priority) / 2L);
				} else if (!(offer.price >= lp * offer.minMargin)) {
					continue;
				}
				break;
			}

			// At the lowest band the catch-all prices decide: above highest times maxMargin goes
			// halfway up, above lowest times minMargin stays in the lowest band, otherwise
			// lowerBound below it. Without a price, flag 8 lifts it halfway up, else lowerBound.
			// With no bands priority stays 0.
			if (priority == lowestPriority) {
				if (catchAllResponse != null) {
					if (offer.price > catchAllResponse.highestPrice * offer.maxMargin) {
						long upper = lowestPriority == (long) placementsByPriority.firstKey() ? upperBound : (long) placementsByPriority.lowerKey(lowestPriority);
						priority += ((upper - priority) / 2L);
					} else if (offer.price > catchAllResponse.lowestPrice * offer.minMargin) {
						priority += (lowestPriority - priority);
					} else {
						priority += (lowerBound - priority);
					}
				} else if ((offer.flags & 8) != 0) {
					long upper = lowestPriority == (long) placementsByPriority.firstKey() ? upperBound : (long) placementsByPriority.lowerKey(lowestPriority);
					priority += ((upper - priority) / 2L);
				} else {
					priority += (lowerBound - priority);
				}
			}
		}

		MideVexProto$AdsPlacement placement = offer.placement;
		// Writes back the band number, so a midway key of 5<<32 + 2^31 reports priority 5.
		placement.base.priority = (int) (priority >> 32);

		PlacementEntry entry = new PlacementEntry(this, placementList.size(), placement, source, priority);
		entry.state = PlacementState.PENDING;
		entry.prepare();
		List bucket = (List) placementsByPriority.get(priority);
		if (bucket == null) {
			bucket = new ArrayList();
			placementsByPriority.put(priority, bucket);
		}
		bucket.add(entry);
		placementList.add(entry);

		Collections.sort(bucket, new EcpmComparator(2));

		// Flag 1 skips every PENDING static entry of the same provider; flag 2 skips only those at
		// or below the new key.
		if (offer.flags != 0) {
			boolean above = (offer.flags & 1) != 0;
			boolean equal = (offer.flags & 2) != 0;
			for (Iterator iter = placementList.iterator(); iter.hasNext(); ) {
				PlacementEntry e = (PlacementEntry) iter.next();
				if (e.state != PlacementState.PENDING || e.placement.base.provider != source.code || e.dynamic)
					continue;
				final AdError2 error = AdError2.SKIPPED_BY_DYNAMIC_PLACEMENT;
				if (above)
					e.skip(error);
				else if (equal && e.priority <= priority)
					e.skip(error);
			}
		}

		// The offer's ad is compared with one fetchAd yields for the new entry; the higher eCPM
		// keeps the slot, an offer ad that loses goes to loserAds, and a local ad that loses is
		// told so and released.
		if (ad != null) {
			Ad localAd = fetchAd(entry);
			if (localAd != null) {
				BaseAd head = ((BaseAd) localAd);
				BaseAd tail = ((BaseAd) ad);
				if (head.getEcpm() > tail.getEcpm()) {
					loserAds.add(ad);
					ad = localAd;
				} else {
					head.showAd2(BidResult.LOSE_TO_HIGHER_BIDS, ad);
					head.release();
				}
			}
			// An ad below the current band is too late to win, so it is reported and destroyed
			// instead of held.
			if (priority >= currentPriority) {
				entry.holdAd(ad);
				if (shouldFinish()) {
					finished = true;
					finishPage();
				}
			} else {
				PageLoader.reportPlacementResult(entry.owner, entry);
				host.destroyAd(ad);
			}
		}
	}

	/**
	 * Sends at most one catch-all price request per loader; with no RTB adapter the queue is
	 * resolved at once with null.
	 */
	final void flushRtbOffers() {
		if (rtbStarted)
			return;

		rtbStarted = true;
		RtbProvider rtb = (RtbProvider) host.getAdapter(AdNetwork.RTB);
		if (rtb != null) {
			List bucket = (List) placementsByPriority.get(lowestPriority);
			String[] placementIds = new String[bucket.size()];
			for (int i = 0; i < bucket.size(); i++)
				placementIds[i] = ((PlacementEntry) bucket.get(i)).placement.base.placementId;
			String page = pageState.getPage().name;
			rtb.requestCatchAllPrice(handler, page, placementIds);
		} else {
			onCatchAllPrice(null);
		}
	}

	final void onCatchAllPrice(RTBProto$RTBCatchAllPriceResponse response) {
		if (!rtbResolved) {
			// Marked resolved before the replay so the replayed offers pass the queue check in
			// onRtbOffer instead of queueing again.
			rtbResolved = true;
			catchAllResponse = response;
			for (Iterator iter = pendingRtbOffers.iterator(); iter.hasNext(); )
				onRtbOffer((BidEntry) iter.next());
			pendingRtbOffers.clear();
		}
	}

	/**
	 * Scans bands from the top down to the current one. In the current band a LOADED or SELECTED
	 * static entry gives false; in each band the first dynamic entry that is LOADED or SELECTED
	 * gives false and one still PENDING or LOADING gives true. At MIN_VALUE every band is scanned.
	 */
	private boolean isHigherPriorityPending() {
		for (Iterator iter = placementsByPriority.entrySet().iterator(); iter.hasNext(); ) {
			Map.Entry elem = (Map.Entry) iter.next();
			long priority = (long) elem.getKey();
			if (priority < currentPriority)
				break;
			if (priority == currentPriority) {
				for (Iterator iter1 = ((List) elem.getValue()).iterator(); iter1.hasNext(); ) {
					PlacementEntry entry = (PlacementEntry) iter1.next();
					if (!entry.dynamic) {
						if (entry.state == PlacementState.LOADED || entry.state == PlacementState.SELECTED)
							return false;
					}
				}
			}
			for (Iterator iter1 = ((List) elem.getValue()).iterator(); iter1.hasNext(); ) {
				PlacementEntry entry = (PlacementEntry) iter1.next();
				if (entry.dynamic) {
					if (entry.state == PlacementState.LOADED || entry.state == PlacementState.SELECTED)
						return false;
					else if (entry.state == PlacementState.PENDING || entry.state == PlacementState.LOADING)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when no dynamic entry above blocks and no entry in the current band is PENDING or
	 * LOADING; a missing band after exhaustion counts as advanceable.
	 */
	private boolean canAdvance() {
		if (isHigherPriorityPending())
			return false;
		List bucket = (List) placementsByPriority.get(currentPriority);
		if (bucket == null)
			return true;
		for (Iterator iter = bucket.iterator(); iter.hasNext(); ) {
			PlacementEntry current = (PlacementEntry) iter.next();
			if (current.state == PlacementState.PENDING || current.state == PlacementState.LOADING)
				return false;
		}
		return true;
	}

	/**
	 * Before minWaitMS has elapsed, the highest LOADED eCPM must be at least that of every PENDING
	 * and LOADING entry in the band; loaded 80 with loading 50 finishes, loaded 50 with loading 80
	 * waits. Afterwards any LOADED entry suffices. A missing band means exhaustion and finishes.
	 */
	private boolean shouldFinish() {
		if (isHigherPriorityPending())
			return false;

		List bucket = (List) placementsByPriority.get(currentPriority);
		if (bucket == null || bucket.isEmpty())
			return true;
		int highestLoaded = -1, highestPending = -1, highestRequest = -1;
		for (Iterator iter = bucket.iterator(); iter.hasNext(); ) {
			PlacementEntry current = (PlacementEntry) iter.next();
			if (current.state == PlacementState.PENDING) {
				highestPending = Math.max(highestPending, current.placement.base.ecpm);
			} else if (current.state == PlacementState.LOADING) {
				highestRequest = Math.max(highestRequest, current.placement.base.ecpm);
			} else if (current.state == PlacementState.LOADED) {
				highestLoaded = Math.max(highestLoaded, current.placement.base.ecpm);
			}
		}
		if (SystemClock.elapsedRealtime() - startTime >= pageState.getPage().minWaitMS) {
			return highestLoaded >= 0;
		}
		if (highestLoaded < 0 || highestLoaded < highestPending || highestLoaded < highestRequest) {
			return false;
		}
		return true;
	}

	/**
	 * Reports the first SELECTED entry in sequence order, or a false waterfall_result with the
	 * optional message.
	 */
	private void reportPageResult(String message) {
		PlacementEntry selected = null;
		for (int i = 0; i < placementList.size(); i++) {
			PlacementEntry current = (PlacementEntry) placementList.get(i);
			if (current.state == PlacementState.SELECTED) {
				selected = current;
				break;
			}
		}
		EventBuilder report = buildEvent("event_ad_page_result", selected);
		report.putParam(placementList.size(), "placements");
		report.putParam(SystemClock.elapsedRealtime() - startTime, "load_time");
		if (selected == null) {
			report.putParam(Boolean.FALSE, "waterfall_result");
			if (message != null)
				report.putParam(message, "extra_info");
		}
		report.send();
	}

	/**
	 * Picks the winner as the first LOADED entry with an ad in band order and skips still PENDING
	 * ones, then reports, notifies the listener, and settles every other ad and bidder.
	 */
	private void finishPage() {
		for (Iterator iter = placementsByPriority.entrySet().iterator(); iter.hasNext(); ) {
			Map.Entry elem = (Map.Entry) iter.next();
			for (Iterator iter1 = ((List) elem.getValue()).iterator(); iter1.hasNext(); ) {
				PlacementEntry current = (PlacementEntry) iter1.next();
				if (selected == null && current.ad != null && current.state == PlacementState.LOADED) {
					selected = current;
					current.state = PlacementState.SELECTED;
				} else if (current.state == PlacementState.PENDING) {
					current.state = PlacementState.SKIPPED;
				}
			}
		}
		if (selected != null)
			((BaseAd) selected.ad).destroyAdapter();
		reportPageResult(null);
		host.notifyIdle();
		AdListener2 listener = pageState.getCallback();
		if (listener != null) {
			if (selected != null)
				listener.onResult(new AdHolder(pageState, handler, selected.ad));
			else
				listener.onClose();
		} else if (selected != null && selected.ad != null) {
			host.destroyAd(selected.ad);
		}
		for (Iterator iter = placementsByPriority.entrySet().iterator(); iter.hasNext(); ) {
			Map.Entry elem = (Map.Entry) iter.next();
			for (Iterator iter1 = ((List) elem.getValue()).iterator(); iter1.hasNext(); ) {
				PlacementEntry current = (PlacementEntry) iter1.next();
				if (current != selected && current.ad != null) {
					// Losing ads are destroyed only when showAd2 returns true and their fromCache
					// flag is false.
					if (((BaseAd) current.ad).showAd2(BidResult.LOSE_TO_HIGHER_BIDS, selected != null ? selected.ad : null)) {
						if (!current.fromCache) {
							host.destroyAd(current.ad);
						}
					}
				}
				// Every entry's bidder is removed and notified: the winner's through
				// notifyFailure, others with the winner's eCPM and source network, or 0 and null
				// when nothing was chosen.
				RtbBidder rtbBidder = pageState.removeBiddingSupport(current.index);
				if (rtbBidder != null) {
					if (current == selected) {
						rtbBidder.notifyFailure(host.getApplication());
					} else if (selected == null) {
						rtbBidder.notifySuccess(host.getApplication(), BidResult.LOSE_TO_HIGHER_BIDS, 0, null);
					} else {
						rtbBidder.notifySuccess(host.getApplication(), BidResult.LOSE_TO_HIGHER_BIDS, ((BaseAd) selected.ad).getEcpm(), selected.ad.getSourceNetwork());
					}
				}
			}
		}
		// Ads that lost before reaching an entry are settled the same way, then the set is
		// emptied.
		for (Iterator iter = loserAds.iterator(); iter.hasNext(); ) {
			Ad current = (Ad) iter.next();
			if (((BaseAd) current).showAd2(BidResult.LOSE_TO_HIGHER_BIDS, selected != null ? selected.ad : null))
				host.destroyAd(current);
		}
		loserAds.clear();
	}

}
