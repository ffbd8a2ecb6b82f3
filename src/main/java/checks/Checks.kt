/*
 * Wraps Kotlin's check: false throws IllegalStateException, true returns normally.
 */
package checks

object Checks {
    fun checkState(b: Boolean) = check(b)
}
