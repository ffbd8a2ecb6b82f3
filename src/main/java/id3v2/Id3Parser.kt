/*
 * Another name for id3.TagDecoder, which decodes ID3v2 tags.
 */
package id3v2

typealias Id3Parser = id3.TagDecoder
