/*
 * TagEntries is just another name for metadata.TagMetadata.
 */
package common

typealias TagEntries = metadata.TagMetadata
