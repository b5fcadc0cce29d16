package free.proxy.browser.privatbrowser.sites.unblock.splash

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads2.AdResult
import app.binding.ProgressItemBinding
import app.consent.ConsentCallback
import app.consent.ConsentManager
import app.core.AppUtils
import app.intent.BrowserIntentFactory
import app.prefs.PrefsProvider
import ads2.AdManager
import ads2.PageAdUtils
import com.google.android.ump.FormError
import free.proxy.browser.privatbrowser.sites.unblock.simplify.AdLoadListener
import free.proxy.browser.privatbrowser.sites.unblock.web.CommonWebActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The launcher screen. It waits for the remote policy flag "precise_policy" (at most 10 s), asks
 * for consent, loads the splash ad ("splash_standalone", else "reload_splash_standalone"; the
 * flow waits for it at most 30 s), shows it, and then opens the browser (DefaultBrowserActivity).
 * The flow (SplashFlowCoroutine) runs each time the window gains focus: first to show the ad,
 * then, back from the ad, to go on to the browser.
 */
class SplashActivity : AppCompatActivity() {
    private val binding by lazy { ProgressItemBinding.inflate(layoutInflater) }
    private val animatorSet by lazy { AnimatorSet() }
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var consentManager: ConsentManager
    private var focusGained = false
    private var proceeded = false

    /** The "precise_policy" listener while checkPrecisePolicy waits. */
    var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /** Progress of the loading bar (SplashAnimatorListener). */
    @set:JvmName("setSplashProgress")
    var progress: Int = 0

    /** The splash ad load: policy wait, consent, then the ad. */
    var configDeferred: Deferred<AdResult?>? = null

    var startTime: Long = 0L

    /** Back is ignored while the splash is shown. */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this)
        setContentView(binding.contentLayout)
        binding.titleText.setOnClickListener {
            PrefsProvider.trackEvent("splash_privacy_policy")
            openWebPage(2131952235, binding.titleText.text.toString())
        }
        binding.subtitleText.setOnClickListener {
            PrefsProvider.trackEvent("splash_terms_of_service")
            openWebPage(2131952330, binding.subtitleText.text.toString())
        }
        startTime = System.currentTimeMillis()
        val animator = ValueAnimator.ofInt(0, 80).apply {
            duration = 9000L
            addUpdateListener { binding.progressBar.setProgress(it.animatedValue as Int) }
            addListener(SplashAnimatorListener(this@SplashActivity))
        }
        animatorSet.playSequentially(animator)
        animatorSet.start()
        consentManager = ConsentManager.getInstance(this)
        configDeferred = lifecycleScope.async { loadSplash() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !proceeded) {
            lifecycleScope.launch { runSplashFlow() }
        }
    }

    override fun onDestroy() {
        preferenceListener?.let {
            PrefsProvider.getInstance(this).getPrefs().unregisterOnSharedPreferenceChangeListener(it)
            preferenceListener = null
        }
        animatorSet.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** True once the splash ad has been handed the screen. */
    fun isFocusGained(): Boolean = focusGained

    fun setFocusGained() {
        focusGained = true
    }

    /** Runs the block on the main thread after the current frame. */
    fun deferredCallback(block: () -> Unit) {
        mainHandler.post(block)
    }

    /** Runs the block on the main thread after a short pause (older releases, after an ad). */
    fun mainDelay(block: () -> Unit) {
        mainHandler.postDelayed(block, 300L)
    }

    /** Opens the browser once and closes the splash. */
    fun proceedToNextScreen() {
        if (proceeded || isFinishing) {
            return
        }
        proceeded = true
        BrowserIntentFactory(1).openUrl(this, null)
        finish()
    }

    /** Waits at most 10 s for the remote policy flag; goes on either way. */
    suspend fun checkPrecisePolicy() {
        val prefs = PrefsProvider.getInstance(this).getPrefs()
        if (!prefs.getBoolean("precise_policy", false)) {
            withTimeoutOrNull(10_000L) { waitPrecisePolicy(prefs) }
        }
        preferenceListener?.let {
            prefs.unregisterOnSharedPreferenceChangeListener(it)
            preferenceListener = null
        }
    }

    /** Gathers consent when ads can't be requested yet; the form's error is ignored. */
    suspend fun requestConsent(): Boolean {
        if (consentManager.canRequestAds()) {
            return true
        }
        return suspendCancellableCoroutine { continuation ->
            consentManager.requestConsent(this, object : ConsentCallback {
                override fun onResult(error: FormError?, status: String?) {
                    if (continuation.isActive) continuation.resume(consentManager.canRequestAds())
                }
            })
        }
    }

    /** Null without loading when the placement may not show an ad, or when its load fails. */
    suspend fun loadAdWithPlacement(placement: String): AdResult? {
        if (!PageAdUtils.shouldShowAd(this, placement)) {
            return null
        }
        return suspendCoroutine { continuation ->
            AdManager.getInstance().getLoader(placement)
                ?.request(AdLoadListener(placement, continuation))
                ?: continuation.resume(null)
        }
    }

    private fun openWebPage(resId: Int, title: String) {
        val intent = Intent(this, CommonWebActivity::class.java).apply {
            putExtra("extra_url", getString(resId))
            putExtra("extra_title", title)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
    }
}
