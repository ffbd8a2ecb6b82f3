package extractor

/** An input read ahead ("peeked") from [peekPosition] without moving its read position. */
interface PeekableInput {
    var peekPosition: Long
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
    fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean
}
