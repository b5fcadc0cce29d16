/*
 * Supplies the DownloadManager2 instance after initializing it with the I/O executor from the ad's
 * executors.
 */
package com.vungle.ads

import app.thread.ExecutorProvider
import com.vungle.ads.internal.util.DownloadManager2

private class ExecutorInitializer(private val baseAd: BaseAd) : () -> DownloadManager2 {

    override fun invoke(): DownloadManager2 {
        val downloadManager = DownloadManager2.getInstance()
        // This runs on every invoke, and the cast throws ClassCastException unless executors is an
        // ExecutorProvider.
        downloadManager.init((baseAd.executors as ExecutorProvider).ioExecutor)
        return downloadManager
    }
}
