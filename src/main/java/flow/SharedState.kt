package flow

import coroutines.ContinuationHandle

/** A state flow: collecting it emits the current [value]. */
class SharedState(@JvmField var value: Any?) {
    fun collect(sink: FlowSink, continuation: ContinuationHandle) = sink.emit(value, continuation)
}
