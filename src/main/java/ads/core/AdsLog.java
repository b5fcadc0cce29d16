/*
 * Static helpers for ad analytics. A single shared SimpleDateFormat turns millisecond timestamps
 * into local date-time strings with a numeric zone offset. fillEventParams copies an ad's
 * identity, page, placement, eCPM, load times and remaining lifetime into an EventBuilder.
 * newEvent and wrapAd are plain factories for EventBuilder and ReflectedFieldRef.
 */
package ads.core;

import android.os.SystemClock;

import com.applovin.mediation.ads.MaxInterstitialAd;

import ads.Ad;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class AdsLog {

	public static final int DEFAULT_CODE;
	private static final SimpleDateFormat DATE_FORMAT;


	/**
	 * <p> 将毫秒时间戳格式化成包含时区和日期、时间的日期字符串 </p>
	 *
	 * @param timestamp 毫秒时间戳
	 * @return 日期字符串
	 */
	public static String formatTime(long timestamp) {
		// SimpleDateFormat keeps mutable parsing and formatting state, so every use locks on the
		// same shared instance.
		synchronized (DATE_FORMAT) {
			return DATE_FORMAT.format(new Date(timestamp));
		}
	}

	/**
	 * <p> 向事件中填充广告重要参数 </p>
	 *
	 * @param ad     广告
	 * @param action 要填充的事件
	 */
	public static void fillEventParams(Ad ad, EventBuilder action) {
		// putParam takes the value first and the key second.
		action.putParam(((BaseAd) ad).requestId, "id");
		action.putParam(ad.getFormat(), "ad_type");
		action.putParam(ad.getSourceNetwork(), "ad_provider");
		action.putParam(ad.getNetwork(), "mediated_provider");
		BaseAd mAd = (BaseAd) ad;
		action.putParam(mAd.page.name, "page_name");
		action.putParam(mAd.getPlacementId(), "placement");
		action.putParam(mAd.getEcpm(), "ecpm");
		action.putParam(formatTime(ad.getTimestamp()), "load_start");
		action.putParam(formatTime(ad.getLoadedTime()), "load_end");
		// The remaining lifetime is measured on the elapsedRealtime clock, clamped at zero and
		// truncated to whole seconds: an expiry of 95,500 ms at a current time of 90,000 ms gives
		// 5,500 ms, which becomes 5.
		action.putParam((int) (Math.max(0L, ad.getExpiry() - SystemClock.elapsedRealtime()) / 1000L), "ttl_sec");
		// Format-specific parameters are added after the common ones, so a subclass that reuses a
		// key overwrites the value stored above.
		if (ad instanceof BaseAd) {
			((BaseAd) ad).addEventParams(action);
		}

	}

	public static String currentTime() {
		synchronized (DATE_FORMAT) {
			return DATE_FORMAT.format(new Date());
		}
	}

	public static EventBuilder newEvent(String eventName) {
		return new EventBuilder(eventName);
	}

	public static ReflectedFieldRef wrapAd(MaxInterstitialAd ad) {
		return new ReflectedFieldRef(ad);
	}


	static {
		DEFAULT_CODE = 0;
		// The Z pattern adds a numeric offset such as +0800, and Locale.US keeps the digits ASCII
		// whatever the device locale.
		DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);
		DATE_FORMAT.setTimeZone(TimeZone.getDefault());
	}

}
