/*
 * An empty class with no fields, so it holds no metadata values.
 */
package common

class MediaMetadata
