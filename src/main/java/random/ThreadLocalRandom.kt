package random

import java.util.Random

/**
 * A thread local random number generator implementation.
 */
internal class ThreadLocalRandom : RandomBase() {

    private val implStorage = ThreadLocalStorage()

    /**
     * Each call returns the Random currently held by implStorage.
     */
    override fun defaultRandom(): Random = implStorage.get()
}
