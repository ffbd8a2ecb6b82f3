/*
 * Collects items in order and snapshots them into a FixedList; build may be called repeatedly.
 */
package collect

class FixedListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?) = apply { items.add(item) }

    fun build() = FixedList.copyOf(items)
}
