/*
 * Shows a list of proxy services and lets the user connect to one or disconnect from the current
 * one, with an optional ad shown before connecting. onCreate injects the ProxyManager.
 * onCreateView builds the binding and the list, and onViewCreated starts coroutines on the
 * lifecycle scope and registers the back callback. A click stores the chosen service in the
 * activity-wide view model. When no ad may be shown, the entry is marked connecting and a
 * background thread connects it. The companion hands private state to helpers defined outside the
 * class.
 */
package app.proxy.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.mivenix.ProxyConnectTask
import app.binding.MainScreenBinding
import free.proxy.browser.privatbrowser.sites.unblock.widget.CommonTitleLayout
import free.proxy.browser.privatbrowser.sites.unblock.widget.NetworkView
import app.core.DisplayUtils
import app.core.IncognitoState
import app.core.ProxyManager
import app.telemetry.device.DeviceUtils
import ads2.PageAdUtils
import app.prefs.PrefsProvider
import free.proxy.browser.privatbrowser.sites.unblock.R
import decoration.ListDividerDecoration
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import proxy.service.list.ProxyListView
import proxy.service.list.ServiceAdapter
import proxy.service.list.ServiceStatus
import analytics.EventLogger
import viewmodel.ProxyViewModel

class ProxyListFragment : Fragment(), ProxyListView, ProxyActionHandler, ProxyEventListener {

    /**
     * Filled in by onCreate, so reading it any earlier throws because the field is lateinit.
     */
    @Inject
    lateinit var mProxyUtils: ProxyManager

    /**
     * Only assigned in onCreateView, which returns early with no activity, so the progress helpers
     * must not run before a view exists.
     */
    private lateinit var mBinding: MainScreenBinding
    private var adapter: ServiceAdapter? = null
    /**
     * Scoped to the host activity, so the selected service is shared with other fragments of that
     * activity.
     */
    private val viewModel: ProxyViewModel by activityViewModels()
    /**
     * Set on each connect click and sent with the success-page event in openBrowserAfterAd.
     */
    private var proxyName = ""
    /**
     * Enabled only while a reward ad is loading in connectWithRewardAd.
     */
    private val backCallback = BackPressCallback()

    /**
     * Runs the same resetState work that onViewCreated starts, triggered by the network view's
     * click.
     */
    private fun startObserving() {
        lifecycleScope.launch { resetState(this@ProxyListFragment) }
    }

    private fun hideProgress() {
        mBinding.bottomLayout.isVisible = false
    }

    private fun showProgress() {
        mBinding.bottomLayout.isVisible = true
    }

    private fun updateConnectionState() {
        (viewModel.selectedService().value as ServiceStatus?)?.let { status ->
            // 1: connecting
            status.connectState = 1
            adapter?.markConnecting(status)
            mProxyUtils.applyService(status.service)
        }
        lifecycleScope.launch { refreshList(this@ProxyListFragment) }
    }

    /**
     * Opens the incognito or default browser to match the current mode, then finishes the host so
     * back does not return here.
     */
    fun openBrowserAfterAd(dialog: DialogFragment) {
        EventLogger.get(DeviceUtils.getAppContext()).logEvent("event_proxy_connect_success_page_start_click", "proxy_name", proxyName)
        dialog.dismiss()
        activity?.let { hostActivity ->
            if (IncognitoState.isIncognito()) {
                IncognitoBrowserActivity.start(hostActivity, null)
            } else {
                DefaultBrowserActivity.start(hostActivity, null)
            }
            activity?.finish()
        }
    }

    /**
     * Does nothing if the activity is gone. Clicking a connected entry (state 2) sets it to 0,
     * resets the proxy and returns without changing the selection.
     */
    fun onProxyServiceClicked(service: ServiceStatus) {
        if (!DeviceUtils.isActivityAlive(getActivity())) return
        // 2: connected, 0: not connected
        if (service.connectState == 2) {
            service.connectState = 0
            adapter?.markConnecting(service)
            mProxyUtils.resetProxy()
            EventLogger.get(DeviceUtils.getAppContext()).logEvent("event_proxy_disconnect_click")
            return
        }

        viewModel.selectService(service)
        this.proxyName = service.service.name
        EventLogger.get(DeviceUtils.getAppContext()).logEvent("event_proxy_connect_click", "proxy_name", service.service.name)
        // The preference defaults to true, so a missing key gives the scene
        // "main_proxy_connect_standalone". Only an explicit false gives
        // "main_proxy_connect_reward".
        val connectKey = if (PrefsProvider.getInstance(DeviceUtils.getAppContext()).getPrefs()
                .getBoolean("key_is_proxy_ad_standalone", true)
            ) "proxy_connect_standalone"
            else "proxy_connect_reward"
        val adScene = "main_" + connectKey
        if (PageAdUtils.canShowAds(context, adScene)) {
            if (PrefsProvider.getInstance(DeviceUtils.getAppContext()).getPrefs()
                    .getBoolean("key_is_proxy_ad_standalone", true)) {
                // Shows the loading overlay before requesting the ad. The two runners, built with
                // codes 0 and 1, are the callbacks handed to the ad manager.
                mBinding.loadingContainer.visibility = View.VISIBLE
                ads2.AdManager.getInstance().showAdForScene(
                    activity!!,
                    adScene,
                    ActionRunner(this, 0),
                    ActionRunner(this, 1)
                )
            } else {
                // In reward mode the dialog is shown first, instead of an ad straight away.
                ConnectRewardDialog().showInChildFragment(this, "connect_ad_dialog")
            }
        } else {
            // State is updated on the main thread first, then the connect task runs on a new
            // thread so the UI is not blocked.
            updateConnectionState()
            Thread(ProxyConnectTask(mProxyUtils, service)).start()
        }
    }

