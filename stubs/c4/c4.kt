// Stand-in for the vendor's obfuscated c4 player classes that TaskRunnable calls; not the vendor's code.
package c4

/** The player's fields that TaskRunnable sets; m() only counts its calls. */
class N_2 {
    @JvmField var s: Any? = null
    @JvmField var z: E3.t_2? = null
    @JvmField var A = 0L
    @JvmField var B = false
    @JvmField var C = 0
    @JvmField var G = false
    @JvmField var w = false
    @JvmField val h = M_2()
    @JvmField var mCalls = 0

    fun m() {
        mCalls++
    }
}

class M_2 {
    @JvmField var last: List<Any?>? = null

    fun s(durationUs: Long, seekable: Boolean, b: Boolean) {
        last = listOf(durationUs, seekable, b)
    }
}
