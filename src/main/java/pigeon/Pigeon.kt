package pigeon

import app.bridge.PigeonException

object Pigeon {
    fun connectionError(channel: String) =
        PigeonException("channel-error", "Unable to establish connection on channel: '$channel'.", "")

    /** The error reply `[code, message, details]`; a PigeonException keeps its own three. */
    fun wrapError(t: Throwable): List<Any?> =
        if (t is PigeonException) listOf(t.code, t.message, t.details)
        else listOf(t.javaClass.simpleName, t.toString(), "Cause: ${t.cause}")
}
