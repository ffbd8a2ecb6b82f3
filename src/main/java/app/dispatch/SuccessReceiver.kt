/*
 * A single-method interface, usable as a lambda, taking any success result, null included.
 */
package app.dispatch

fun interface SuccessReceiver {
    fun onSuccess(result: Any?)
}
