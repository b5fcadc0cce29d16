/*
 * A Runnable that pairs one argument with a numeric selector, so that a single class can carry
 * many different deferred tasks. When run, it casts the payload to the type that its kind expects
 * and passes it to the matching static or instance call. The caller must pair kind and payload
 * correctly, because a mismatch fails with ClassCastException when the task runs, not when it is
 * built. Kinds outside 0 to 24 fall through to showing the loading indicator on a
 * CommonWebActivity.
 */
package app.share

import app.prefs.PrefsProvider
import android.app.ActivityManager
import android.content.Context
import app.dialog.LoadingDialog
import app.lifecycle.ActivityLifecycleTracker
import app.thread.SafeThreadPoolExecutor
import ads2.AdManager
import com.inmobi.media.f_2
import com.inmobi.media.q8_2
import com.inmobi.media.qc_2
import com.inmobi.media.r1_2
import com.inmobi.media.v2_2
import com.inmobi.media.wc
import com.inmobi.media.x0_2
import com.inmobi.media.yb_2
import com.inmobi.media.z1_2
import com.inmobi.media.z2_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.m0_2
import com.vungle.ads.s_2
import com.vungle.ads.internal.omsdk.d_2
import com.vungle.ads.internal.util.h_2
import free.proxy.browser.privatbrowser.sites.unblock.fcm.BrowserFcmMessagingService
import free.proxy.browser.privatbrowser.sites.unblock.service.BrowserFGService
import free.proxy.browser.privatbrowser.sites.unblock.web.CommonWebActivity

class BrowserFragment(val payload: Any?, val kind: Int): Runnable {
    override fun run() {

        // Dispatches to the task selected by kind
        when(kind) {
            0 -> q8_2.a(payload as q8_2)
            1 -> qc_2.a(payload as qc_2)
            2 -> r1_2.a(payload as r1_2)
            3 -> v2_2.a(payload as v2_2)
            4 -> wc.a(payload as wc)
            // Kinds 5 and 6 both go to x0_2 but expect different payload types, a String and an
            // f_2, so the selector alone decides which cast is valid.
            5 -> x0_2.c(payload as String)
            6 -> x0_2.b(payload as f_2)
            7 -> yb_2.a(payload as Map<*, *>)
            8 -> z2_2.b(payload as z1_2)
            9 -> InMobiUnifiedIdService.a(payload as InMobiUserDataModel)
            10 -> InMobiUnifiedIdService.b(payload as InMobiUnifiedIdInterface)
            11 -> ActivityLifecycleTracker.runDelayedStop(payload as ActivityLifecycleTracker)
            12 -> UnityAdsImplementation.a(payload as IUnityAdsTokenListener)
            13 -> BiddingBaseManager.a(payload as BiddingBaseManager)
            14 -> ShowOperationState.c(payload as ShowOperationState)
            15 -> BannerView.a(payload as BannerView)
            16 -> ScarBannerContainer.a(payload as ScarBannerContainer)
            17 -> (payload as IUnityAdsInitializationListener).onInitializationComplete()
            // Inside the receiver lambda the executor is `this`, so s_2.c receives the executor
            // instance itself.
            18 -> (payload as SafeThreadPoolExecutor).run {
                s_2.c(this)
            }
            19 -> m0_2.b(payload as m0_2)
            20 -> d_2.a(payload as d_2)
            21 -> h_2.a(payload as h_2)
            22 -> AdManager.reloadAll(payload as AdManager)
            23 -> (payload as LoadingDialog).dismiss()
            24 -> (payload as BrowserFcmMessagingService).run {
                // The flag is true only if some reported service has BrowserFGService's class name
                // and runs in the foreground; MAX_VALUE removes any cap on how many running
                // services are returned.
                val fgsOn = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(
                    Integer.MAX_VALUE
                )
                    .any {
                        (it.service.className == BrowserFGService::class.java.name && it.foreground)
                    }
                // The single boolean goes into an insertion-ordered map because logEvent takes its
                // parameters as a map keyed by name.
                val map = LinkedHashMap<String, Any>()
                map["fgsOn"] = fgsOn
                PrefsProvider.logEvent("event_fgs_stat", map)
            }
            else -> {
                (payload as CommonWebActivity).showLoadingIndicator()
            }
        }

        return
    }
}
