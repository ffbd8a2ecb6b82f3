/*
 * Holds a decoder's dropped and rendered buffer counts, fixed once built.
 */
package app.dispatch

class DecoderCounters(val droppedBuffers: Int, val renderedBuffers: Int)
