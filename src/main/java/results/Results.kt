/*
 * Wraps one value, null included, in a one-element read-only list.
 */
package results

object Results {
    fun singleton(x: Any?): List<Any?> = listOf(x)
}
