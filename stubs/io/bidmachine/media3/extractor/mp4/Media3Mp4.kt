// Stand-in for BidMachine's bundled media3 io.bidmachine.media3.extractor.mp4 classes that ResultCallback uses; not the vendor's code.
package io.bidmachine.media3.extractor.mp4

class Track

/** [modifyTrack] is the hook a subclass overrides; by default the track is kept. */
open class FragmentedMp4Extractor {
    open fun modifyTrack(track: Track?): Track? = track
}
