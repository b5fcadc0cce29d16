/*
 * Hosts the browser's home and search screen as one vertical view: the constructor inflates the
 * binding, wires the shortcut grid, search box, suggestions and click handlers, and loads ads or
 * the incognito notice depending on mode. Display then moves between two states.
 * setHomeShown(true) shows the home content, while hideHomeContent and the false branch show the
 * web bar. Two mirror-image animations, animateToSearch and runOpenSearchAnimation, slide the
 * address frame between the two positions and tween paddings through shared IntRef holders. Proxy
 * state is redrawn from ProxyManager on visibility changes and on two preference keys.
 */
package app.browser.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import free.proxy.browser.privatbrowser.sites.unblock.R
import androidx.recyclerview.widget.GridLayoutManager

import app.share.ItemClickAction
import app.binding.IncognitoHomeBinding
import app.core.AppUtils
import app.core.ProxyManager
import app.telemetry.device.DeviceUtils
import app.di.DependencyInjector
import app.draggable.DragController
import app.image.ImageLoader
import app.intent.BrowserIntentFactory
import app.prefs.PrefsProvider
import ads2.AdManager
import app.proxy.ProxyConfig2
import app.proxy.ProxyMode
import app.search.SearchEditorListener
import app.search.SearchTextWatcher
import app.shortcut.ShortcutStore
import app.suggestion.SuggestionAdapter
import app.util.ViewUtils
import ads2.PageAdUtils
import coil.Coil
import coil.request.ImageRequest
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Deprecated setBackgroundDrawable and setColorFilter calls are kept, hence the suppression;
 * incognito picks the layout branch, text styling and which content block is toggled on show and
 * hide.
 */
