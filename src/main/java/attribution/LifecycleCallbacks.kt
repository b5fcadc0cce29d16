/*
 * Mirrors activity pauses and resumes into Adjust's session tracking. On each resume, it sends
 * Adjust's known attribution to the producer while the manager's current attribute is not yet
 * tracked. The other lifecycle callbacks do nothing.
 */
package attribution

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.channels.ProducerScope

internal class LifecycleCallbacks (
        private val manager: AttributionManager,
        private val producer: ProducerScope<AdjustAttribution>
) : Application.ActivityLifecycleCallbacks
{
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
    {
    }

    override fun onActivityDestroyed(activity: Activity)
    {
    }

    override fun onActivityPaused(activity: Activity)
    {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity)
    {
        Adjust.onResume()

        // Once the current attribute is tracked, resumes stop pushing attribution from here. Later
        // changes must arrive through the Adjust change listener.
        if (Adjust.getAttribution() != null && (manager.currentAttribute.isTracked().not()))
        {
            val attribution: AdjustAttribution = Adjust.getAttribution()

            producer.trySend(attribution)
        }
    }

    override fun onActivitySaveInstanceState(activit: Activity, bundle: Bundle)
    {
    }

    override fun onActivityStarted(activity: Activity)
    {
    }

    override fun onActivityStopped(activity: Activity)
    {
    }
}
