/*
 * Maps a time given in microseconds to another Long time value.
 */
package extractor

interface TimestampConverter {
    fun timeUsToTargetTime(t: Long): Long
}
