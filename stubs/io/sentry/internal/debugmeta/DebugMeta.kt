// Stand-in for Sentry's io.sentry.internal.debugmeta classes that TaggedHolder and MultiTaskAdapter call; not the vendor's code.
package io.sentry.internal.debugmeta

import coroutines.ContinuationHandle
import flow.FlowSink
import messaging.CallHandler
import messaging.CallResult
import messaging.MethodInvocation

class c_2(@JvmField val a: Any?) : CallHandler {
    @JvmField var reply: Any? = null

    fun b(reply: Any?) {
        this.reply = reply
    }

    override fun onMethodCall(call: MethodInvocation, methodResult: CallResult) {
        methodResult.success(call.arguments)
    }

    fun collect(sink: FlowSink, cont: ContinuationHandle) = sink.emit(a, cont)
}
