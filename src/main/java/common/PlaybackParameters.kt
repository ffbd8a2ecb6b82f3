/*
 * An empty class with no members, so it holds no parameter values.
 */
package common

class PlaybackParameters
