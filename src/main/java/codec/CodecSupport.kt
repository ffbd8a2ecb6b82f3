package codec

import common.MediaFormat

object CodecSupport {
    /** The other MIME type a decoder may declare for [format], else null. */
    fun alternativeMimeType(format: MediaFormat): String? =
        if (format.sampleMimeType == "audio/eac3-joc") "audio/eac3" else null
}
