// Stand-in for the vendor's obfuscated U2 classes that TaskRunnable calls; not the vendor's code.
package U2

object f_2 {
    @JvmField var f: Any? = null
}

object a_2 {
    @JvmField var last: List<Any?>? = null

    @JvmStatic
    fun j(a: String?, b: String?, c: FloatArray?) {
        last = listOf(a, b, c)
    }
}
