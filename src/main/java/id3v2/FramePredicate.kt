/*
 * Another name for id3.FrameFilter, which picks which frames get decoded.
 */
package id3v2

typealias FramePredicate = id3.FrameFilter
