/*
 * Bridges method calls onto a MessageBus: it registers a BinaryHandler under its name that decodes
 * each message into a MethodInvocation, hands that to the CallHandler, and encodes the answer back
 * to bytes.
 */
package messaging

/** A channel [name] on [bus] whose calls [codec] decodes and whose answers it encodes. */
class MethodChannel(private val bus: MessageBus, private val name: String, private val codec: StandardCodec) {
    fun setMethodCallHandler(handler: CallHandler?) {
        // A null handler passes null to the bus, which MessageDispatcher treats as unregistering
        // the name.
        bus.sendMessage(name, handler?.let { h ->
            BinaryHandler { message, reply ->
                h.onMethodCall(codec.decodeCall(message!!), object : CallResult {
                    override fun success(result: Any?) = reply.reply(codec.encodeSuccess(result))
                    override fun error(code: String, message: String?, details: Any?) =
                        reply.reply(codec.encodeError(code, message, details))
                    override fun notImplemented() = reply.reply(null)
                })
            }
        })
    }
}
