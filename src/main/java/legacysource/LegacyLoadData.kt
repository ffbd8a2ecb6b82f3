/*
 * LegacyLoadData is another name for source.LoadData, the same type.
 */
package legacysource

typealias LegacyLoadData = source.LoadData
