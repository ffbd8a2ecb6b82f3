package codec

import common.MediaFormat

/** A decoder: the MIME type it declares and whether it can decode a format. */
interface CodecInfo {
    val mimeType: String?
    fun isFormatSupported(format: MediaFormat, isNewFormat: Boolean): Boolean
}
