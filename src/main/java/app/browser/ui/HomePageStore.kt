/*
 * A concrete store that passes its search config and both schedulers unchanged to
 * BaseHomePageStore.
 */
package app.browser.ui

import app.search.SearchConfig
import io.reactivex.rxjava3.core.Scheduler

class HomePageStore(homePageFactory: SearchConfig, diskScheduler: Scheduler, foregroundScheduler: Scheduler) : BaseHomePageStore(homePageFactory, diskScheduler, foregroundScheduler)
