package analytics

import common.PlaybackError

/** Playback metrics gathered from player events. */
class MetricsListener {
    var droppedFrames = 0
    var playedFrames = 0
    var pendingPlayerError: PlaybackError? = null
    var ioErrorType = 0
}
