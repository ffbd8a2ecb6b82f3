/*
 * An empty class with no fields, so it holds no cues.
 */
package text

class CueBatch
