/*
 * Suspending helper that hands a launch, with its style, action config and history, to the recall
 * notifier, always passing 0 as the fifth argument.
 */
package app.recall

import android.content.Context
import app.recall2.ActionConfig
import app.recall2.LaunchStyle
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData

internal suspend fun RecallDataSaveCoroutine(context: Context, recallData: RecallData, launchStyle: LaunchStyle, actionConfig: ActionConfig, history: List<Int>) {
    RecallLocator.notifier().sendLaunch(context, recallData, launchStyle, actionConfig, 0, history)
}
