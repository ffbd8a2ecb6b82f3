/*
 * An empty class with no members, so it holds no cue list.
 */
package text

class CueGroup
