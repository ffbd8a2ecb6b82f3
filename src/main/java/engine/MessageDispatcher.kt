/*
 * Routes binary messages within the process: each channel name keeps at most one handler, and a
 * buffer sent to that name is passed straight to that handler on the caller's thread.
 */
package engine

import io.sentry.hints.i_2
import messaging.BinaryHandler
import messaging.BinaryReply
import messaging.ChannelConfig
import messaging.MessageBus
import java.nio.ByteBuffer

/** Keeps one handler per channel name and delivers each message to it; unhandled ones get a null reply. */
class MessageDispatcher : MessageBus {
    private val handlers = HashMap<String?, BinaryHandler>()

    override fun sendBinaryMessage(s: String?, handler: BinaryHandler?, taskQueue: i_2?) {
        // A null handler unregisters the name; registering a second handler for the same name
        // replaces the first.
        if (handler == null) handlers.remove(s) else handlers[s] = handler
    }

    override fun sendMessage(s: String?, handler: BinaryHandler?) = sendBinaryMessage(s, handler, null)

    /**
     * Creates a new queue object from the options on each call; it is not stored anywhere.
     */
    override fun createMessageHandler(options: ChannelConfig) = i_2(options)

    override fun sendBuffer(s: String?, buffer: ByteBuffer?, reply: BinaryReply?) {
        val handler = handlers[s]
        // With no handler, a given reply receives null; a missing reply becomes a no-op, so
        // handlers can always call reply.
        if (handler == null) reply?.reply(null) else handler.onMessage(buffer, reply ?: BinaryReply {})
    }

    override fun sendBufferNoCallback(s: String?, buffer: ByteBuffer?) = sendBuffer(s, buffer, null)
}
