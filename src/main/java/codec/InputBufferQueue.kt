/*
 * Defines the calls that feed a codec: queueing plain or encrypted input buffers, parameter
 * updates, start, flush, shutdown and an error check.
 */
package codec

import android.os.Bundle
import decoder.CryptoData

/** Feeds input buffers to a codec. */
interface InputBufferQueue {
    fun queueInputBuffer(index: Int, size: Int, flags: Int, timeUs: Long)
    /**
     * The argument order differs from queueInputBuffer: time comes before flags.
     */
    fun queueSecureInputBuffer(index: Int, cryptoData: CryptoData, timeUs: Long, flags: Int)
    fun setParameters(param: Bundle)
    fun flush()
    fun shutdown()
    fun start()
    fun maybeThrowException()
}
