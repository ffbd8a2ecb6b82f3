// Stand-in for the vendor's obfuscated a4 classes that TaskRunnable calls; not the vendor's code.
package a4

class m_2(@JvmField val b: o_2)

class o_2 {
    @JvmField var m: Any? = null

    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic
        fun `_access$300`(o: o_2?, m: Any?) {
            last = listOf(o, m)
        }
    }
}
