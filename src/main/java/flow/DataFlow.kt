/*
 * Collects values into a FlowSink, given a continuation, and returns any value.
 */
package flow

import coroutines.ContinuationHandle

interface DataFlow {
    fun collect(collector: FlowSink, continuation: ContinuationHandle): Any?
}
