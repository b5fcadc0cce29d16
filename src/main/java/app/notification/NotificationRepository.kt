/*
 * Keeps a persisted NotificationResponse in sync with a remote notification endpoint and serves
 * scene-filtered lists from it. Reads go through getNotificationStore(context).data.first(). When
 * nothing is stored (no notifications and ttl 0), the fetch runs inline. When the stored copy has
 * expired, the fetch is launched after a random delay, so the caller gets the stale copy now. A
 * successful fetch replaces the whole stored response and then queues icon downloads; failures are
 * swallowed and the previous data stays.
 */
package app.notification

import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import android.content.Context
import android.text.TextUtils
import app.prefs.PrefsProvider
import app.core.LanguageHelper
import coil.ImageLoader
import coil.request.ImageRequest
import app.recall2.ActionConfig
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import free.proxy.browser.privatbrowser.sites.unblock.api.NotificationRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.random.Random

/**
 * Notification 数据仓库
 * 负责通知数据的加载、缓存和网络获取
 */
class NotificationRepository(private val context: Context) {

    /**
     * 从 API 获取最新的通知数据并存储到 DataStore
     */
    private suspend fun fetchAndStore() {
        // The outer try absorbs failures from the store update or image prefetch, so callers never
        // see an exception from here.
        try {
            // 在后台线程执行网络请求
            val result = withContext(Dispatchers.IO) {
                try {
                    val request = NotificationRequest()
                    request.languageCode = LanguageHelper.getAppLanguage()
                    println("recall notification: " + " request.languageCode" + ":" + request.languageCode)
                    val response = NotificationRepo.getNotification(request)
                    if (!response.isSuccess || response.successData == null) {
                        // Throwing here turns a failed or empty response into StoreError, which
                        // the when below ignores, leaving the old stored data untouched.
                        throw Exception(response.errorMsg)
                    }
                    val payload = response.successData!! as NotificationResponse
                    for (i in payload.notifications) {
                        println("recall notification: " + " payload" + ":" + i.content + " " + i.title + " " + i.language)
                    }
                    StoreResult.StoreSuccess(payload)
                } catch (e: Exception) {
                    StoreResult.StoreError(e)
                }
            }

            // 如果成功，更新存储
            when (result) {
                is StoreResult.StoreSuccess -> {
                    val response = result.data as NotificationResponse
                    // The whole stored response is replaced, including its ttl, which the refresh
                    // checks compare with System.currentTimeMillis() as an absolute deadline.
                    getNotificationStore(context).updateData {
                        response
                    }
                    // This must follow the store update because it reads the icon URLs back
                    // through loadNotifications.
                    prefetchImages()
                }
                else -> {
                    // 请求失败时保留现有数据
                }
            }
        } catch (e: Exception) {
            // 忽略存储或图片预加载的异常
        }
    }

    /**
     * 从 DataStore 加载通知列表
     */
    suspend fun loadNotifications(): ArrayList<NotificationInfo> {
        return ArrayList<NotificationInfo>().apply {
            // A null notifications list yields an empty result; the caller gets a new mutable
            // copy.
            getNotificationStore(context).data.first()
                .notifications?.let { addAll(it) }

        }
    }

    /**
     * 刷新通知数据
     */
    suspend fun refreshIfExpired() {
        try {
            val localData: NotificationResponse = getNotificationStore(context).data.first()
            // A nonzero ttl counts as cached even with an empty list, so an empty server reply
            // does not force an inline fetch on every call.
            val hasCache = localData.notifications.isNotEmpty() || localData.ttl != 0L
            val isExpired = localData.ttl == 0L || System.currentTimeMillis() > localData.ttl
            if (!hasCache) {
                fetchAndStore()
            } else if (isExpired) {
                // The scope reuses the caller's context and Job, so the delayed refresh is
                // cancelled with the caller, and the caller's coroutine does not complete until it
                // finishes.
                val scope = CoroutineScope(coroutineContext)
                scope.launch {
                    // 随机延迟 10 秒到 5 分钟后再刷新
                    val jitterMs = (10_000L + Math.random() * 290_000L).toLong()
                    delay(jitterMs)
                    fetchAndStore()
                }
            }
        } catch (e: Exception) {
            // 忽略错误，使用现有数据
        }
    }

    /**
     * Applies the same refresh rules as refreshIfExpired, then returns notifications whose scene
     * matches and whose action is registered. It returns null if reading the store fails.
     */
    suspend fun getNotificationsByScene(scene: String?): List<NotificationInfo?>? {
        try {
            val localData: NotificationResponse = getNotificationStore(context).data.first()
            val hasCache = localData.notifications.isNotEmpty() || localData.ttl != 0L
            val isExpired = localData.ttl == 0L || System.currentTimeMillis() > localData.ttl
            if (!hasCache) {
                fetchAndStore()
            } else if (isExpired) {
                val scope = CoroutineScope(coroutineContext)
                scope.launch {
                    // 随机延迟 10 秒到 5 分钟后再刷新
                    val jitterMs = (10_000L + Math.random() * 290_000L).toLong()
                    delay(jitterMs)
                    fetchAndStore()
                }
            }
        } catch (e: Exception) {
            return null
        }
        val response: NotificationResponse
        try{
            // The store is re-read so that data written by an inline fetch above is used.
            response= getNotificationStore(context).data.first()
        }catch (e: Exception) {
            return null
        }
        val result: ArrayList<NotificationInfo>
        try {
            val all = ArrayList<NotificationInfo>().apply {
                response.notifications?.let { addAll(it) }

            }
            val filteredByScene = all.filter { info ->
                TextUtils.equals(info.scene, scene)
            }

            result = arrayListOf<NotificationInfo>()
            for(i in filteredByScene){
                // Notifications whose action has no entry in the ActionConfig registry are
                // dropped.
                if(ActionConfig.getRegistry().containsKey(i.action)) {
                result.add(i)
                }

            }
        } catch (e: Exception) {
            return null
        }
        try {
            val params: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()

            params["scene"] = scene
            // The state is "cache_empty" only when nothing matched and ttl is 0. An empty result
            // with a nonzero ttl is still logged as "filled".
            if (result.isEmpty() && response.ttl == 0L) {
                params["state"] = "cache_empty"
            } else {
                params["state"] = "filled"
            }
            PrefsProvider.logEvent("event_fetch_notification_content", params)

        }catch (e: Exception){

        }

        return try {
            // The order is reshuffled on every call.
            result.shuffled(Random)
        }catch (e: Exception){
            null
        }

    }

    private suspend fun prefetchImages() {
        // A linked set drops duplicate URLs and keeps their first-seen order, so each icon is
        // requested once.
        val raw = linkedSetOf<String>()
        loadNotifications().forEach { info ->
            if (info.iconUrl.isNotEmpty()) raw.add(info.iconUrl)
        }
        // Requests are only enqueued, so this returns without waiting for downloads; a new
        // ImageLoader is built for each batch.
        withContext(Dispatchers.Main) {
            val appContext = BrowserApp.instance
            val imageLoader = ImageLoader.Builder(appContext).build()
            for (url in raw) {
                imageLoader.enqueue(ImageRequest.Builder(appContext).data(url).build())
            }
        }
    }
}
