package messaging

import io.sentry.hints.i_2
import java.nio.ByteBuffer

/** Carries binary messages to the handler set for each channel name. */
interface MessageBus {
    /** Sets (or with null removes) the handler of channel [s]; [taskQueue] is the queue meant to run it. */
    fun sendBinaryMessage(s: String?, handler: BinaryHandler?, taskQueue: i_2?)
    fun sendMessage(s: String?, handler: BinaryHandler?)
    fun createMessageHandler(options: ChannelConfig): i_2
    /** Delivers [buffer] to the handler of channel [s]; its answer goes to [reply]. */
    fun sendBuffer(s: String?, buffer: ByteBuffer?, reply: BinaryReply?)
    fun sendBufferNoCallback(s: String?, buffer: ByteBuffer?)
}
