/*
 * LegacyCodecSupport is another name for the codec.CodecSupport object.
 */
package legacycodec

typealias LegacyCodecSupport = codec.CodecSupport
