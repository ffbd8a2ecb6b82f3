/*
 * Handles one binary message and sends its answer through the given reply.
 */
package messaging

import java.nio.ByteBuffer

fun interface BinaryHandler {
    fun onMessage(message: ByteBuffer?, reply: BinaryReply)
}
