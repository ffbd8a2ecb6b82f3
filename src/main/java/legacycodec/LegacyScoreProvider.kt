/*
 * Has the same shape as codec.ScoreProvider but is a separate, unrelated type.
 */
package legacycodec

interface LegacyScoreProvider {
    fun getScore(t: Any?): Int
}
