package legacyutil

object Values {
    /** [value] clamped to [min]..[max]; [min] wins when the range is empty. */
    fun constrain(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}
