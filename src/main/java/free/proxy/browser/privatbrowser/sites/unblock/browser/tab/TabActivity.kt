/*
 * Shows the browser's tabs as a list where the user can pick, close or add a tab or delete all
 * tabs, and sends each action to the BrowserFragment held in the companion's static controller.
 * updateTabs must set that controller before this activity is created. While it is null, the list
 * is never filled and the actions do nothing. The list is filled once from the tab manager's
 * current tabs, then kept in step by a subscription to tabsChanges that onDestroy disposes. The
 * is_incognito extra picks the theme and the adapter's incognito flag.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser.tab

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads2.ExperimentUtils
import ads2.PageAdUtils
import app.prefs.PrefsProvider
import app.core.AppUtils
import app.binding.MainContentBinding
import app.telemetry.device.DeviceUtils
import app.dialog.TwoButtonDialog
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserFragment
import free.proxy.browser.privatbrowser.sites.unblock.dialog.AdLoadingActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabManager
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.toSnapshot
import theme.applyBackgroundAttr
import theme.applyDividerAttr
import theme.applyIconAttr
import theme.applyRipple
import theme.applyTextAttr
import ui.TabItem
import ui.TabsAdapter

open class TabActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        MainContentBinding.inflate(layoutInflater)
    }
    /**
     * Read from the is_incognito extra in onCreate and stays null before that.
     */
    private var incognito: Boolean? = null
    private var loadSubscription: Disposable? = null
    private lateinit var tabsAdapter: TabsAdapter

    /**
     * Set when delete-all starts, so a back press during deletion does not also call
     * closeEmptyTab.
     */
    private var closing = false

    /**
     * Registered at construction because AndroidX requires registration before the activity
     * starts. Any result from the ad page, whatever its code, continues with deleteTab.
     */
    private val deleteTabLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            deleteTab()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        incognito = intent.getBooleanExtra("is_incognito", false)
        val incognito = incognito
        // setTheme runs before setContentView so the chosen theme applies to the inflated views.
        if (incognito == true) {
            setTheme(2132017877)
        } else {
            setTheme(2132017876)
        }
        AppUtils.setTransparentStatusBar(this)
        // Full screen is requested only when the screen is not incognito.
        DeviceUtils.setFullScreen(this, incognito != true)
        setContentView(binding.root)
        // Keep the back button below the status bar
        val backButton = binding.ivBackBut
        val statusBarHeight = DeviceUtils.getStatusBarHeight(backButton.context)
        val layoutParams = backButton.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar height replaces any top margin set in the layout rather than adding to
        // it.
        layoutParams.topMargin = statusBarHeight
        backButton.layoutParams = layoutParams
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        tabsAdapter = TabsAdapter(
            ::onTabClick,
            ::onTabLongClick,
            ::onTabClose,
            this.incognito == true
        )
        binding.recyclerView.adapter = tabsAdapter
        // Item animations are off, so list updates redraw without animating.
        binding.recyclerView.itemAnimator = null

        binding.ivBackBut.applyRipple(this)
        binding.tvAdd.applyRipple(this)
        binding.tvDelete.applyRipple(this)

        // Colours, the divider and the icons are resolved from theme attributes, so they follow
        // the theme set above.
        applyBackgroundAttr(this, binding.rootView, 2130969802)
        applyDividerAttr(this, binding.divide, 2130969803)
        binding.ivEmptyIcon.applyIconAttr(this, 2130969805)
        binding.tvEmptyTitle.applyTextAttr(this, 2130969806)
        binding.tvEmptyContent.applyTextAttr(this, 2130969804)

        // The first fill converts each current tab with toSnapshot, so the list shows before any
        // change event arrives.
        controller?.tabManager?.let { tabManager ->
            val tabList = ArrayList<TabItem>()
            tabManager.tabs.forEach { tabList.add(it.toSnapshot()) }
            showTabs(tabList)
        }
        controller?.tabManager?.apply {
            // Changes are subscribed on the single-thread scheduler and delivered on the main
            // thread, because showTabs touches views.
            loadSubscription = tabsChanges.subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                showTabs(it)
            }
        }
        binding.tvDelete.setOnClickListener {
            PrefsProvider.logEvent("event_tab_page_all_delete_click")
            showDeleteAllDialog()
        }
        binding.tvAdd.setOnClickListener {
            PrefsProvider.logEvent("event_tab_page_add_click")
            // Add only calls closeEmptyTab on the controller and returns to the browser by
            // finishing.
            controller?.closeEmptyTab()
            finish()
        }
        binding.ivBackBut.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    private fun onTabClick(position: Int) {
        PrefsProvider.logEvent("event_tab_page_url_click")
        // Selects by adapter position, then leaves through onBackPressed, which also handles an
        // empty tab list.
        controller?.selectTab(position)
        onBackPressed()
    }

    private fun onTabClose(position: Int) {
        PrefsProvider.logEvent("event_tab_page_delete_click")
        // With one tab or none left, or no controller (counted as 0), closing opens the delete-all
        // dialog instead. With 3 tabs, for example, the position is closed directly.
        val tabCount = controller?.tabManager?.tabs?.size ?: 0
        if (tabCount <= 1) {
            showDeleteAllDialog()
        } else {
            controller?.closeTab(position, false)
        }
    }

    // Long clicks on tabs are ignored
    private fun onTabLongClick(position: Int) {
    }

    private fun showDeleteAllDialog() {
        if (DeviceUtils.isActivityAlive(this)) {
            // The dialog is shown only while the activity is alive, and its callback runs
            // onDeleteAllConfirmed.
            TwoButtonDialog(this, null) { onDeleteAllConfirmed() }.show()
        }
    }

    // Shows an ad page first when one may be shown, the tabs are deleted once it returns
    private fun onDeleteAllConfirmed() {
        val adsEnabled = ExperimentUtils.isEnabled("none")
        val pageName = "main_" + "tab_page_delete_standalone"
        // Both the ad check for this page name and the experiment flag must pass. Otherwise the
        // tabs are deleted at once.
        if (PageAdUtils.canShow(this, pageName) && adsEnabled) {
            val intent = Intent(this, AdLoadingActivity::class.java)
            intent.putExtra("page_name", pageName)
            deleteTabLauncher.launch(intent)
        } else {
            deleteTab()
        }
    }

    private fun deleteTab() {
        // closing is set inside the IO coroutine before deleteAll is subscribed, and the UI steps
        // then switch to the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            closing = true
            controller?.tabManager?.deleteAll()?.subscribe()
            withContext(Dispatchers.Main) {
                controller?.closeEmptyTab()
                // finish is skipped when the activity already ended while deletion ran.
                if (!isFinishing && !isDestroyed) {
                    finish()
                }
            }
        }
    }

    private fun showTabs(tabList: ArrayList<TabItem>) {
        tabsAdapter.submitList(tabList)
        binding.tvDelete.isEnabled = tabList.isEmpty()
        // An empty list swaps the recycler for the empty panel and dims and disables delete at
        // alpha 0.6. A non-empty list restores delete at full alpha.
        if (tabList.isEmpty()) {
            binding.tvDelete.alpha = 0.6f
            binding.tvDelete.isEnabled = false
            binding.recyclerView.visibility = View.GONE
            binding.panelLayout.visibility = View.VISIBLE
        } else {
            binding.tvDelete.alpha = 1f
            binding.tvDelete.isEnabled = true
            binding.recyclerView.visibility = View.VISIBLE
            binding.panelLayout.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared static controller also affects any other open TabActivity, so
        // updateTabs must run again before the next one.
        loadSubscription?.dispose()
        loadSubscription = null
        controller = null
    }

    override fun onBackPressed() {
        // A missing controller counts as an empty tab list, and closeEmptyTab is skipped while
        // delete-all is in progress.
        val tabsEmpty = controller?.tabManager?.tabs?.isEmpty() ?: true
        if (tabsEmpty && !closing) {
            controller?.closeEmptyTab()
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Saves the controller's state on every pause.
        controller?.saveState()
    }

    companion object {
        /** The presenter of the browser whose tabs this screen shows. */
        @JvmStatic
        fun updateTabs(tabManager: TabManager) {
            // Takes the fragment from the tab manager's presenter, and it stays set until some
            // TabActivity's onDestroy clears it.
            controller = tabManager.presenter
        }

        /**
         * These static entry points repeat the onCreate click handlers, but without logging the
         * analytics events.
         */
        @JvmStatic
        fun onDeleteAllClick(activity: TabActivity) = activity.showDeleteAllDialog()

        @JvmStatic
        fun onAddClick(activity: TabActivity) {
            controller?.closeEmptyTab()
            activity.finish()
        }

        @JvmStatic
        fun onBackClick(activity: TabActivity) = activity.onBackPressed()


        /**
         * Static, so it outlives each activity instance and is shared by TabActivity and
         * IncognitoTabActivity.
         */
        var controller: BrowserFragment? = null
    }
}
