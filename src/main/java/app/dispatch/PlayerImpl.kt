/*
 * Holds a player's current PlaybackInfo, replaceable, which wraps its playback parameters.
 */
package app.dispatch

import common.PlaybackParameters

class PlayerImpl(var playbackInfo: PlaybackInfo) {
    class PlaybackInfo(val playbackParameters: PlaybackParameters)
}
