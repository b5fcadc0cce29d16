package app.settings.group


/**
 * Turns the flag off in the settings of [ComponentRegistry].
 */
class DisableFlagAction(
        private val group: ComponentRegistry
) : () -> Unit {

    /**
     * Only ever sets the flag to false; nothing here turns it back on.
     */
    override fun invoke() {
        ComponentRegistry.getSettings(group).flagEnabled = false
    }
}
