/*
 * ExtractorStream is another name for extractor.PeekableInput.
 */
package extraction

typealias ExtractorStream = extractor.PeekableInput
