/*
 * Shows the saved bookmarks in a list and lets the user open, edit or delete them, sometimes
 * placing a full-screen ad before a save or an open. The companion functions give the helper
 * classes in this package access to the private binding, adapter and view model, and carry each
 * row action. The list adapter reaches them through BookmarkClickAdapter, a save from the edit
 * view goes through BookmarkSaveHandler, and after an ad BookmarkSaveAction finishes the save.
 * Bookmarks flow from the repository through the view model's live data into BookmarkListObserver,
 * which fills the adapter. Editing sets a flag that makes onDestroy notify the database.
 */
package free.proxy.browser.privatbrowser.sites.unblock.bookmark

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager

import ads2.ExperimentUtils
import ads2.PageAdUtils

import app.bookmark.edit.ActivityViewModelFactoryProvider
import app.bookmark.edit.BookmarkActionRunner
import app.bookmark.edit.BookmarkAdapter
import app.bookmark.edit.BookmarkEditView
import app.bookmark.edit.BookmarkViewModel
import app.bookmark.edit.DeleteBookmarkDialog
import app.bookmark.edit.ViewModelStoreOrBindingProvider

import app.telemetry.device.DeviceUtils

import app.history.Bookmark

import app.binding.AdListBinding

import app.di.DependencyInjector

import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity

import ads2.AdManager
import app.prefs.PrefsProvider

import app.image.ImageLoader

import bookmark.BookmarkDatabase
import bookmark.BookmarkRepository
import me.drakeet.multitype.MultiTypeAdapter

class BookmarkActivity : AppCompatActivity() {

    /**
     * Static-style accessors and actions, so helper classes outside the activity can reach its
     * private members.
     */
    companion object {
        fun bindingOf(activity: BookmarkActivity) = activity.binding
        fun adapterOf(activity: BookmarkActivity) = activity.adapter
        fun viewModelOf(activity: BookmarkActivity) = activity.viewModel
        fun saveBookmark(activity: BookmarkActivity, bookmark: Bookmark, name: String, url: String) {
            // The ad path needs both this experiment check and the placement check below; if
            // either fails, the save runs at once.
            val canShowFullScreenAd = ExperimentUtils.canShowFullScreenAd("speedZero")
            val adPlacement = "main_" + "bookmarks_edit_page_save_standalone"
            // When an ad is ready, the bookmark is saved after the ad closes
            if ((PageAdUtils.canShowAds(activity, adPlacement) && canShowFullScreenAd)) {
                // A visible adView also blocks back presses in onBackPressed until
                // BookmarkSaveAction hides it again.
                activity.binding.adView.isVisible = true
                val onDone = BookmarkSaveAction(activity, bookmark, name, url)
                AdManager.getInstance().showAdForScene(activity, adPlacement, null, onDone)
            } else {
                activity.viewModel.saveBookmark(bookmark, name, url)
            }
        }

        fun openBookmark(activity: BookmarkActivity, bookmark: Bookmark) {
            activity.openWebsite(bookmark)
        }

        fun clickLink(activity: BookmarkActivity, bookmark: Bookmark) {
            // Same two-part ad gate as saveBookmark, but with the "bookmarkClick" experiment key
            // and its own placement.
            val canShowFullScreenAd = ExperimentUtils.canShowFullScreenAd("bookmarkClick")
            val adPlacement = "main_" + "bookmarks_website_standalone"
            if (PageAdUtils.canShowAds(activity, adPlacement) && canShowFullScreenAd) {
                activity.binding.adView.isVisible = true
                // The trailing Unit makes the lambda return Unit whatever the runner returns.
                val onDone = { BookmarkActionRunner(1, activity, bookmark)(); Unit }
                AdManager.getInstance().showAdForScene(activity, adPlacement, null, onDone)
            } else {
                activity.openWebsite(bookmark)
            }
        }

        fun deleteBookmark(activity: BookmarkActivity, bookmark: Bookmark) {
            PrefsProvider.logEvent("event_bookmarks_delete_click")
            val onDelete = BookmarkActionRunner(2, activity, bookmark)
            // The dialog is shown only while the activity is alive, so a click that arrives during
            // teardown does nothing.
            if (DeviceUtils.isActivityAlive(activity)) {
                DeleteBookmarkDialog(activity, onDelete).show()
            }
        }

        fun editBookmark(activity: BookmarkActivity, bookmark: Bookmark) {
            PrefsProvider.logEvent("event_bookmarks_edit_click")
            // The flag is set before the editor opens, so onDestroy notifies the database even if
            // the user closes the editor without saving.
            activity.edited = true
            val onEdit = BookmarkActionRunner(3, activity, bookmark)
            // A save from the editor goes back through saveBookmark, so it passes the same ad
            // gate.
            val onSave = BookmarkSaveHandler(activity, bookmark)
            if (DeviceUtils.isActivityAlive(activity)) {
                BookmarkEditView(activity, onEdit, onSave, bookmark).show()
            }
        }

        /**
         * Lets helper classes set the private edited flag.
         */
        fun markEdited(activity: BookmarkActivity) {
            activity.edited = true
        }
    }

