package free.proxy.browser.privatbrowser.sites.unblock.browser

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabActivity
import app.gesture.LongPress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The browser screen's jobs, started the way the user starts them. */
@RunWith(RobolectricTestRunner::class)
class BrowserScreenTest {

    private fun launch(url: String? = null): DefaultBrowserActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DefaultBrowserActivity::class.java)
        if (url != null) intent.data = Uri.parse(url)
        val activity = Robolectric.buildActivity(DefaultBrowserActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun type(activity: BrowserActivity, text: String) {
        val search = activity.presenter.currentTab!!.view.binding.search
        search.setText(text)
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        ShadowLooper.idleMainLooper()
    }

    private fun loaded(activity: BrowserActivity): String? =
        shadowOf(activity.presenter.currentTab!!.webView).lastLoadedUrl

    /** J02: an address loads in the tab, other text becomes a search; progress and title follow. */
    @Test
    fun searchBoxLoadsAddressOrSearch() {
        val activity = launch()
        type(activity, "example.com")
        assertEquals("http://example.com", loaded(activity))
        val tab = activity.presenter.currentTab!!
        assertFalse(tab.isHomeShown)
        assertEquals(0, activity.lastState!!.progress)
        type(activity, "cheap flights")
        assertTrue(loaded(activity)!!.endsWith("q=cheap+flights"))
        // the page reports its progress and end
        val chrome = shadowOf(tab.webView).webChromeClient
        chrome.onProgressChanged(tab.webView, 60)
        assertEquals(60, activity.lastState!!.progress)
        shadowOf(tab.webView).webViewClient.onPageFinished(tab.webView, "https://www.google.com/search?q=cheap+flights")
        assertEquals(100, activity.lastState!!.progress)
    }

    /** J03: a chosen suggestion is loaded. */
    @Test
    fun choosingASuggestionLoadsIt() {
        val activity = launch()
        val adapter = app.suggestion.SuggestionAdapter(activity, false)
        adapter.source = 2
        adapter.fetcher = { listOf("kotlin coroutines") }
        activity.presenter.currentTab!!.view.binding.search.setAdapter(adapter)
        adapter.filter.filter("kot")
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        activity.onSearchSuggestion(adapter, 0)
        assertTrue(loaded(activity)!!.endsWith("q=kotlin+coroutines"))
    }

    /** J05: new tab, switch, close; the tab screen lists them; delete all leaves one home tab. */
    @Test
    fun tabs() {
        val activity = launch("https://first.example/")
        val tabs = activity.tabManager()
        assertEquals("https://first.example/", tabs.currentTab()!!.url)
        BrowserActionRef0(activity, 7).invoke()
        assertEquals(2, tabs.tabs.size)
        assertTrue(tabs.currentTab()!!.isHomeShown)
        activity.presenter.selectTab(0)
        assertEquals("https://first.example/", tabs.currentTab()!!.url)
        BrowserActionRef0(activity, 5).invoke()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TabActivity::class.java.name, started.component!!.className)
        val tabScreen = Robolectric.buildActivity(TabActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper()
        val list = tabScreen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        activity.presenter.closeTab(1, true)
        assertEquals(1, tabs.tabs.size)
        tabs.deleteAll().subscribe()
        ShadowLooper.idleMainLooper()
        activity.presenter.closeEmptyTab()
        assertEquals(1, tabs.tabs.size)
        assertTrue(tabs.currentTab()!!.isHomeShown)
    }

    /** J06: the incognito browser opens from the normal one and keeps no history. */
    @Test
    fun incognito() {
        val activity = launch()
        BrowserActionRef0(activity, 3).invoke()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IncognitoBrowserActivity::class.java.name, started.component!!.className)
        val incognito = Robolectric.buildActivity(IncognitoBrowserActivity::class.java, started).setup().get()
        assertTrue(incognito.isIncognito)
        type(incognito, "private.example")
        assertEquals("http://private.example", loaded(incognito))
        val tab = incognito.presenter.currentTab!!
        shadowOf(tab.webView).webViewClient.onPageFinished(tab.webView, "http://private.example")
        assertTrue(incognito.presenter.history().entries.none { it.url == "http://private.example" })
    }

    /** J07: the main menu opens and its rows do their actions. */
    @Test
    fun mainMenu() {
        val activity = launch()
        activity.showMainMenu()
        assertTrue(activity.lastMenu!!.isShowing)
        BrowserMenuClickHandler(activity, 3).invoke(popup.PopupMenuItem(0, R.string.menu_webkit_download))
        assertEquals("free.proxy.browser.privatbrowser.sites.unblock.download.DownloadListActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
        BrowserMenuClickHandler(activity, 3).invoke(popup.PopupMenuItem(0, R.string.menu_web_webkit))
        assertEquals(2, activity.tabManager().tabs.size)
    }

    /** J08: long press on a link: open it in a new tab, copy it. */
    @Test
    fun longPressOnALink() {
        val activity = launch("https://page.example/")
        val press = LongPress("https://link.example/", "https://link.example/", LongPress.LINK)
        activity.presenter.onPageLongPress(0, press)
        assertNotNull(ShadowDialog.getLatestDialog())
        activity.presenter.dispatchLinkAction(press, 1)
        assertEquals("https://link.example/", activity.tabManager().currentTab()!!.url)
        activity.presenter.dispatchLinkAction(press, 5)
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://link.example/", clip.getItemAt(0).text.toString())
    }

    /** J09: back goes to the page's history then the home page; refresh reloads; find searches. */
    @Test
    fun backRefreshFind() {
        val activity = launch()
        type(activity, "one.example")
        val tab = activity.presenter.currentTab!!
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(tab.isHomeShown)
        type(activity, "two.example")
        // loading: the button stops the page
        activity.presenter.onRefreshOrStopClick()
        assertFalse(tab.isLoading)
        // loaded: the button reloads it
        activity.presenter.onRefreshOrStopClick()
        assertTrue(tab.isLoading)
        activity.presenter.onFindInPage("word")
    }

    /** J11: back on the home page asks to exit; confirming closes the browser. */
    @Test
    fun exitDialog() {
        val activity = launch()
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        BrowserAction(activity, 3).invoke()
        assertTrue(activity.isFinishing)
    }

    /** J12: clean history clears the recorded visits. */
    @Test
    fun cleanHistory() {
        val activity = launch("https://visited.example/")
        val tab = activity.presenter.currentTab!!
        shadowOf(tab.webView).webViewClient.onPageFinished(tab.webView, "https://visited.example/")
        assertTrue(activity.presenter.history().entries.any { it.url == "https://visited.example/" })
        BrowserAction(activity, 10).invoke()
        assertTrue(activity.presenter.history().entries.isEmpty())
    }

    /** J13: the address bar's copy action. */
    @Test
    fun copyAddress() {
        val activity = launch("https://copy.example/")
        activity.copyCurrentUrl()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://copy.example/", clip.getItemAt(0).text.toString())
    }

    /** J10: a page's new-window request opens a tab. */
    @Test
    fun newWindowOpensATab() {
        val activity = launch("https://opener.example/")
        val tab = activity.presenter.currentTab!!
        val transport = tab.webView.WebViewTransport()
        val msg = android.os.Message.obtain(android.os.Handler(android.os.Looper.getMainLooper()), 1, transport)
        assertTrue(shadowOf(tab.webView).webChromeClient.onCreateWindow(tab.webView, false, true, msg))
        assertEquals(2, activity.tabManager().tabs.size)
        assertEquals(activity.presenter.currentTab!!.webView, transport.webView)
    }
}
