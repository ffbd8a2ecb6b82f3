/*
 * Handles one decoded method call and answers through the given CallResult.
 */
package messaging

fun interface CallHandler {
    fun onMethodCall(call: MethodInvocation, methodResult: CallResult)
}
