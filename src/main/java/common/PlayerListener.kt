/*
 * Player event callbacks, each with an empty default body, so an implementer overrides only the
 * events it needs.
 */
package common

import text.CueGroup

interface PlayerListener {
    fun onParametersChanged(parameters: PlaybackParameters) {}
    fun onAttributesChanged(attributes: AudioAttributes) {}
    fun onCuesChanged(cues: CueGroup) {}
    fun onMetadataChanged(metadata: MediaMetadata) {}
}
