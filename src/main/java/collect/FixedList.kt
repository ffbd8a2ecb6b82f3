/*
 * A read-only list backed by a private snapshot of its items.
 */
package collect

/** A list that cannot change once made. */
class FixedList private constructor(private val items: List<Any?>) : AbstractList<Any?>() {
    override val size get() = items.size

    override fun get(index: Int) = items[index]

    companion object {
        @JvmStatic
        fun copyOf(items: Collection<Any?>) = items as? FixedList ?: FixedList(ArrayList(items))
    }
}
