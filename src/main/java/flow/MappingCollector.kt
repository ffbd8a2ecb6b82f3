package flow

import coroutines.ContinuationHandle

/** Passes each value on to [sink]; [kind] tells which flow it collects for. */
class MappingCollector(private val sink: FlowSink, @JvmField val kind: Int) : FlowSink {
    override fun emit(value: Any?, continuation: ContinuationHandle) = sink.emit(value, continuation)
}
