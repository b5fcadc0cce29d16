/*
 * Runs a full-screen loading page whose intent extras describe notification or recall clicks.
 * onCreate starts a progress bar running from 0 to 80 over nine seconds and logs the entry events.
 * It also starts a deferred job that waits for a preference flag, then for ad consent, then loads
 * an ad for a recall scene, falling back to a reload scene. onWindowFocusChanged awaits that
 * shared job and either shows the returned activity ad or routes to the page chosen by the
 * notification type and finishes. The preference listener registered while waiting is kept in a
 * field so onDestroy can remove it.
 */
package free.proxy.browser.privatbrowser.sites.unblock.simplify

import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.google.android.ump.FormError
import app.binding.ProgressItemBinding
import app.consent.ConsentCallback
import app.consent.ConsentManager
import app.recall2.ActionConfig
import app.recall2.RecallUtils
import app.maps.requestNotificationPermission
import app.notification.NotificationType
import app.prefs.PrefsProvider
import app.utils.ViewUtils
import app.anim.AnimatorUtils
import app.core.AppUtils
import app.recall.RecallLocator
import app.telemetry.device.DeviceUtils
import app.recall.notify.RecallNotifier
import app.recall2.RecallNotifier2
import app.ads2.AdResult
import ads.ActivityAd
import ads.core.BaseAd
import ads2.AdManager
import ads2.PageAdUtils
import free.proxy.browser.privatbrowser.sites.unblock.history.HistoryActivity
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.proxy.activity.ProxyServicesActivity
import free.proxy.browser.privatbrowser.sites.unblock.web.CommonWebActivity
import java.util.HashMap