    /**
     * markShown sets the shared flag read by loadingAction. The fallback branch sets it just
     * before running loadingAction directly. If ads are off or the activity is gone, onFinish runs
     * at once with no overlay.
     */
    fun connectWithRewardAd(dialog: DialogFragment) {
        val onFinish = ActionRunner(this, 2)
        val onFail = ActionRunner(this, 3)
        val adScene = "main_" + "proxy_connect_reward"
        if (PageAdUtils.canShowAds(context, adScene) && DeviceUtils.isActivityAlive(getActivity())) {
            mBinding.loadingContainer.visibility = View.VISIBLE
            backCallback.isEnabled = true
            val codeHolder = Ref.BooleanRef()
            val hostActivity = activity!!
            val markShown = { codeHolder.element = true }
            val loadingAction = LoadingStateAction(this, codeHolder, onFinish, onFail)
            if (PageAdUtils.canShowAds(null, adScene) && DeviceUtils.isActivityAlive(hostActivity)) {
                // Uses a new Main scope rather than lifecycleScope, so this request is not
                // cancelled with the fragment.
                CoroutineScope(Dispatchers.Main).launch {
                    requestRewardAd(adScene, loadingAction, markShown, hostActivity)
                }
            } else {
                markShown()
                loadingAction()
            }
        } else {
            onFinish()
        }
    }

    /**
     * 方法功能描述：onCreate 函数：初始化操作
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (context!!.applicationContext as BrowserApp).applicationComponent.injectPanelTarget(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without an activity no view is built and mBinding stays unset.
        val activity = getActivity() ?: return null
        val view = MainScreenBinding.inflate(inflater)
        mBinding = view
        (view.headerLayout as CommonTitleLayout).setDefaultTitle()
        (mBinding.headerLayout as CommonTitleLayout).setBackClickListener { activity.finish() }
        (mBinding.firstAction as NetworkView).setClickListener {
            startObserving()
        }
        val recyclerView = mBinding.thirdAction as androidx.recyclerview.widget.RecyclerView
        // Each item gets a 16dp top inset, the list gets 16dp outer spacing, the divider has zero
        // height and none follows the last item.
        recyclerView.addItemDecoration(ListDividerDecoration(recyclerView).apply {
            val margin = DeviceUtils.dpToPx(16, activity)
            setItemInsets(Rect(0, margin, 0, 0))
            setDivider(AppCompatResources.getDrawable(activity, R.drawable.rect_transparent_divider_dimens))
            setDividerHeight(0)
            setOuterSpacing(margin)
            setAllowDividerAfterLastItem(false)
        })
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Kept in a field so markConnecting can update rows later.
        adapter = ServiceAdapter(this)
        recyclerView.adapter = adapter
        EventLogger.get(DeviceUtils.getAppContext()).logEvent("event_proxy_page_show")
        return mBinding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both coroutines use the fragment's lifecycle scope and run concurrently, not one after
        // the other.
        lifecycleScope.launch { observeProxy(this@ProxyListFragment) }
        lifecycleScope.launch { resetState(this@ProxyListFragment) }
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    val proxyUtils: ProxyManager get() = mProxyUtils

    companion object {
        /**
         * Equals the state value 0, which the click handler's comment calls not connected.
         */
        const val DEFAULT_STATE = 0

        fun getBinding(fragment: ProxyListFragment) = fragment.mBinding
        fun getViewModel(fragment: ProxyListFragment) = fragment.viewModel
        fun getAdapter(fragment: ProxyListFragment) = fragment.adapter
        fun hideProgress(fragment: ProxyListFragment) = fragment.hideProgress()
        fun showProgress(fragment: ProxyListFragment) = fragment.showProgress()
        fun onConnectionUpdate(fragment: ProxyListFragment) = fragment.updateConnectionState()
        fun getBackCallback(fragment: ProxyListFragment) = fragment.backCallback
    }
}
