/*
 * Callback contract that takes one nullable value and returns nothing.
 */
package util

interface ListenerEvent {
    fun invoke(t: Any?)
}
