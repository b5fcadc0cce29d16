/*
 * Shows the visit history as one list that mixes day-title strings with their entries, driven by
 * the view model's clearState live data. loadAll builds that list on the IO dispatcher and posts
 * it, and the observer set in onCreate hands it to the adapter and toggles the empty view. The
 * search key, via onSearchEditorAction, either rebuilds the full list or runs searchHistory on the
 * typed text. A single delete reuses that search action afterwards, so the list is rebuilt the
 * same way it was first filled.
 */
package free.proxy.browser.privatbrowser.sites.unblock.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ads2.AdManager
import app.binding.SearchPanelBinding
import app.dialog.DialogOption
import app.dialog.DialogUtils
import app.history.HistoryEntry
import app.history.ui.ConfirmationDialog
import app.history.ui.DeferredAction
import app.history.ui.EditorActionHandler
import app.history.ui.HistoryAdapter
import app.history.ui.HistoryClickListener
import app.history.ui.HistoryViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import free.proxy.browser.privatbrowser.sites.unblock.R

/**
 * The History screen: visits grouped by day (latest first), a search box, open one (after the
 * history ad scene), delete one (its long-press options) or all.
 */
class HistoryActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first use, which is setContentView in onCreate; getBindingOf exposes the
     * same instance to helpers outside the class.
     */
    private val binding by lazy { SearchPanelBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<HistoryViewModel>()
    private lateinit var adapter: HistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.iconView.setOnClickListener(HistoryClickListener(this, 0))
        binding.closeIcon.setOnClickListener(HistoryClickListener(this, 1))
        binding.inputField.setOnEditorActionListener(EditorActionHandler(this))
        adapter = HistoryAdapter(this, viewModel.imageLoader, { openEntry(it) }) { showOptions(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Any list posted to clearState, whether from loadAll or a search, ends up here;
        // containerLayout is shown only when the list is empty.
        viewModel.clearState.observe(this) { items ->
            adapter.setItems(items)
            binding.containerLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        loadAll()
    }

    /** Posts every visit under its day's title. */
    private fun loadAll() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The formatter is created inside the coroutine on each call, so no SimpleDateFormat
            // instance is shared between threads.
            val format = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault())
            // Holds String day titles followed by their HistoryEntry rows, for example [dayA, e1,
            // e2, dayB, e3], so the adapter must accept both kinds.
            val output = mutableListOf<Any>()
            // groupBy keeps days in the order they first appear and entries in their source order,
            // so two visits on the same day share one title even when they are not adjacent.
            for ((day, entries) in viewModel.historyEntries.entries.groupBy { format.format(Date(it.lastTimeVisited)) }) {
                output.add(day)
                output.addAll(entries)
            }
            // postValue rather than setValue, because this runs off the main thread.
            viewModel.clearState.postValue(output)
        }
    }

    private fun openEntry(entry: HistoryEntry) {
        // The ad view is made visible before the ad call, whether or not an ad is then shown.
        binding.adView.visibility = View.VISIBLE
        val open = DeferredAction(2, this, entry)
        // The page opens when the ad closes, or at once when none is shown.
        AdManager.getInstance().showAdForScene(this, SCENE, null) { open.runAction() }
    }

    /** A row's options (on long-press): delete removes that visit from the history and the list. */
    private fun showOptions(entry: HistoryEntry) {
        DialogUtils.showItemsByTitle(this, R.string.dialog_title_link_menu, DialogOption(R.string.dialog_title_delete) {
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.historyEntries.deleteEntry(entry.url)
                // The rebuild runs on the main thread because it reads the input field: an empty
                // box reloads everything, otherwise the current search runs again without the
                // deleted entry.
                withContext(Dispatchers.Main) { onSearchEditorAction(this@HistoryActivity, EditorInfo.IME_ACTION_SEARCH) }
            }
        })
    }

    companion object {
        const val SCENE = "main_history_website_standalone"

        @JvmStatic
        fun getBindingOf(activity: HistoryActivity): SearchPanelBinding = activity.binding

        /** The search key searches the typed text; an empty text lists everything again. */
        @JvmStatic
        fun onSearchEditorAction(activity: HistoryActivity, actionId: Int): Boolean {
            // Returning false leaves other IME actions unconsumed, so the field handles them
            // itself.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
            val query = activity.binding.inputField.text.toString()
            // A query of only spaces counts as empty and lists everything.
            if (query.isBlank()) {
                activity.loadAll()
            } else {
                activity.lifecycleScope.launch(Dispatchers.IO) { searchHistory(activity.viewModel, query) }
            }
            return true
        }

        /** Asks before deleting all history (the dialog's second callback is its confirm button). */
        @JvmStatic
        fun showDeleteDialog(activity: HistoryActivity) {
            ConfirmationDialog(activity, null, { activity.viewModel.clearHistory() }).show()
        }

        @JvmStatic
        fun newIntent(context: Context, incognito: Boolean, fromNotify: Boolean): Intent =
            Intent(context, HistoryActivity::class.java)
                .putExtra("key_is_incognito", incognito)
                .putExtra("key_is_from_notify", fromNotify)
    }
}