    lateinit var imageLoader: ImageLoader
    lateinit var bookmarkRepository: BookmarkRepository

    /**
     * Built on first access and cast to the layout binding; onCreate first touches it in
     * setContentView.
     */
    private val binding: AdListBinding by lazy { ViewModelStoreOrBindingProvider(1, this)() as AdListBinding }
    private val adapter = MultiTypeAdapter()
    /**
     * ViewModelLazy calls the store, factory and extras producers only when the view model is
     * first read.
     */
    private val viewModel by ViewModelLazy(
        viewModelClass = BookmarkViewModel::class,
        storeProducer = { ViewModelStoreOrBindingProvider(0, this)() as androidx.lifecycle.ViewModelStore },
        factoryProducer = ActivityViewModelFactoryProvider(this),
        extrasProducer = { BookmarkActionRunner(0, null, this)() as androidx.lifecycle.viewmodel.CreationExtras }
    )
    /**
     * Set by any edit and read once in onDestroy.
     */
    private var edited = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: imageLoader and bookmarkRepository are lateinit and are read
        // later in onCreate, so reading them before this throws.
        DependencyInjector.component(this).inject(this)
        setContentView(binding.root)

        binding.iconView.setOnClickListener {
            finish()
        }
        // Each row callback is a BookmarkClickAdapter that carries its action code and routes the
        // click back to the matching companion function.
        adapter.register(Bookmark::class.java, BookmarkAdapter(imageLoader, BookmarkClickAdapter(this, BookmarkClickAdapter.CLICK_LINK), BookmarkClickAdapter(this, BookmarkClickAdapter.EDIT_BOOKMARK), BookmarkClickAdapter(this, BookmarkClickAdapter.DELETE_BOOKMARK)))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel.apply {
            // The repository is assigned and the observer registered before loadBookmarks is
            // called.
            repository = bookmarkRepository
            bookmarksLiveData.observe(this@BookmarkActivity, BookmarkListObserver(this@BookmarkActivity))
            loadBookmarks()
        }
        PrefsProvider.logEvent("event_bookmarks_page_show")
    }

    // Back is blocked while an ad is loading
    override fun onBackPressed() {
        if (binding.adView.isVisible) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The cast requires the injected repository to be a BookmarkDatabase, and it is reached
        // only after an edit.
        if (edited) {
            (bookmarkRepository as BookmarkDatabase).onBookmarksEdited()
        }
        super.onDestroy()
    }

    private fun openWebsite(bookmark: Bookmark) {
        PrefsProvider.logEvent("event_bookmarks_website_click")
        // A missing "key_is_incognito" extra defaults to false, which opens the regular browser.
        if (intent.getBooleanExtra("key_is_incognito", false)) {
            IncognitoBrowserActivity.start(this, bookmark.url)
        } else {
            DefaultBrowserActivity.start(this, bookmark.url)
        }
        // The bookmarks page closes once it has handed the URL to a browser activity.
        finish()
    }
}
