/*
 * Holds the history screen's injected database, scheduler and image loader, which the dependency
 * injector fills in during construction. Clearing history deletes the entries on the database
 * scheduler. It posts an empty list to clearState right away, without waiting for the deletion to
 * finish.
 */
package app.history.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.di.DependencyInjector
import database.HistoryDatabase
import app.image.ImageLoader
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject

class HistoryViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var historyEntries: HistoryDatabase
    @Inject
    lateinit var databaseScheduler: Scheduler
    @Inject
    lateinit var imageLoader: ImageLoader
    val clearState = MutableLiveData<List<Any>>()
    fun clearHistory() {
        val historyEntries = this.historyEntries
        Completable.fromAction { HistoryDatabase.deleteHistory(historyEntries) }.subscribeOn(
            this.databaseScheduler,
        ).subscribe()
        // postValue is delivered on the main thread, so observers may see the empty list before
        // the delete has run.
        this.clearState.postValue(emptyList())
    }

    /**
     * Injection runs in init, so the lateinit fields are set only once construction completes.
     */
    init {
        DependencyInjector.getInstance(app).inject(this)
    }
}
