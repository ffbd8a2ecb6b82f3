/*
 * An empty class with no members, so it holds no attribute values.
 */
package common

class AudioAttributes
