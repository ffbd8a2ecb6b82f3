/*
 * Takes one emitted value with a continuation; a lambda can implement it.
 */
package flow

import coroutines.ContinuationHandle

fun interface FlowSink {
    fun emit(value: Any?, continuation: ContinuationHandle): Any?
}
