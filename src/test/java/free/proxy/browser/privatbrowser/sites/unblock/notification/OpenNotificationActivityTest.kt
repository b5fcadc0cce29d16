package free.proxy.browser.privatbrowser.sites.unblock.notification

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The overlay shown over the system notification settings closes itself after 5 s, or on a tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OpenNotificationActivityTest {

    @Test
    fun overlayFinishesAfterFiveSeconds() {
        val activity = Robolectric.buildActivity(OpenNotificationActivity::class.java).setup().get()
        // The timer runs while resumed on the coroutine default delay (wall clock).
        Thread.sleep(3_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        Thread.sleep(2_500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tapClosesOverlay() {
        val activity = Robolectric.buildActivity(OpenNotificationActivity::class.java).setup().get()
        activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }
}
