package handlers

import messaging.CallHandler
import messaging.CallResult
import messaging.MethodInvocation

/** Kind 21 is the navigation channel's handler, which answers every call with success(null). */
class TaggedCallHandler(@JvmField val kind: Int) : CallHandler {
    override fun onMethodCall(call: MethodInvocation, methodResult: CallResult) = methodResult.success(null)
}
