/*
 * LegacyCodecInfo is another name for codec.CodecInfo, the same type.
 */
package legacycodec

typealias LegacyCodecInfo = codec.CodecInfo
