/*
 * Holds a stream's sample rate and its total sample count, both fixed once built.
 */
package extractor

class StreamInfo(val sampleRate: Int, val totalSamples: Long)
