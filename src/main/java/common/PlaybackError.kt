/*
 * An empty class carrying no error code, message or cause.
 */
package common

class PlaybackError
