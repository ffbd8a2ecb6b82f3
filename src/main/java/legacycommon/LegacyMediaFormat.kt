/*
 * LegacyMediaFormat is another name for common.MediaFormat, the same type.
 */
package legacycommon

typealias LegacyMediaFormat = common.MediaFormat
