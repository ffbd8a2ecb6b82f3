/*
 * Wraps a platform MediaCodec.CryptoInfo and exposes it as a plain Java field.
 */
package decoder

import android.media.MediaCodec

class CryptoData(@JvmField val cryptoInfo: MediaCodec.CryptoInfo)
