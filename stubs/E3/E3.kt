// Stand-in for the vendor's obfuscated E3 classes that TaskRunnable calls; not the vendor's code.
package E3

/** A seek map. */
interface t_2 {
    fun getDurationUs(): Long
    fun isSeekable(): Boolean
}

/** A seek map that cannot seek, of the given duration. */
class o_2(@JvmField val a: Long) : t_2 {
    override fun getDurationUs() = a
    override fun isSeekable() = false
}