class BrowserCommSimplifyFunActivity : AppCompatActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ProgressItemBinding.inflate(layoutInflater) }
    /**
     * One set is shared: onCreate plays the 0 to 80 run in it, runEndTimingAnimation cancels it
     * before the final stretch, and onDestroy cancels it.
     */
    private val animatorSet by lazy { AnimatorSet() }
    /**
     * Starts at 80, where the initial run stops, and finishes the bar at 100.
     */
    private val endTimingAnim by lazy {
        ValueAnimator.ofInt(80, 100)
    }
    /**
     * Holds the listener registered in awaitPrecisePolicy so onDestroy can unregister it;
     * SharedPreferences keeps listeners only weakly, so this field also keeps it alive.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private var loadingDone = false
    /**
     * The coroutine started by the latest focus gain; losing focus cancels it, so at most one
     * waits on coroutineJob at a time.
     */
    private var windowFocusJob: Job? = null
    /**
     * Set to null once awaited, so a later focus gain gets a null result and routes straight on
     * instead of taking an ad again.
     */
    private var coroutineJob: Deferred<AdResult?>? = null
    /**
     * Assigned in onCreate before the async block starts, because awaitConsent reads it.
     */
    private lateinit var consentManager: ConsentManager

    /**
     * Left empty, so Back does nothing while this page is loading.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this)
        DeviceUtils.setFullScreen(this, true)
        setContentView(binding.contentLayout)

        binding.titleText.setOnClickListener {
            PrefsProvider.trackEvent("splash_privacy_policy")
            // The tapped text becomes the page title, and the string resource supplies the URL.
            openWebPage(2131952235, binding.titleText.text.toString())
        }
        binding.subtitleText.setOnClickListener {
            PrefsProvider.trackEvent("splash_terms_of_service")
            openWebPage(2131952330, binding.subtitleText.text.toString())
        }
        // OR-ing the flag adds underlining without clearing paint flags already set on the views.
        binding.titleText.paintFlags = binding.titleText.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
        binding.subtitleText.paintFlags = binding.subtitleText.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG

        // Nine seconds covers only the climb to 80; the rest is left to endTimingAnim.
        val minimumAnimationDuration = 9000L
        System.currentTimeMillis()
        // Cancels any earlier run of the shared set before the new animator is added to it.
        AnimatorUtils.cancelAnimator(animatorSet)
        val initialAnimator = ValueAnimator.ofInt(0, 80).apply {
            duration = minimumAnimationDuration
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                binding.progressBar.setProgress(progress)
            }
            addListener(ProgressAnimatorListener(this@BrowserCommSimplifyFunActivity))
        }

        // The set holds a single animator here, so playing it sequentially just runs the 0 to 80
        // climb.
        animatorSet.playSequentially(initialAnimator)
        animatorSet.start()

        consentManager = ConsentManager.getInstance(this)
        // Launched in lifecycleScope, so it starts at once and is cancelled when the activity is
        // destroyed. The three steps run strictly in order. The Boolean results of the first two
        // are not checked, so ad loading goes ahead whether they succeed or not.
        coroutineJob = lifecycleScope.async {

            // 1. Precise policy (10s timeout)
            awaitPrecisePolicy()

            // 2. User consent, before ad loading
            awaitConsent()

            // 3. Ad loading: recall scene, then reload scene as fallback
            AdManager.getInstance().preloadSplash()

            // Uses the page type when it is non-empty. Otherwise it uses a prefix plus the page
            // id. With an empty type and isFromRecall true, the scene is "recall_" followed by the
            // id. The recall check wins when both recall and recom are true.
            val recallScene =
                ViewUtils.getPageType(this@BrowserCommSimplifyFunActivity).ifEmpty {
                    val prefix =
                        if (ViewUtils.isFromRecall(this@BrowserCommSimplifyFunActivity)) "recall_"
                        else if (ViewUtils.isFromRecom(this@BrowserCommSimplifyFunActivity)) "recom_"
                        else "main_"
                    prefix + ViewUtils.getPageId(this@BrowserCommSimplifyFunActivity)
                }

            // Uses the same choice of type or id, but always with the "reload_" prefix. For a
            // non-empty page type "abc", the two scenes are "abc" and "reload_abc".
            val reloadScene =
                "reload_" + (if (ViewUtils.getPageType(this@BrowserCommSimplifyFunActivity)
                        .isEmpty()
                ) ViewUtils.getPageId(this@BrowserCommSimplifyFunActivity) else ViewUtils.getPageType(
                    this@BrowserCommSimplifyFunActivity
                ))

            // The reload scene is requested only after the recall scene yields null, so the two
            // loads never overlap.
            val recallAd = loadAdForPlacement(recallScene)
            if (recallAd != null) return@async recallAd
            loadAdForPlacement(reloadScene)
        }
        // Asks for notification permission only when three things hold. The remote "splash"
        // section allows it, which is the default when the key is absent. The device runs API 33
        // or later, where that permission is requested at run time. Notifications are currently
        // disabled.
        if (PrefsProvider.getBackend(
                BrowserApp.instance
            ).getSection(
                "splash"
            ).getBoolean(
                "key_request_notification",
                true
            ) && Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from(
                BrowserApp.instance
            ).areNotificationsEnabled()
        ) {
            requestNotificationPermission(this)
        }

        // Tests only bit 8 of key_flag; other bits set alongside it do not matter.
        if (intent != null && (intent.getIntExtra("key_flag", -1) and 8) == 8) {
            val notifyId = intent.getIntExtra("key_notify_id", -1)
            // -1 is the default for a missing id, so no cancel is attempted then.
            if (notifyId != -1) {
                // Any failure to cancel is swallowed, so the recall bookkeeping below still runs.
                try {
                    val notificationManagerCompat = NotificationManagerCompat.from(this)
                    notificationManagerCompat.cancel(notifyId)
                } catch (e: Exception) {
                }
            }
            RecallLocator.notifier()
            RecallNotifier2.onNotificationDismissed(intent)
            (RecallNotifier.getLogger().value as RecallNotifier).cancelRecall(intent)
        }
        val loadingFunction = ViewUtils.getNotificationType(this)
        val hashMap = HashMap<String, Any>()
        when (loadingFunction) {
            NotificationType.HOME -> {
                Unit
            }

            NotificationType.INCOGNITO -> {
                Unit
            }

            NotificationType.PROXY -> {
                Unit
            }

            NotificationType.CLEAN_HISTORY -> {
                Unit
            }

            else -> {
                Unit
            }
        }.also { hashMap["source"] = it }
        // This event always reports from_recall true and from_recom false, while
        // event_processing_page_show below reads both from ViewUtils.
        hashMap["from_recall"] = true
        hashMap["from_recom"] = false
        PrefsProvider.trackEventWithParams("event_recall_loading_page_show", hashMap)

        if (intent.hasExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE")) {
            // A null string is skipped, so the click event is logged only with a real function
            // value.
            intent.getStringExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE")?.let {
                PrefsProvider.trackEventWithParam("event_notification_bar_click", "function", it)
            }
        }

        // 通知弹窗点击归因
        if (intent.getBooleanExtra("key_track_click_in_task_activity", false)) {
            // A separate map from the one above, built only for the click attribution event.
            val hashMap: HashMap<String, Any> = HashMap()
            hashMap["click_type"] = "clean"
            // bk_en is logged as the negation of isRecallEnabled.
            hashMap["bk_en"] = !RecallUtils.isRecallEnabled()
            val fsistring =
                RecallUtils.collectDeviceState(BrowserApp.instance)
            // fsi_env is added only when device state could be collected.
            fsistring?.let {
                hashMap["fsi_env"] = it
            }

            val nCkUsedBundle = intent.getBundleExtra("n_ck_used")
            nCkUsedBundle?.let { bundle ->
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value != null) {
                        hashMap[key] = value
                    }
                }
            }
            PrefsProvider.trackEventWithParams("event_recall_notification_dialog_click", hashMap)
            // The same dismissal steps as the key_flag branch, so both run when an intent meets
            // both conditions.
            RecallLocator.notifier()
            RecallNotifier2.onNotificationDismissed(intent)
            (RecallNotifier.getLogger().value as RecallNotifier).cancelRecall(intent)
        }

        val processingFunction = ViewUtils.getNotificationType(this)
        val processingParams = HashMap<String, Any>()
        when (processingFunction) {
            NotificationType.HOME -> {
                Unit
            }

            NotificationType.INCOGNITO -> {
                Unit
            }

            NotificationType.PROXY -> {
                Unit
            }

            NotificationType.CLEAN_HISTORY -> {
                Unit
            }

            else -> {
                Unit
            }
        }.also { processingParams["source"] = it }
        processingParams["from_recall"] = ViewUtils.isFromRecall(this)
        // from_finish is filled from isFromRecom.
        processingParams["from_finish"] = ViewUtils.isFromRecom(this)
        processingParams["is_ad_cache"] = false
        PrefsProvider.trackEventWithParams("event_processing_page_show", processingParams)
    }

    override fun onDestroy() {
        // awaitPrecisePolicy leaves its listener registered after it returns, so removal happens
        // here.
        preferenceListener?.let { ls ->
            PrefsProvider.getBackend(this).getPrefs().unregisterOnSharedPreferenceChangeListener(ls)
            preferenceListener = null
        }
        // Cancelling both animators stops further progress updates once the activity is going
        // away.
        AnimatorUtils.cancelAnimator(animatorSet)
        AnimatorUtils.cancelAnimator(endTimingAnim)
        super.onDestroy()
    }

    private fun openWebPage(resId: Int, title: String) {
        val url = getString(resId)
        val intent = Intent(this, CommonWebActivity::class.java).apply {
            putExtra("extra_url", url)
            putExtra("extra_title", title)
            // NEW_TASK with CLEAR_TOP reuses an existing CommonWebActivity in the task by clearing
            // what sits above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
    }

    /**
     * Returns true at once when the flag is already set; otherwise it waits up to ten seconds for
     * the flag to turn true.
     */
    private suspend fun awaitPrecisePolicy(): Boolean {
        val prefs = PrefsProvider.getBackend(this).getPrefs()
        if (prefs.getBoolean("precise_policy", false)) {
            return true
        }
        // Timing out throws TimeoutCancellationException, which this catch turns into false. Any
        // other exception also yields false, and the caller goes on either way; a cancellation of
        // the activity's own scope is passed on.
        return try {
            withTimeout(10000L) {
                // Waits until the precise policy flag gets set
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                        if (key == "precise_policy" && sharedPreferences.getBoolean(key, false) && continuation.isActive) {
                            continuation.resume(true)
                        }
                    }
                    // Stored before registration so onDestroy can remove the listener even if the
                    // wait never finishes.
                    preferenceListener = listener
                    prefs.registerOnSharedPreferenceChangeListener(listener)
                }
            }
        } catch (e: TimeoutCancellationException) {
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Skips the form when ads can already be requested. Otherwise it suspends with no timeout
     * until the consent callback fires. The error and message are ignored, and the result is
     * canRequestAds read again afterwards.
     */
    private suspend fun awaitConsent(): Boolean {
        if (consentManager.canRequestAds()) {
            return true
        }
        return suspendCancellableCoroutine { continuation ->
            consentManager.requestConsent(this, object : ConsentCallback {
                override fun onResult(error: FormError?, message: String?) {
                    continuation.resume(consentManager.canRequestAds())
                }
            })
        }
    }

    /**
     * Returns null when PageAdUtils rules the placement out or when no loader exists for it.
     * Otherwise it suspends until the AdLoadListener given this continuation resumes it. Because
     * suspendCoroutine is not cancellable, that wait ends only through the listener.
     */
    private suspend fun loadAdForPlacement(placement: String): AdResult? {
        if (!PageAdUtils.shouldShowAd(this, placement)) {
            return null
        }
        return suspendCoroutine<AdResult?> { continuation ->
            AdManager.getInstance().getLoader(placement)
                ?.request(AdLoadListener(placement, continuation))
                ?: continuation.resume(null)
        }
    }

    /**
     * Starts the page for the current notification type, then finishes this activity in every
     * branch.
     */
    private fun routeToTargetPage() {
        val functionType = ViewUtils.getNotificationType(this)
        when (functionType) {
            NotificationType.PROXY -> {
                val proxyIntent = Intent(this, ProxyServicesActivity::class.java)
                proxyIntent.putExtra("recall", true)
                startActivity(proxyIntent)
            }

            NotificationType.CLEAN_HISTORY -> {
                startActivity(HistoryActivity.newIntent(this, true, true))
            }

            NotificationType.INCOGNITO -> {
                val incognitoIntent = IncognitoBrowserActivity.newIntent(this, null)
                incognitoIntent.putExtra("key_is_from_recall", true)
                startActivity(incognitoIntent)
            }

            NotificationType.HOME -> {
                val homeIntent = DefaultBrowserActivity.newIntent(this, null)
                homeIntent.putExtra("key_is_from_recall", true)
                startActivity(homeIntent)
            }

            else -> {
                // Finds the action config registered for this function type
                val config = ActionConfig.getConfigs().values.firstOrNull { it.functionType == functionType }
                var targetIntent: Intent? = null
                if (config != null) {
                    targetIntent = Intent(this, config.targetActivity.activityClass)
                    // NEW_TASK with CLEAR_TASK clears the existing task, so the target becomes its
                    // root.
                    targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    targetIntent.putExtra("key_is_from_recall", true)
                    // The trigger extra from the incoming intent is forwarded only when present.
                    val triggerExtra = intent.getParcelableExtra<Parcelable>("key_trigger_extra")
                    if (triggerExtra != null) {
                        targetIntent.putExtra("key_trigger_extra", triggerExtra)
                    }
                }
                if (targetIntent != null) {
                    startActivity(targetIntent)
                }
            }
        }
        finish()
    }

    /**
     * A zero duration skips the animation and calls onEnd at once. Otherwise it cancels the
     * initial run, animates the bar from 80 to 100 over the given duration, and calls onEnd when
     * that ends.
     */
    private fun runEndTimingAnimation(duration: Long, onEnd: () -> Unit) {
        if (duration == 0L) {
            onEnd()
            return
        }

        AnimatorUtils.cancelAnimator(animatorSet)
        // Setting the duration before cancelling is harmless, because cancel does not reset it and
        // start uses the new value.
        endTimingAnim.setDuration(duration)
        AnimatorUtils.cancelAnimator(endTimingAnim)
        endTimingAnim.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
                val progress = animation.animatedValue as Int
                binding.progressBar.setProgress(progress)
            }
        })
        endTimingAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onEnd()
            }
        })
        endTimingAnim.start()
    }

    /**
     * Gaining focus waits for the policy, consent and ad load begun in onCreate. A loaded ad is
     * shown over this screen and the focus that comes back when it closes routes on; with no ad,
     * routing follows at once and finishes this activity. Losing focus cancels the waiting job; the
     * load goes on and the next focus waits for it again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            windowFocusJob = lifecycleScope.launch {
                // Suspends until the policy, consent and ad chain completes; a null coroutineJob
                // gives a null result.
                val adResult = coroutineJob?.await()
                coroutineJob = null
                // Any ad that is not an ActivityAd counts as no ad and leads to routing.
                val ad = adResult?.ads?.takeAd() as? ActivityAd
                if (ad == null) {
                    routeToTargetPage()
                    return@launch
                }
                (ad as BaseAd).putExtra(adResult.adSceneName, "page_name")
                ad.bindActivity(this@BrowserCommSimplifyFunActivity)
            }
        } else {
            windowFocusJob?.cancel()
            windowFocusJob = null
        }
    }

}
