package util

/** Reads big-endian values from [data] at [position]. */
class ByteReader(@JvmField val data: ByteArray) {
    constructor(size: Int) : this(ByteArray(size))

    @JvmField
    var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    fun skipBytes(count: Int) {
        position += count
    }

    fun readUnsignedByte() = data[position++].toInt() and 0xFF

    fun readUnsignedInt24() = readUnsignedByte() shl 16 or (readUnsignedByte() shl 8) or readUnsignedByte()

    fun readInt() = readUnsignedInt24() shl 8 or readUnsignedByte()

    /** Four bytes of 7 bits each, as in ID3 sizes. */
    fun readSynchSafeInt() =
        readUnsignedByte() shl 21 or (readUnsignedByte() shl 14) or (readUnsignedByte() shl 7) or readUnsignedByte()
}
