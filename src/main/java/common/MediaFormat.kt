/*
 * Holds a format's sample MIME type, which may be null.
 */
package common

class MediaFormat(val sampleMimeType: String?)
