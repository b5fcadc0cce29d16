/*
 * Checks the gates of RecallManager.shouldShowRecall one at a time under BrowserApp: foreground
 * state, an empty scene, the session's ad count and the launcher-state condition. setUp puts the
 * app in the background through RecallTestSupport, so a plain trigger passes unless a test adds a
 * condition. tearDown calls PlaybackSession.start() so ads a test recorded are not seen by the
 * next one. Scenes are passed wrapped in dollar signs.
 */
package app.recall2

import android.content.Context
import android.os.Bundle
import app.launcher.LauncherStateTracker
import app.session.PlaybackSession
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The gates a recall trigger must pass (RecallManager.shouldShowRecall). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApp::class)
class RecallGateTest {
    private val app: BrowserApp get() = RuntimeEnvironment.getApplication() as BrowserApp
    private val scene = "\$Return_To_Return_Alert\$"

    @org.junit.Before
    fun setUp() {
        RecallTestSupport.appInBackground(app)
    }

    @Test
    fun appInForegroundIsRefused() {
        // The foreground is simulated by making the app's package the only running process, with
        // IMPORTANCE_FOREGROUND.
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        org.robolectric.Shadows.shadowOf(am).setProcesses(listOf(android.app.ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
        assertFalse(RecallManager.shouldShowRecall(scene, 1, null, null, app))
        // Source 2 is let through in the foreground.
        assertTrue(RecallManager.shouldShowRecall(scene, 2, null, null, app))
    }

    /** From the start: an alert falling due while the browser is in front is refused and posts nothing. */
    @Test
    fun alertWhileTheBrowserIsInFrontPostsNothing() {
        RecallTestSupport.cache(app, RecallTestSupport.info("Return_To_Return_Alert", "browser/proxy", "Browse privately"))
        // The browser activity is set up so it is the activity in front when the alert falls due.
        org.robolectric.Robolectric.buildActivity(free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity::class.java).setup()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        org.robolectric.Shadows.shadowOf(am).setProcesses(listOf(android.app.ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
        // The scheduler's trigger reports the refusal as false, and the one-second wait that
        // follows confirms nothing was posted.
        assertFalse(com.global.ads.internal.AdScheduler.trigger("Return_To_Return_Alert", 1, null))
        assertTrue(RecallTestSupport.awaitNotifications(app, timeoutMs = 1_000).isEmpty())
    }

    @After
    fun tearDown() {
        PlaybackSession.start()
    }

    @Test
    fun plainTriggerPasses() {
        assertTrue(RecallManager.shouldShowRecall(scene, 1, null, null, app))
    }

    @Test
    fun emptySceneIsRefused() {
        assertFalse(RecallManager.shouldShowRecall("", 1, null, null, app))
    }

    @Test
    fun sessionThatShowedEnoughAdsIsRefused() {
        // With a limit of 1, a single recorded ad of type 6 is enough to refuse the trigger.
        RecallTestSupport.recallSettings(app, "rc_ad_action_count" to 1)
        PlaybackSession.start().recordAd(1, 6)
        assertFalse(RecallManager.shouldShowRecall(scene, 1, null, null, app))
        // An ad of another type does not count.
        PlaybackSession.start().recordAd(1, 3)
        assertTrue(RecallManager.shouldShowRecall(scene, 1, null, null, app))
    }

    @Test
    fun launcherStateTriggerNeedsTrackerAndMatchingAction() {
        val launcherScene = "\$Launcher_State_Change_Alert\$"
        val extras = Bundle().apply { putInt("launcher_state_change_action", 4) }
        // With the tracker cleared, the trigger is refused even though the extras carry action 4.
        LauncherStateTracker.reset()
        assertFalse(RecallManager.shouldShowRecall(launcherScene, 1073741824, extras, null, app))
        // After the tracker records 4, the config's list decides: [1,4] contains 4 and passes,
        // while [1,2] does not and is refused.
        LauncherStateTracker.update(4)
        assertTrue(RecallManager.shouldShowRecall(launcherScene, 1073741824, extras, JSONObject("{\"launcher_state_change_action\":[1,4]}"), app))
        assertFalse(RecallManager.shouldShowRecall(launcherScene, 1073741824, extras, JSONObject("{\"launcher_state_change_action\":[1,2]}"), app))
    }
}
