/*
 * LegacySourceListener is another name for source.SourceEventListener, the same type.
 */
package legacysource

typealias LegacySourceListener = source.SourceEventListener
