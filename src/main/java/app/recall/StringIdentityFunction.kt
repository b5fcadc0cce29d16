/*
 * Identity function on strings; FIRST and SECOND differ only in the stored type.
 */
package app.recall

class StringIdentityFunction(private val type: Int): (String) -> String {
    override fun invoke(item: String) = item
    companion object {
        @JvmField val FIRST = StringIdentityFunction(0)
        @JvmField val SECOND = StringIdentityFunction(1)
    }
}
