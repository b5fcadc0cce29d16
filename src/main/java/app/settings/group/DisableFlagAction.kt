package app.settings.group

import app.function.NoArgFunction

/**
 * Turns the flag off in the settings of [ComponentRegistry].
 */
class DisableFlagAction(
        private val group: ComponentRegistry
) : NoArgFunction {

    /**
     * Only ever sets the flag to false; nothing here turns it back on.
     */
    override fun invoke() {
        ComponentRegistry.getSettings(group).flagEnabled = false
    }
}