@Suppress("DEPRECATION")
class HomeView(context: Context, private val incognito: Boolean) :
    LinearLayout(context, null, 0) {

    /**
     * Used to hide the soft keyboard after a URL is submitted from the edit actions.
     */
    @Inject
    lateinit var inputMethodManager: InputMethodManager

    @Inject
    lateinit var shortcutStore: ShortcutStore

    /**
     * Loads the favicon into faviconView when the address field gains focus.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Supplies the proxy mode and config drawn by updateProxyStatus, and the preferences whose
     * changes trigger a redraw.
     */
    @Inject
    lateinit var proxyUtils: ProxyManager

    @Inject
    lateinit var proxyRepo: app.ads.AdCache

    /**
     * Assigned first in init, before any other member reads it; every view access in this class
     * goes through it.
     */
    lateinit var binding: IncognitoHomeBinding
    private var shareCallback: (() -> Unit)? = null
    /**
     * Called with true when the home content is shown and false when it is hidden.
     */
    private var urlCallback: ((Boolean) -> Unit)? = null
    /**
     * When set, takes precedence over webController in submitQuery, so queries go to the callback
     * instead of the tab.
     */
    private var searchCallback: ((String) -> Unit)? = null
    /**
     * Fallback query target in submitQuery, and the source of load progress that decides the
     * refresh button in incognito mode.
     */
    private var webController: WebTab? = null

    /**
     * These four are looked up by id in init and stay null if the layout lacks them, so every use
     * is null-safe.
     */
    private var webAddressLayout: LinearLayout? = null
    private var faviconView: ImageView? = null
    private var clearButton: ImageView? = null
    private var closeButton: ImageView? = null

    /**
     * Stays all zero until captureAnimPadding fills it; setHomeShown treats a zero left value as
     * not yet captured and skips restoring paddings.
     */
    private var animPadding = Rect()
    /**
     * Filled by captureSearchPadding and restored onto sectionLeft together with animPadding.
     */
    private val searchPadding = Rect()
    /**
     * Length in milliseconds of each slide and padding tween; the divider fades use half of it,
     * 150 ms each.
     */
    private var animDuration = 300L
    /**
     * Placeholder until init replaces it with the entry animation that startHomeAnimation runs and
     * cancelAnimation ends.
     */
    private var currentAnimator = AnimatorSet()
    /**
     * Built on first read of value, which happens when init attaches it to the shortcut grid;
     * shortcutAdapterOf returns the same instance.
     */
    private val shortcutAdapter: Lazy<ShortcutAdapter> = lazy { HomeSupplier(this, 0).invoke() as ShortcutAdapter }

    init {
        // Injection must come before anything below touches the lateinit fields, or reading them
        // throws.
        DependencyInjector.from(context).inject(this)
        val layoutInflater = LayoutInflater.from(context)

        binding = IncognitoHomeBinding.inflate(layoutInflater, this)

        // 1 is LinearLayout.VERTICAL; the grid manager below also scrolls vertically, four columns
        // wide.
        orientation = 1
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.orientation = 1
        binding.rcvShortcut.layoutManager = layoutManager
        binding.rcvShortcut.adapter = shortcutAdapter.value

        val shareClick = ItemClickAction(1, context, this)
        binding.shareButtonView.setOnClickListener(shareClick)

        // Incognito moves the search block up to 30% of the vertical space, darkens proxy text,
        // and swaps the shortcut grid for the incognito description.
        if (incognito) {
            val clayParams = binding.llMainSearch.layoutParams as ConstraintLayout.LayoutParams
            clayParams.verticalBias = 0.3f
            binding.llMainSearch.layoutParams = clayParams
            binding.tvProxy.setTextColor(Color.parseColor("#FF131313"))
            binding.statusText.setTextColor(Color.parseColor("#CD000000"))
            ViewUtils.show(binding.tvSubMainTitle)
            ViewUtils.show(binding.llIncognitoDes)
            ViewUtils.gone(binding.rcvShortcut)

            // Five strings are joined; the second and fourth get a 14 dip size span. For example,
            // if the builder holds 20 chars after appending a 6-char tx1, the span covers 14..20.
            val dateSpan = SpannableStringBuilder()
            dateSpan.append(getContext().getString(2131951982))
            val tx1 = getContext().getString(2131951983)
            dateSpan.append(tx1)
            dateSpan.setSpan(
                AbsoluteSizeSpan(14, true),
                dateSpan.length - tx1.length,
                dateSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dateSpan.append(getContext().getString(2131951984))
            val tx2 = getContext().getString(2131951985)
            dateSpan.append(tx2)
            dateSpan.setSpan(
                AbsoluteSizeSpan(14, true),
                dateSpan.length - tx2.length,
                dateSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dateSpan.append(getContext().getString(2131951986))
            binding.labelText.text = dateSpan
            // Allows the joined text up to four lines.
            binding.labelText.setMaxLines(4)
            binding.searchAlt.setOnClickListener(HomeClickListener(this, 0))
        } else {
            // Ads load unless the host is a BrowserActivity reporting ad-free; a context that is
            // not a BrowserActivity still loads them.
            val app = (getContext() as? BrowserActivity)
            if (app == null || !app.isAdFree()) {
                if (binding.adNativeLayout != null) {
                    // The native slot is shown only when the "main_home_page_native" placement is
                    // enabled; the request itself needs an Activity context, otherwise the slot
                    // stays visible but empty.
                    if (PageAdUtils.isEnabled(null, "main_home_page_native")) {
                        ViewUtils.show(binding.adNativeLayout)
                        val nativeListener = ViewLoadAction(
                            binding.adNativeLayout,
                            0,
                            this
                        )
                        if (getContext() is Activity) {
                            AdManager.getInstance().loadNative(
                                getContext() as Activity,
                                "main_home_page_native",
                                nativeListener
                            )
                        }
                    } else {
                        binding.adNativeLayout.visibility = GONE
                    }
                }
                if (binding.adBannerLayout != null) {
                    // The banner follows the same pattern under the "website_banner" placement,
                    // but loading requires an AppCompatActivity.
                    if (PageAdUtils.isEnabled(null, "website_banner")) {
                        ViewUtils.show(binding.adBannerLayout)
                        val bannerListener = WebsiteLoadAction(
                            binding.adBannerLayout,
                            this
                        )
                        val bannerAction = ViewActionFunction(
                            binding.adBannerLayout,
                            0
                        )
                        if (getContext() is AppCompatActivity) {
                            PageAdUtils.loadBanner(
                                getContext() as AppCompatActivity,
                                binding.adBannerLayout,
                                bannerListener,
                                { bannerAction() }
                            )
                        }
                    } else {
                        binding.adBannerLayout.visibility = GONE
                    }
                }
            }
        }

        webAddressLayout = binding.root.findViewById(2131362322)
        faviconView = binding.root.findViewById(2131362785)
        clearButton = binding.root.findViewById(2131362270)
        closeButton = binding.root.findViewById(2131362249)
        binding.root.findViewById<ImageView>(2131362251)
            ?.setOnClickListener(HomeClickListener(this, 1))

        // Title and URL text views get their own click handlers; like the lookups above, a missing
        // view is skipped silently.
        binding.root.findViewById<TextView>(R.id.title)
            ?.setOnClickListener(HomeClickListener(this, 2))
        binding.root
            .findViewById<TextView>(free.proxy.browser.privatbrowser.sites.unblock.R.id.url)
            ?.setOnClickListener(HomeClickListener(this, 3))

        // Suggestions are filtered by mode through the incognito flag and feed back through a
        // HomeCallback.
        val suggestionAdapter = SuggestionAdapter(context, incognito)
        suggestionAdapter.setListener(HomeCallback(this, 1))
        binding.search.setAdapter(suggestionAdapter)

        // The watcher receives both the search field and its clear button, so typing can drive the
        // button's visibility.
        binding.search.addTextChangedListener(
            SearchTextWatcher(
                binding.search,
                binding.searchClear
            )
        )
        binding.searchClear.setOnClickListener(HomeClickListener(this, 4))
        binding.vSpace.setOnClickListener(HomeClickListener(this, 5))

        val searchAction = HomeSupplier(this, 1)
        // One listener object handles both IME actions and key presses on the search field.
        val editorListener =
            SearchEditorListener(searchAction, inputMethodManager)
        binding.search.setOnEditorActionListener(editorListener)
        binding.search.setOnKeyListener(editorListener)

        binding.panelTwo?.setOnClickListener(HomeClickListener(this, 6))
        binding.iconShare?.setOnClickListener(ConstantClickListener(0))

        // post queues these tasks on the UI thread, so they run only after this constructor
        // returns.
        binding.flAnim.post(DeferredTask(this, 0))
        binding.sectionLeft.post(DeferredTask(this, 1))
        updateProxyStatus()

        // Entry animation: the view starts one screen height below and at half size, then slides
        // to 0 and scales to 1 over 300 ms. On a 2400 px tall display it begins 2400 px down.
        val heightOffset =
            ObjectAnimator.ofFloat(
                this,
                "translationY",
                context.resources.displayMetrics.heightPixels.toFloat(),
                0f
            )
        val scaleAnim = ObjectAnimator.ofFloat(this, "scaleX", 0.5f, 1.0f)
        val scaleAnim2 = ObjectAnimator.ofFloat(this, "scaleY", 0.5f, 1.0f)
        currentAnimator = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = animDuration
            play(heightOffset).with(scaleAnim).with(scaleAnim2)
        }

        // Runs the fetch off the main thread on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch { HotSitesFetcher(this@HomeView).fetch() }

        DragController(binding.ivCleanHistory).apply { lockAxis(); enableAnimation(); setupDraggable() }

        // 1 and 2 are Configuration portrait and landscape; any other value leaves the layout's
        // default widths.
        when (context.resources.configuration.orientation) {
            1 -> {
                applyPortraitLayout()
            }

            2 -> {
                applyTabletLayout()
            }
        }
    }

    /**
     * Declared after init, so it is still null while the constructor runs; it is first used in
     * onAttachedToWindow, after construction. It is also kept in a field because SharedPreferences
     * holds its listeners only weakly.
     */
    private val prefsListener = PreferenceChangeListener(this)

    /**
     * Portrait widens the four content blocks to full width and raises the clean-history button 55
     * dp from the bottom. The native ad comes back only when its tag is non-null.
     */
    private fun applyPortraitLayout() {
        val scrollParams = binding.llIncognitoDes.layoutParams as ConstraintLayout.LayoutParams
        scrollParams.matchConstraintPercentWidth = 1.0f
        binding.llIncognitoDes.layoutParams = scrollParams
        val listParams = binding.rcvShortcut.layoutParams as ConstraintLayout.LayoutParams
        listParams.matchConstraintPercentWidth = 1.0f
        binding.rcvShortcut.layoutParams = listParams
        val proxyParams = binding.llMainProxy.layoutParams as ConstraintLayout.LayoutParams
        proxyParams.matchConstraintPercentWidth = 1.0f
        binding.llMainProxy.layoutParams = proxyParams
        val searchParams = binding.llMainSearch.layoutParams as ConstraintLayout.LayoutParams
        searchParams.matchConstraintPercentWidth = 1.0f
        binding.llMainSearch.layoutParams = searchParams
        val cleanParams: ViewGroup.MarginLayoutParams =
            binding.ivCleanHistory.layoutParams as ConstraintLayout.LayoutParams
        cleanParams.bottomMargin = DeviceUtils.dpToPx(55, getContext())
        binding.ivCleanHistory.layoutParams = cleanParams
        if (!incognito && binding.adNativeLayout.tag != null) {
            ViewUtils.show(binding.adNativeLayout)
        }
    }

    /**
     * Redraws every proxy indicator. MANUAL mode shows the connected block with the config's flag,
     * name and status colors; any other mode restores the unconnected look and clears the panel
     * backgrounds.
     */
    private fun updateProxyStatus() {
        val ctx = binding.root.context
        if (proxyUtils.buildProxyInfo().first == ProxyMode.MANUAL) {
            val config = proxyUtils.buildProxyConfig()
            binding.tvProxy.visibility = GONE
            binding.tvConnect.visibility = GONE
            ViewUtils.show(binding.llProxyStatus)
            ViewUtils.show(binding.tvDisconnect)
            binding.ivProxy.let {
                // Coil loads the flag asynchronously, and the same resource serves as placeholder
                // and error image, so a failed load still shows an icon.
                val loader = Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context)
                request.data(config.getFlag())
                request.target(it)
                request.placeholder(2131231358)
                request.error(2131231358)
                loader.enqueue(request.build())
            }
            binding.ivWebAddressProxy?.let {
                val loader = Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context)
                request.data(config.getFlag())
                request.target(it)
                request.placeholder(2131231358)
                request.error(2131231358)
                loader.enqueue(request.build())
            }
            binding.statusText.text = config.getFlagName()
            // mutate gives this drawable its own state, so the tint below does not spread to other
            // users of the same resource.
            val footerDrawable =
                AppCompatResources.getDrawable(ctx, 2131231175)!!.mutate()
            // Status values 1..3 pick their own style, anything else falls back to the first
            val statusIdx = if (config.getStatus() in 1..3) config.getStatus() - 1 else 0
            // statusIdx indexes three parallel arrays for background tint, text color and text.
            // For example, status 2 uses entry 1 of each.
            footerDrawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ProxyConfig2.statusColors()[statusIdx], BlendModeCompat.SRC_IN
                )
            )
            binding.footerText.background = footerDrawable
            binding.footerText.setTextColor(ProxyConfig2.statusTextColors()[statusIdx])
            binding.footerText.setText(ProxyConfig2.statusTexts()[statusIdx])
            AppUtils.loadImageInto(binding.panelOne, config.getFlagBg())
        } else {
            ViewUtils.tintFromAttr(binding.ivWebAddressProxy, ctx, 2130969406)
            ViewUtils.tintFromAttr(binding.ivProxy, ctx, 2130969415)
            ViewUtils.show(binding.tvProxy)
            binding.llProxyStatus.visibility = GONE
            ViewUtils.show(binding.tvConnect)
            binding.tvDisconnect.visibility = GONE
            binding.panelOne.background = null
            binding.panelThree.setBackgroundDrawable(null)
        }
    }

    /**
     * Inverse of setHomeShown(true): hides the home blocks and shows the clean-history button. It
     * reports false to urlCallback and keeps the native ad's space by making it invisible, not
     * gone; the banner reappears only if its tag is non-null.
     */
    private fun hideHomeContent() {
        ViewUtils.show(binding.ivCleanHistory)
        ViewUtils.gone(binding.tvMainTitle)
        ViewUtils.gone(binding.llMainSearch)
        ViewUtils.gone(binding.llMainProxy)
        ViewUtils.gone(binding.llOption)
        if (!incognito) {
            ViewUtils.gone(binding.rcvShortcut)
        } else {
            ViewUtils.gone(binding.llIncognitoDes)
        }
        urlCallback?.invoke(false)
        ViewUtils.invisible(binding.adNativeLayout)
        if (binding.adBannerLayout.tag != null) {
            ViewUtils.show(binding.adBannerLayout)
        }
    }

    /**
     * Landscape narrows the four blocks to 42% of the parent width, drops the clean-history bottom
     * margin, and always hides the native ad.
     */
    private fun applyTabletLayout() {
        val scrollParams = binding.llIncognitoDes.layoutParams as ConstraintLayout.LayoutParams
        scrollParams.matchConstraintPercentWidth = 0.42f
        binding.llIncognitoDes.layoutParams = scrollParams
        val listParams = binding.rcvShortcut.layoutParams as ConstraintLayout.LayoutParams
        listParams.matchConstraintPercentWidth = 0.42f
        binding.rcvShortcut.layoutParams = listParams
        val proxyParams = binding.llMainProxy.layoutParams as ConstraintLayout.LayoutParams
        proxyParams.matchConstraintPercentWidth = 0.42f
        binding.llMainProxy.layoutParams = proxyParams
        val searchParams = binding.llMainSearch.layoutParams as ConstraintLayout.LayoutParams
        searchParams.matchConstraintPercentWidth = 0.42f
        binding.llMainSearch.layoutParams = searchParams
        val cleanParams: ViewGroup.MarginLayoutParams =
            binding.ivCleanHistory.layoutParams as ConstraintLayout.LayoutParams
        cleanParams.bottomMargin = 0
        binding.ivCleanHistory.layoutParams = cleanParams
        ViewUtils.gone(binding.adNativeLayout)
    }

    /**
     * Replaces any earlier handler; the listener is wrapped with selector 2 and nothing is set if
     * the clear button was not found.
     */
    fun setCleanHistoryListener(listener: (() -> Unit)?) {
        clearButton?.setOnClickListener(HeaderClickListener(this, listener, 2))
    }

    fun setWebController(controller: WebTab?) {
        this.webController = controller
    }

    /**
     * Clears old listeners first, so only the latest listener hears the entry animation.
     */
    fun startHomeAnimation(listener: MultiAnimatorListener?) {
        currentAnimator.removeAllListeners()
        currentAnimator.addListener(listener)
        currentAnimator.start()
    }

    /**
     * true restores the home state and undoes what the search animations changed: the frame's
     * translation is zeroed and, once captured, the original paddings are put back. false hides
     * home content and shows the web bar.
     */
    fun setHomeShown(shown: Boolean) {
        if (shown) {
            ViewUtils.analytics(getContext()).logEvent("event_home_show")
            ViewUtils.show(binding.tvMainTitle)
            ViewUtils.show(binding.llMainSearch)
            ViewUtils.show(binding.llMainProxy)
            ViewUtils.show(binding.llOption)
            if (!incognito) {
                ViewUtils.show(binding.rcvShortcut)
            } else {
                ViewUtils.show(binding.llIncognitoDes)
            }
            urlCallback?.invoke(true)
            ViewUtils.invisible(binding.ivCleanHistory)
            ViewUtils.gone(binding.flAnim)
            ViewUtils.gone(binding.llWeb)
            ViewUtils.invisible(binding.adBannerLayout)
            if (binding.adNativeLayout.tag != null) {
                ViewUtils.show(binding.adNativeLayout)
            }
            ViewUtils.gone(binding.flAnim)
            binding.flAnim.translationX = 0f
            binding.flAnim.translationY = 0f
            // A zero left padding means captureAnimPadding has not run or recorded nothing, so the
            // paddings are left as they are.
            if (animPadding.left != 0) {
                binding.flAnim.setPadding(
                    animPadding.left,
                    animPadding.top,
                    animPadding.right,
                    animPadding.bottom
                )
                binding.topDivider.setBackgroundResource(2131231167)
                binding.sectionLeft.setPadding(
                    searchPadding.left,
                    searchPadding.top,
                    searchPadding.right,
                    searchPadding.bottom
                )
            }
            // The page's WebView is hidden while home is shown; it is found through
            // getCurrentWebView, which returns null for an empty or non-WebView frame.
            val host = getCurrentWebView()
            if (host != null) {
                ViewUtils.gone(host)
            }
        } else {
            hideHomeContent()
            ViewUtils.gone(binding.flAnim)
            ViewUtils.show(binding.llWeb)
            ViewUtils.invisible(binding.llWebTop)
            ViewUtils.invisible(binding.vSpace)
            if (binding.panelThree != null) {
                ViewUtils.show(binding.panelThree)
            }
            ViewUtils.invisible(binding.llOption)
        }
    }

    /**
     * Reverse of runOpenSearchAnimation: after home is shown, the address frame starts offset at
     * the web bar position and slides back to 0. For example, with sectionRight.x 200 and flAnim.x
     * 50, translationX runs 150 to 0.
     */
    fun animateToSearch() {
        setHomeShown(true)
        ViewUtils.show(binding.flAnim)
        ViewUtils.gone(binding.llMainSearch)

        val slideX = ObjectAnimator.ofFloat(
            binding.flAnim, "translationX", binding.sectionRight.x - binding.flAnim.x, 0f
        )
        val slideY = ObjectAnimator.ofFloat(
            binding.flAnim, "translationY", binding.llWeb.y - binding.flAnim.y, 0f
        )
        val animSlide = AnimatorSet().apply {
            playTogether(slideX, slideY)
            duration = animDuration
        }

        // Mutable holders shared by the left and top padding listeners, so each update can apply
        // both current values together.
        val refP = Ref.IntRef()
        refP.element = binding.sectionRight.paddingLeft
        val refT = Ref.IntRef()
        refT.element = binding.sectionRight.paddingTop

        // The paddings tween from sectionRight's values back to flAnim's own, the opposite
        // direction of runOpenSearchAnimation.
        val animTop = ValueAnimator.ofInt(
            binding.sectionRight.paddingTop,
            binding.flAnim.paddingTop
        ).apply {
            duration = animDuration
            addUpdateListener(IntValueUpdateListener(refT, 0))
        }

        val animHorizontal = ValueAnimator.ofInt(
            binding.sectionRight.paddingLeft,
            binding.flAnim.paddingLeft
        ).apply {
            duration = animDuration
            addUpdateListener(PaddingUpdateListener(refP, this@HomeView, refT, 0))
        }

        val animLeft =
            ValueAnimator.ofInt(
                binding.constraintHeader.paddingLeft,
                binding.sectionLeft.paddingLeft
            ).apply {
                duration = animDuration
                addUpdateListener(HorizontalPaddingUpdateListener(this@HomeView, 0))
            }

        // Divider blink: animOut fades 1 to 0.5 inside fadeSet, whose 150 ms duration it inherits,
        // and animIn (0.5 to 1) is given to the listener instead of being added to any set.
        val animIn =
            ObjectAnimator.ofFloat(binding.topDivider, "alpha", 0.5f, 1.0f).apply {
                duration = animDuration / 2
            }
        val animOut =
            ObjectAnimator.ofFloat(binding.topDivider, "alpha", 1.0f, 0.5f).apply {
                addListener(BlinkAnimatorListener(this@HomeView, animIn, 0))
            }

        val fadeSet = AnimatorSet().apply {
            play(animOut)
            duration = animDuration / 2
        }
        animIn.addListener(MultiAnimatorListener(this@HomeView, 0))

        // Every part starts together under one ease-in-out interpolator; the slides and paddings
        // each run 300 ms.
        AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            play(animSlide).with(animHorizontal).with(animTop).with(animLeft).with(fadeSet)
            start()
        }
    }

    /**
     * end jumps the entry animation to its final values, translation 0 and scale 1, rather than
     * leaving it midway.
     */
    fun cancelAnimation() {
        currentAnimator.end()
    }

    /**
     * The option row follows the search block's visibility. The preference listener registered
     * here is removed in onDetachedFromWindow, so the pair must stay balanced.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (binding.llMainSearch.visibility == View.VISIBLE) {
            ViewUtils.show(binding.llOption)
        } else {
            binding.llOption.visibility = View.GONE
        }
        proxyUtils.prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null) {
            when (newConfig.orientation) {
                2 -> {
                    applyTabletLayout()
                }

                1 -> {
                    applyPortraitLayout()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        proxyUtils.prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    /**
     * Redraws proxy state each time a view in the hierarchy becomes visible, catching changes made
     * while hidden.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            updateProxyStatus()
        }
    }

    fun getWebAddressLayout(): LinearLayout? {
        return webAddressLayout
    }

    fun getUrlCallback(): ((Boolean) -> Unit)? {
        return urlCallback
    }

    // Returns null when the content frame holds no WebView
    fun getCurrentWebView(): WebView? {
        // A missing child gives null and a child of another type fails the cast; both land in the
        // catch and yield null.
        return try {
            binding.contentFrame.getChildAt(0) as WebView
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Resets scroll to the top, hides the top web bar and shows panelThree before loading. With
     * neither callback nor controller set, the query is only shown, not loaded.
     */
    fun submitQuery(query: String) {
        binding.contentScroll?.scrollY = 0
        ViewUtils.invisible(binding.llWebTop)
        if (binding.panelThree != null) {
            ViewUtils.show(binding.panelThree)
        }
        binding.summaryText?.text = query
        if (searchCallback != null) {
            searchCallback!!.invoke(query)
        } else {
            webController?.loadQuery(query)
        }
    }

    fun setShareCallback(callback: (() -> Unit)?) {
        shareCallback = callback
    }

    fun setUrlCallback(callback: ((Boolean) -> Unit)?) {
        urlCallback = callback
    }

    fun setSearchCallback(callback: ((String) -> Unit)?) {
        searchCallback = callback
    }

    /**
     * Same pattern as setCleanHistoryListener but with selector 0, on the close button.
     */
    fun setCloseListener(listener: (() -> Unit)?) {
        closeButton?.setOnClickListener(HeaderClickListener(this, listener, 0))
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Records flAnim's current paddings so setHomeShown can restore them after the search
         * animations have tweened them.
         */
        @JvmStatic
        fun captureAnimPadding(view: HomeView) {
            view.animPadding.apply {
                left = view.binding.flAnim.paddingLeft
                right = view.binding.flAnim.paddingRight
                top = view.binding.flAnim.paddingTop
                bottom = view.binding.flAnim.paddingBottom
            }
        }

        /**
         * Records sectionLeft's paddings; setHomeShown applies these only when animPadding was
         * also captured.
         */
        @JvmStatic
        fun captureSearchPadding(view: HomeView) {
            view.binding.sectionLeft.paddingLeft.also {
                view.searchPadding.left = it
            }
            view.searchPadding.right = view.binding.sectionLeft.paddingRight
            view.searchPadding.top = view.binding.sectionLeft.paddingTop
            view.searchPadding.bottom = view.binding.sectionLeft.paddingBottom
        }

        /**
         * Opens search: logs the click, hides home content, then slides the address frame from 0
         * to the web bar offset. Paddings tween from flAnim's values to sectionRight's, and
         * sectionRight starts at alpha 0.
         */
        @JvmStatic
        fun runOpenSearchAnimation(ctx: Context, view: HomeView) {
            ViewUtils.analytics(ctx).logEvent("event_url_address_click")
            view.hideHomeContent()
            ViewUtils.show(view.binding.flAnim)
            ViewUtils.show(view.binding.llWeb)
            view.binding.sectionRight.alpha = 0f
            view.binding.llOption.visibility = View.GONE
            if (view.binding.panelThree != null) {
                view.binding.panelThree.visibility = View.GONE
            }
            val slideX = ObjectAnimator.ofFloat(
                view.binding.flAnim, "translationX", 0f,
                view.binding.sectionRight.x - view.binding.flAnim.x
            )
            val slideY = ObjectAnimator.ofFloat(
                view.binding.flAnim, "translationY", 0f,
                view.binding.llWeb.y - view.binding.flAnim.y
            )
            val animSet = AnimatorSet().apply {
                playTogether(slideX, slideY)
                duration = view.animDuration
            }
            val refP = Ref.IntRef()
            refP.element = view.binding.flAnim.paddingLeft
            val refT = Ref.IntRef()
            refT.element = view.binding.flAnim.paddingTop

            val animTop = ValueAnimator.ofInt(
                view.binding.flAnim.paddingTop,
                view.binding.sectionRight.paddingTop
            ).apply {
                duration = view.animDuration
                addUpdateListener(IntValueUpdateListener(refT, 1))
            }

            // Shares refP and refT with the top tween through the listener, using selector 1 for
            // this direction.
            val animPadding = ValueAnimator.ofInt(
                view.binding.flAnim.paddingLeft,
                view.binding.sectionRight.paddingLeft
            ).apply {
                duration = view.animDuration
                addUpdateListener(PaddingUpdateListener(refP, view, refT, 1))
            }

            val animLeft = ValueAnimator.ofInt(
                view.binding.sectionLeft.paddingLeft,
                view.binding.constraintHeader.paddingLeft
            ).apply {
                duration = view.animDuration
                addUpdateListener(HorizontalPaddingUpdateListener(view, 1))
            }

            // Here the divider fades fully, 1 to 0 and back to 1, unlike the 0.5 floor used in
            // animateToSearch.
            val animIn =
                ObjectAnimator.ofFloat(view.binding.topDivider, "alpha", 0f, 1.0f).apply {
                    duration = view.animDuration / 2
                }
            val animFade =
                ObjectAnimator.ofFloat(view.binding.topDivider, "alpha", 1.0f, 0f).apply {
                    addListener(BlinkAnimatorListener(view, animIn, 1))
                }

            val animOut = AnimatorSet().apply {
                play(animFade)
                duration = view.animDuration / 2
            }
            animIn.addListener(MultiAnimatorListener(view, 1))
            AnimatorSet().apply {
                interpolator = AccelerateDecelerateInterpolator()
                play(animSet).with(animPadding).with(animTop).with(animLeft).with(animOut)
                start()
            }
        }

        @JvmStatic
        fun shortcutAdapterOf(view: HomeView): ShortcutAdapter {
            return view.shortcutAdapter.value
        }

        /**
         * Logs which mode the clear happened in, then empties the search text.
         */
        @JvmStatic
        fun onSearchCleanClick(view: HomeView) {
            ViewUtils.analytics(view.context).logEvent(
                "event_edit_clean_click",
                "page",
                if (view.incognito) "incognito_mode" else "normal_mode"
            )
            view.binding.search.setText("")
        }

        /**
         * Only "proxyChoice" and "useProxyFlag" redraw; any other key, or a null key, is ignored.
         */
        @JvmStatic
        fun onProxyPrefChanged(view: HomeView, key: String?) {
            if (TextUtils.equals(key, "proxyChoice") || TextUtils.equals(key, "useProxyFlag")) {
                view.updateProxyStatus()
            }
        }

        /**
         * Does nothing without a WebView. Otherwise it logs mode and URL, copies the URL into the
         * search box, submits it, then drops focus and hides the keyboard.
         */
        @JvmStatic
        fun onUrlEditActionClick(view: HomeView) {
            val currentWeb = view.getCurrentWebView()
            if (currentWeb != null) {
                ViewUtils.analytics(BrowserIntentFactory.instance)
                    .logEvent(
                        "event_edit_url_click",
                        AppUtils.run { (
                            JSONObject().put(
                                "page",
                                if (view.incognito) "incognito_mode" else "normal_mode"
                            )
                                .put("url", currentWeb.url.toString())
                        ).toMap() }
                    )
                view.binding.search.setText(currentWeb.url)
                view.submitQuery(currentWeb.url.toString())
                view.binding.search.clearFocus()
                view.inputMethodManager.hideSoftInputFromWindow(
                    view.binding.search.windowToken,
                    0
                )
            }
        }

        /**
         * Performs the same steps as onUrlEditActionClick for a different trigger.
         */
        @JvmStatic
        fun onUrlEditClick(view: HomeView) {
            val currentWeb = view.getCurrentWebView()
            if (currentWeb != null) {
                ViewUtils.analytics(BrowserIntentFactory.instance)
                    .logEvent(
                        "event_edit_url_click",
                        AppUtils.run { (
                            JSONObject().put(
                                "page",
                                if (view.incognito) "incognito_mode" else "normal_mode"
                            )
                                .put("url", currentWeb.url.toString())
                        ).toMap() }
                    )
                view.binding.search.setText(currentWeb.url)
                view.submitQuery(currentWeb.url.toString())
                view.binding.search.clearFocus()
                view.inputMethodManager.hideSoftInputFromWindow(
                    view.binding.search.windowToken,
                    0
                )
            }
        }

        /**
         * The click is logged even when no WebView exists; selectAll lets the next keystroke
         * replace the copied URL.
         */
        @JvmStatic
        fun onEditWebsiteClick(view: HomeView) {
            ViewUtils.analytics(BrowserIntentFactory.instance).logEvent(
                "event_edit_website_click",
                "page",
                if (view.incognito) "incognito_mode" else "normal_mode"
            )
            val currentWeb = view.getCurrentWebView()
            if (currentWeb != null) {
                view.binding.search.setText(currentWeb.url)
                view.binding.search.selectAll()
            }
        }

        /**
         * Passes the focus change on to the callback first. On focus it fills the address card
         * from the current page, which needs a WebView with a non-null URL, or else hides it;
         * losing focus always hides the card.
         */
        @JvmStatic
        fun onUrlFocusChanged(callback: ((Boolean) -> Unit)?, view: HomeView, isFocused: Boolean) {
            callback?.invoke(isFocused)
            if (isFocused) {
                ViewUtils.analytics(view.getContext()).logEvent(
                    "event_web_url_address_click",
                    "page",
                    if (view.incognito) "incognito_mode" else "normal_mode"
                )
                val webView = view.getCurrentWebView()
                if (webView != null) {
                    val url = webView.url
                    if (url != null) {
                        // An empty or null page title falls back to a string resource.
                        view.binding.root.findViewById<TextView>(R.id.title)
                            ?.text = if (webView.title?.isNotEmpty() == true) webView.title else view.getContext()
                            .getString(2131952513)

                        view.binding.root
                            .findViewById<TextView>(free.proxy.browser.privatbrowser.sites.unblock.R.id.url)
                            ?.text = url
                        view.faviconView?.let {
                            view.imageLoader.loadFavicon(
                                it,
                                url
                            )
                        }
                        view.webAddressLayout?.let { ViewUtils.show(it) }
                            ?: run { view.webAddressLayout?.visibility = View.GONE }
                    } else {
                        view.webAddressLayout?.visibility = View.GONE
                    }
                } else {
                    view.webAddressLayout?.visibility = View.GONE
                }
            } else {
                view.webAddressLayout?.visibility = View.GONE
            }
            // Focus clears the search text and shows the web top bar. Losing focus selects the
            // text and decides the refresh button: normal mode always shows it, while incognito
            // shows it only when progress is below 100, for example shown at 60 and hidden at 100.
            if (isFocused) {
                ViewUtils.show(view.binding.llWebTop)
                if (view.binding.panelThree != null) {
                    view.binding.panelThree.visibility = View.GONE
                }
                ViewUtils.show(view.binding.vSpace)
                view.binding.search.setText("")
                ViewUtils.gone(view.binding.searchClear)
                view.binding.searchRefresh.visibility = View.GONE
            } else {
                view.binding.llWebTop.visibility = View.GONE
                if (view.binding.panelThree != null) {
                    ViewUtils.show(view.binding.panelThree)
                }
                view.binding.vSpace.visibility = View.GONE
                view.binding.search.selectAll()
                view.binding.searchClear.visibility = View.GONE
                if (!view.incognito) {
                    ViewUtils.show(view.binding.searchRefresh)
                } else {
                    // Without a controller the refresh button keeps whatever visibility it already
                    // had.
                    val controller = view.webController
                    if (controller != null) {
                        if (controller.progress() >= 100) {
                            view.binding.searchRefresh.visibility = View.GONE
                        } else {
                            ViewUtils.show(view.binding.searchRefresh)
                        }
                    }
                }
            }
        }

        /**
         * Logs the copy action with the mode, then runs the callback if one was given.
         */
        @JvmStatic
        fun onEditCopy(view: HomeView, callback: (() -> Unit)?) {
            ViewUtils.analytics(BrowserIntentFactory.instance).logEvent(
                "event_edit_copy_click",
                "page",
                if (view.incognito) "incognito_mode" else "normal_mode"
            )
            callback?.invoke()
        }

        /**
         * Same as onEditCopy, under the share event name.
         */
        @JvmStatic
        fun onEditShare(view: HomeView, callback: (() -> Unit)?) {
            ViewUtils.analytics(BrowserIntentFactory.instance).logEvent(
                "event_edit_share_click",
                "page",
                if (view.incognito) "incognito_mode" else "normal_mode"
            )
            callback?.invoke()
        }
    }
}
