/*
 * ScanBuffer is another name for util.ByteReader, not a separate type.
 */
package bytes

typealias ScanBuffer = util.ByteReader
