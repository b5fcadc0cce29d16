package app.session

/**
 * The ads shown in this app session (from its start), by ad action and ad type; recall is held
 * back once a session has shown enough of them.
 */
class PlaybackSession {
    private val records = ArrayList<Pair<Int, Int>>()

    @Synchronized
    fun recordAd(action: Int, type: Int) {
        records.add(action to type)
    }

    /** How many recorded ads have this action and one of these types. */
    @Synchronized
    fun countRecordedAds(action: Int, types: IntArray): Int =
        records.count { it.first == action && types.contains(it.second) }

    companion object {
        @Volatile
        private var active: PlaybackSession? = null

        @JvmStatic
        fun current(): PlaybackSession? = active

        /** Starts a new session (the previous one's records are dropped). */
        @JvmStatic
        fun start(): PlaybackSession = PlaybackSession().also { active = it }
    }
}
