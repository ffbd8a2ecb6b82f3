/*
 * Sends back a binary answer; null is used for unhandled and not-implemented calls.
 */
package messaging

import java.nio.ByteBuffer

fun interface BinaryReply {
    fun reply(reply: ByteBuffer?)
}
