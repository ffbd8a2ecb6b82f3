// Stand-in for BidMachine's bundled media3 io.bidmachine.media3.extractor classes that ResultCallback uses; not the vendor's code.
package io.bidmachine.media3.extractor

class BinarySearchSeeker {
    interface SeekTimestampConverter {
        fun timeUsToTargetTime(t: Long): Long
    }
}

class FlacStreamMetadata(val sampleRate: Int) {
    fun getSampleNumber(timeUs: Long): Long = timeUs * sampleRate / 1_000_000L
}
