package free.proxy.browser.privatbrowser.sites.unblock.browser

import android.app.Activity
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.core.IncognitoState
import browser.ssl.SslState
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.IncognitoTabActivity
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabActivity
import free.proxy.browser.privatbrowser.sites.unblock.dialog.AdLoadingActivity
import intent.ThemeMode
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import preference.PreferenceStore
import java.time.Duration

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

    private fun home(activity: BrowserActivity) = activity.presenter.currentTab!!.view.binding

    private fun type(activity: BrowserActivity, text: String) {
        val search = home(activity).search
        search.setText(text)
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        ShadowLooper.idleMainLooper()
    }

    private fun loaded(activity: BrowserActivity): String? =
        shadowOf(activity.presenter.currentTab!!.webView).lastLoadedUrl

    private fun clip(activity: Activity): String =
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** Taps row [position] of a list shown in a dialog or popup (laid out first when its window was not). */
    private fun clickRow(list: RecyclerView, position: Int) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps the main menu row with this label. */
    private fun menuRow(activity: BrowserActivity, label: Int) {
        home(activity).iconMenu.performClick()
        val list = activity.lastMenu!!.contentView.findViewById<RecyclerView>(R.id.mains_rcv)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.adapter!!.itemCount).first {
            hasText(list.findViewHolderForAdapterPosition(it)!!.itemView, activity.getString(label))
        }
        clickRow(list, row)
    }

    private fun hasText(view: View, text: String): Boolean {
        val found = ArrayList<View>()
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A long press on the page, as the WebView delivers it to its long-click listener. */
    private fun longPress(webView: WebView): Boolean = shadowOf(webView).onLongClickListener.onLongClick(webView)

    private fun latestDialog() = ShadowDialog.getLatestDialog()!!

    /** An address loads in the tab, other text becomes a search; progress, title and refresh/stop follow. */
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
        // the page reports its progress, title and end
        val chrome = shadowOf(tab.webView).webChromeClient
        chrome.onProgressChanged(tab.webView, 60)
        assertEquals(60, home(activity).progressBar.progress)
        assertEquals(View.VISIBLE, home(activity).progressBar.visibility)
        chrome.onReceivedTitle(tab.webView, "cheap flights - Search")
        assertEquals("cheap flights - Search", tab.title)
        assertEquals("www.google.com", home(activity).summaryText.text.toString()) // the address shows the domain (URL box default)
        // while loading the refresh button stops the page
        home(activity).searchRefresh.performClick()
        assertFalse(tab.isLoading)
        assertEquals(false, activity.lastState!!.isRefresh)
        shadowOf(tab.webView).webViewClient.onPageFinished(tab.webView, "https://www.google.com/search?q=cheap+flights")
        assertEquals(View.GONE, home(activity).progressBar.visibility)
        // loaded: it reloads
        home(activity).searchRefresh.performClick()
        assertTrue(tab.isLoading)
    }

    /** The bar above the keyboard inserts its snippets into the focused search box and switches to incognito. */
    @Test
    fun keyboardBar() {
        val activity = launch()
        val bar = activity.keyboardPopup.contentView
        val search = home(activity).search
        search.requestFocus()
        ShadowLooper.idleMainLooper()
        val top = bar.findViewById<View>(R.id.keyboard_top_view)
        assertEquals(View.VISIBLE, top.visibility)
        bar.findViewById<View>(R.id.view_0439).performClick()
        bar.findViewById<View>(R.id.view_0455).performClick()
        assertEquals("www..com", search.text.toString())
        bar.findViewById<View>(R.id.tv_0437).performClick()
        assertEquals(IncognitoBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Typing asks the suggestion source; tapping a suggestion loads it. */
    @Test
    fun choosingASuggestionLoadsIt() {
        val activity = launch()
        val search = home(activity).search
        val adapter = search.adapter as app.suggestion.SuggestionAdapter
        adapter.source = 2
        adapter.fetcher = { listOf("kotlin coroutines") }
        search.setText("kot")
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(1, adapter.count)
        search.onItemClickListener.onItemClick(null, null, 0, 0)
        ShadowLooper.idleMainLooper()
        assertTrue(loaded(activity)!!.endsWith("q=kotlin+coroutines"))
    }

    /** New tab, the tab screen lists, switches and closes tabs; delete all runs the ad scene then leaves one home tab. */
    @Test
    fun tabs() {
        val activity = launch("https://first.example/")
        val tabs = activity.tabManager()
        assertEquals("https://first.example/", tabs.currentTab()!!.url)
        fun openTabScreen(): TabActivity {
            home(activity).countText.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(TabActivity::class.java.name, started.component!!.className)
            val screen = Robolectric.buildActivity(TabActivity::class.java, started).setup().get()
            ShadowLooper.idleMainLooper()
            return screen
        }
        // the tab screen's add button opens a new tab on its home page
        var screen = openTabScreen()
        screen.findViewById<View>(2131362867).performClick()
        assertEquals(2, tabs.tabs.size)
        assertEquals("2", home(activity).countText.text.toString())
        assertTrue(tabs.currentTab()!!.isHomeShown)
        assertTrue(screen.isFinishing)
        // switch to the first tab
        screen = openTabScreen()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        clickRow(list, 0)
        assertEquals("https://first.example/", tabs.currentTab()!!.url)
        assertTrue(screen.isFinishing)
        // close the second one with its close button
        screen = openTabScreen()
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tab_close).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, tabs.tabs.size)
        // delete all: confirm, the ad scene screen, then the tabs go
        screen.findViewById<View>(2131362878).performClick()
        latestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        val adScene = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AdLoadingActivity::class.java.name, adScene.intent.component!!.className)
        assertEquals("main_tab_page_delete_standalone", adScene.intent.getStringExtra("page_name"))
        val ad = Robolectric.buildActivity(AdLoadingActivity::class.java, adScene.intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(ad.isFinishing)
        shadowOf(screen).receiveResult(adScene.intent, shadowOf(ad).resultCode, shadowOf(ad).resultIntent)
        repeat(50) { if (!screen.isFinishing) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
        assertEquals(1, tabs.tabs.size)
        assertTrue(tabs.currentTab()!!.isHomeShown)
    }

    /** The tab screen shows the tab's latest page; its empty texts stay hidden over a list. */
    @Test
    fun tabScreenShowsTheLatestPage() {
        val activity = launch()
        val tab = activity.presenter.currentTab!!
        type(activity, "a.example")
        shadowOf(tab.webView).webChromeClient.onReceivedTitle(tab.webView, "Page A")
        type(activity, "b.example")
        shadowOf(tab.webView).webChromeClient.onReceivedTitle(tab.webView, "Page B")
        home(activity).countText.performClick()
        val screen = Robolectric.buildActivity(TabActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(hasText(list.findViewHolderForAdapterPosition(0)!!.itemView, "Page B"))
        assertFalse(screen.findViewById<View>(R.id.tv_0444).isShown)
    }

    /** The incognito browser (own process) opens from the normal one, keeps no history, has its tab list, and leaving asks first. */
    @Test
    fun incognito() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getActivityInfo(ComponentName(app, IncognitoBrowserActivity::class.java), 0)
        assertTrue(info.processName, info.processName.endsWith(":incognito"))
        val activity = launch()
        menuRow(activity, R.string.menu_webkit_incognito)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IncognitoBrowserActivity::class.java.name, started.component!!.className)
        val incognito = Robolectric.buildActivity(IncognitoBrowserActivity::class.java, started).setup().get()
        assertTrue(incognito.isIncognito)
        assertTrue(IncognitoState.isIncognito())
        assertEquals(View.VISIBLE, home(incognito).llIncognitoDes.visibility)
        assertEquals(View.GONE, home(incognito).rcvShortcut.visibility)
        type(incognito, "private.example")
        assertEquals("http://private.example", loaded(incognito))
        val tab = incognito.presenter.currentTab!!
        shadowOf(tab.webView).webViewClient.onPageFinished(tab.webView, "http://private.example")
        assertTrue(incognito.presenter.history().entries.none { it.url == "http://private.example" })
        assertEquals(android.webkit.WebSettings.LOAD_NO_CACHE, tab.webView.settings.cacheMode)
        assertFalse(tab.webView.settings.domStorageEnabled)
        // its own tab list
        home(incognito).countText.performClick()
        val tabScreen = shadowOf(incognito).nextStartedActivity
        assertEquals(IncognitoTabActivity::class.java.name, tabScreen.component!!.className)
        assertTrue(tabScreen.getBooleanExtra("is_incognito", false))
        // leave: the menu's exit row asks, confirming opens the normal browser
        menuRow(incognito, R.string.menu_exit_incognito)
        latestDialog().findViewById<View>(R.id.tv_0447).performClick()
        assertEquals(DefaultBrowserActivity::class.java.name, shadowOf(incognito).nextStartedActivity.component!!.className)
        // back on its home page asks too; confirming closes it
        incognito.onBackPressedDispatcher.onBackPressed()
        incognito.onBackPressedDispatcher.onBackPressed()
        latestDialog().findViewById<View>(R.id.tv_0447).performClick()
        assertTrue(incognito.isFinishing)
    }

    /** The main menu's rows start their screens and actions; the bookmark popup shares the page and opens the bookmarks. */
    @Test
    fun mainMenu() {
        val activity = launch("https://menu.example/")
        val pkg = "free.proxy.browser.privatbrowser.sites.unblock"
        val rows = mapOf(
            R.string.menu_webkit_download to "$pkg.download.DownloadListActivity",
            R.string.menu_webkit_see to "$pkg.history.HistoryActivity",
            R.string.menu_webkit_bookmark to "$pkg.bookmark.BookmarkActivity",
            R.string.menu_bar_proxy_setting to "$pkg.settings.activity.SettingsListActivity",
            R.string.menu_webkit_incognito to IncognitoBrowserActivity::class.java.name
        )
        for ((label, screen) in rows) {
            menuRow(activity, label)
            assertEquals(screen, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        menuRow(activity, R.string.menu_webkit_share)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://menu.example/", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // the bookmark button's popup: its Share row shares the page, its Bookmarks row opens the bookmarks
        fun popupRow(label: Int) {
            home(activity).iconBookmark.performClick()
            val found = ArrayList<View>()
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
            (found.single().parent as View).performClick()
        }
        popupRow(R.string.menu_webkit_share)
        assertEquals("https://menu.example/", shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        popupRow(R.string.menu_webkit_bookmark)
        assertEquals("$pkg.bookmark.BookmarkActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        menuRow(activity, R.string.menu_web_webkit)
        assertEquals(2, activity.tabManager().tabs.size)
        assertTrue(activity.tabManager().currentTab()!!.isHomeShown)
    }

    /** Long press on a link (new tab, copy) and on an image (download image). */
    @Test
    fun longPressOnALinkOrImage() {
        val activity = launch("https://page.example/")
        val webView = activity.presenter.currentTab!!.webView
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://link.example/"))
        assertTrue(longPress(webView))
        var menu = latestDialog().findViewById<RecyclerView>(R.id.rv_013c)
        assertEquals(5, menu.adapter!!.itemCount)
        clickRow(menu, 4) // copy link
        assertEquals("https://link.example/", clip(activity))
        longPress(webView)
        clickRow(latestDialog().findViewById(R.id.rv_013c), 3) // share
        assertEquals("https://link.example/", shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        longPress(webView)
        clickRow(latestDialog().findViewById(R.id.rv_013c), 2) // incognito tab
        val private = shadowOf(activity).nextStartedActivity
        assertEquals(IncognitoBrowserActivity::class.java.name, private.component!!.className)
        assertEquals("https://link.example/", private.dataString)
        longPress(webView)
        clickRow(latestDialog().findViewById(R.id.rv_013c), 1) // background tab
        assertEquals(2, activity.tabManager().tabs.size)
        assertEquals("https://page.example/", activity.tabManager().currentTab()!!.url)
        longPress(webView)
        clickRow(latestDialog().findViewById(R.id.rv_013c), 0) // new tab
        assertEquals(3, activity.tabManager().tabs.size)
        assertEquals("https://link.example/", activity.tabManager().currentTab()!!.url)
        // an image: the full menu with "download image"
        val page = activity.presenter.currentTab!!.webView
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://img.example/cat.png"))
        longPress(page)
        menu = latestDialog().findViewById(R.id.rv_013c)
        assertEquals(6, menu.adapter!!.itemCount)
        clickRow(menu, 5)
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
    }

    /** Back goes to the page's history then the home page; back/forward buttons; refresh reloads; find searches. */
    @Test
    fun backRefreshFind() {
        val activity = launch()
        type(activity, "one.example")
        val tab = activity.presenter.currentTab!!
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(tab.isHomeShown)
        type(activity, "two.example")
        // the toolbar stays on screen while a page shows
        assertTrue(home(activity).iconBack.isShown)
        assertTrue(home(activity).iconMenu.isShown)
        val web = shadowOf(tab.webView)
        web.setCanGoBack(true)
        home(activity).iconBack.performClick()
        assertEquals(1, web.goBackInvocations)
        // loading: the button stops the page; loaded: it reloads
        home(activity).iconRefresh.performClick()
        assertFalse(tab.isLoading)
        home(activity).iconRefresh.performClick()
        assertTrue(tab.isLoading)
        // find in page: the menu row's dialog text is searched in the page
        menuRow(activity, R.string.menu_find_in_page)
        val find = latestDialog() as AlertDialog
        find.findViewById<EditText>(R.id.et_013b)!!.setText("word")
        find.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(find.isShowing)
    }

    /** SSL error warning and the user's choice; HTTP authentication; a new-window request opens a tab; mailto goes to another app. */
    @Test
    fun pageEvents() {
        val activity = launch("https://opener.example/")
        val tab = activity.presenter.currentTab!!
        val client = shadowOf(tab.webView).webViewClient
        var proceeded = false
        var cancelled = false
        val ssl = object : SslErrorHandler() {
            override fun proceed() { proceeded = true }
            override fun cancel() { cancelled = true }
        }
        // leaving the warning refuses the page
        client.onReceivedSslError(tab.webView, ssl, SslError(SslError.SSL_EXPIRED, null as android.net.http.SslCertificate?, "https://opener.example/"))
        latestDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertTrue(cancelled)
        client.onReceivedSslError(tab.webView, ssl, SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, "https://opener.example/"))
        assertTrue(tab.sslState is SslState.Invalid)
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(proceeded)
        // the page that starts after proceeding keeps its certificate error
        client.onPageStarted(tab.webView, "https://opener.example/", null)
        assertTrue(tab.sslState is SslState.Invalid)
        // a remembered choice is kept for the host whose certificate failed, not the page's host
        client.onReceivedSslError(tab.webView, ssl, SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, "https://cdn.example/lib.js"))
        val warning = latestDialog() as AlertDialog
        val remember = ArrayList<View>().apply { warning.window!!.decorView.findViewsWithText(this, activity.getString(R.string.ssl_remember_choice), View.FIND_VIEWS_WITH_TEXT) }
        (remember.single() as android.widget.CheckBox).isChecked = true
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        proceeded = false
        client.onReceivedSslError(tab.webView, ssl, SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, "https://cdn.example/other.js"))
        assertTrue(proceeded)
        assertTrue(latestDialog() === warning)
        var credentials: Pair<String, String>? = null
        val auth = object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) { credentials = username to password }
            override fun cancel() {}
        }
        client.onReceivedHttpAuthRequest(tab.webView, auth, "opener.example", "Members")
        val form = latestDialog() as AlertDialog
        val fields = editTexts(form.window!!.decorView)
        fields[0].setText("alice")
        fields[1].setText("secret")
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("alice" to "secret", credentials)
        // new window
        val transport = tab.webView.WebViewTransport()
        val msg = android.os.Message.obtain(android.os.Handler(android.os.Looper.getMainLooper()), 1, transport)
        assertTrue(shadowOf(tab.webView).webChromeClient.onCreateWindow(tab.webView, false, true, msg))
        assertEquals(2, activity.tabManager().tabs.size)
        assertEquals(activity.presenter.currentTab!!.webView, transport.webView)
        // mailto
        assertTrue(client.shouldOverrideUrlLoading(tab.webView, "mailto:someone@example.com"))
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.action)
        // a link to a downloaded file opens it in another app through the app's file provider
        val file = java.io.File(activity.filesDir, "page.pdf").apply { writeText("%PDF") }
        assertTrue(client.shouldOverrideUrlLoading(tab.webView, "file://" + file.path))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("content", opened.data!!.scheme)
    }

    /** Back on the home page asks to exit; the dialog's Exit closes the browser. */
    @Test
    fun exitDialog() {
        val activity = launch()
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById(R.id.ad_container))
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(activity.isFinishing)
    }

    /** The home page's clean-history button: confirm, the loading dialog, then the visits are gone with a toast. */
    @Test
    fun cleanHistory() {
        val activity = launch("https://visited.example/")
        val tab = activity.presenter.currentTab!!
        shadowOf(tab.webView).webViewClient.onPageFinished(tab.webView, "https://visited.example/")
        assertTrue(activity.presenter.history().entries.any { it.url == "https://visited.example/" })
        home(activity).ivCleanHistory.performClick()
        latestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(latestDialog().isShowing) // the loading dialog
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertTrue(activity.presenter.history().entries.isEmpty())
        assertEquals(activity.getString(R.string.app_cleared), ShadowToast.getTextOfLatestToast())
    }

    /** The address bar: copy, share and edit the current URL. */
    @Test
    fun addressBarActions() {
        val activity = launch("https://copy.example/")
        val root = home(activity).root
        home(activity).search.requestFocus() // the address row shows with its buttons
        ShadowLooper.idleMainLooper()
        assertTrue(root.findViewById<View>(R.id.iv_close).isShown)
        root.findViewById<View>(R.id.iv_close).performClick()
        assertEquals("https://copy.example/", clip(activity))
        home(activity).shareButtonView.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals("https://copy.example/", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // edit: the title shows the address in the search box, the edited one loads
        root.findViewById<View>(R.id.title).performClick()
        assertEquals("https://copy.example/", home(activity).search.text.toString())
        type(activity, "https://copy.example/edited")
        assertEquals("https://copy.example/edited", loaded(activity))
    }

    /** The stored theme (light / dark / black) is applied; a change restarts the screen. */
    @Test
    fun themeIsAppliedAndAChangeRestarts() {
        val store = PreferenceStore.of(RuntimeEnvironment.getApplication())
        store.setThemeMode(ThemeMode.BLACK)
        val controller = Robolectric.buildActivity(DefaultBrowserActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DefaultBrowserActivity::class.java)).setup()
        val activity = controller.get()
        val color = TypedValue()
        activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, color, true)
        assertEquals(activity.getColor(R.color.background_black), color.data)
        controller.pause()
        store.setThemeMode(ThemeMode.DARK)
        controller.resume()
        assertTrue(activity.isFinishing)
        assertEquals(DefaultBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the settings screen takes the stored theme too
        val settings = Robolectric.buildActivity(free.proxy.browser.privatbrowser.sites.unblock.settings.activity.SettingsActivity::class.java).setup()
        settings.get().theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, color, true)
        assertEquals(activity.getColor(R.color.background_dark), color.data)
    }

    /** The menu's settings row, the SSL warning's remember box and the add-bookmark dialog say what they do. */
    @Test
    fun textsSayWhatTheyDo() {
        val activity = launch("https://words.example/")
        home(activity).iconMenu.performClick()
        val menu = activity.lastMenu!!.contentView
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 1920)
        assertTrue(hasText(menu, "Settings"))
        assertFalse(hasText(menu, "Proxy"))
        val tab = activity.presenter.currentTab!!
        shadowOf(tab.webView).webViewClient.onReceivedSslError(tab.webView, object : SslErrorHandler() {},
            SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, "https://words.example/"))
        assertTrue(hasText(latestDialog().window!!.decorView, "Remember for this site"))
        home(activity).iconStar.performClick()
        assertEquals("Add bookmark", latestDialog().findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }

    /** The toolbar on a 400dp-wide phone: each shown button has its own labelled image, all on one line within the screen. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h800dp")
    fun toolbarFitsOneLine() {
        val activity = launch()
        val b = home(activity)
        val buttons = listOf(b.iconBack, b.iconForward, b.iconRefresh, b.iconMenu, b.iconBookmark, b.iconStar)
        assertEquals(listOf(R.drawable.ic_bar_back, R.drawable.ic_bar_forward, R.drawable.ic_bar_refresh, R.drawable.ic_bar_menu,
            R.drawable.ic_bar_bookmarks, R.drawable.ic_bar_add_bookmark), buttons.map { shadowOf(it.drawable).createdFromResId })
        val row = b.iconBack.parent as android.view.ViewGroup
        val shown = (0 until row.childCount).map { row.getChildAt(it) }.filter { it.isShown }
        assertEquals(buttons + b.countText, shown)
        assertTrue(shown.all { it.top == b.iconBack.top && it.width > 0 && it.right <= row.width })
    }
}
