// Stand-in for the vendor's obfuscated X5 classes that TaskRunnable calls; not the vendor's code.
package X5

class b_2(@JvmField val a: Any?, @JvmField val b: Any?)

class f_2 {
    @JvmField var last: List<Any?>? = null

    fun d(a: Any?, b: Any?) {
        last = listOf(a, b)
    }
}
