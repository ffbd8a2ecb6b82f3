package id3

import metadata.TagMetadata
import util.ByteReader

/**
 * Decodes the frames of one ID3v2.2-2.4 tag (header included) that [filter] lets through: text
 * frames (ids starting with T) as strings, others as their raw bytes. Null when it is no ID3 tag.
 */
class TagDecoder(private val filter: FrameFilter) {
    fun decode(size: Int, data: ByteArray): TagMetadata? {
        val r = ByteReader(data)
        if (size < 10 || r.readUnsignedInt24() != 0x494433) return null
        val version = r.readUnsignedByte()
        r.skipBytes(1)
        val flags = r.readUnsignedByte()
        val end = minOf(size, r.readSynchSafeInt() + 10)
        if (version > 2 && flags and 0x40 != 0) r.skipBytes(if (version == 3) r.readInt() else r.readSynchSafeInt() - 4)
        val idLength = if (version == 2) 3 else 4
        val frames = LinkedHashMap<String, Any>()
        while (end - r.position >= idLength * 2 + (if (version == 2) 0 else 2)) {
            val id = String(data, r.position, idLength, Charsets.ISO_8859_1)
            r.skipBytes(idLength)
            val length = when (version) {
                2 -> r.readUnsignedInt24()
                3 -> r.readInt()
                else -> r.readSynchSafeInt()
            }
            if (version > 2) r.skipBytes(2)
            // Padding (a zero id) or a frame running past the tag ends the frames.
            if (id[0] == '\u0000' || length <= 0 || length > end - r.position) break
            val at = r.position
            if (filter.accept(id)) frames[id] = if (id[0] == 'T') text(data, at, length) else data.copyOfRange(at, at + length)
            r.skipBytes(length)
        }
        return TagMetadata(frames)
    }

    private fun text(data: ByteArray, at: Int, length: Int): String {
        val charset = when (data[at].toInt()) {
            1 -> Charsets.UTF_16
            2 -> Charsets.UTF_16BE
            3 -> Charsets.UTF_8
            else -> Charsets.ISO_8859_1
        }
        return String(data, at + 1, length - 1, charset).trimEnd('\u0000')
    }
}
