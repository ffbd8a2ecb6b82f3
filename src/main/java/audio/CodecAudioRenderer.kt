/*
 * Holds the AudioEventDispatcher that this renderer's audio events are sent through.
 */
package audio

class CodecAudioRenderer(@JvmField val eventDispatcher: AudioEventDispatcher)
