/*
 * Gives an integer score for any value, null included; the meaning is up to implementers.
 */
package codec

interface ScoreProvider {
    fun getScore(t: Any?): Int
}
