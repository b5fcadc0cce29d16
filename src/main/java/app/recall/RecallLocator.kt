package app.recall

import app.recall2.ActionConfig
import app.recall2.RecallEntityBuilder
import app.recall2.RecallNotifier2

/**
 * Where RecallManager finds its collaborators: the content source, the action configs and the notifier.
 */
object RecallLocator {
    @JvmStatic
    fun contentSource(): RecallEntityBuilder = RecallEntityBuilder.instance

    @JvmStatic
    fun actionConfig(action: String?): ActionConfig? = ActionConfig.fromAction(action)

    @JvmStatic
    fun notifier(): RecallNotifier2 = RecallNotifier2.getNotifyHelper().value as RecallNotifier2
}
