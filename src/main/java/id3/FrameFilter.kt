package id3

/** Says which ID3v2 frames, by id (e.g. "TIT2"), are decoded. */
fun interface FrameFilter {
    fun accept(id: String): Boolean
}
