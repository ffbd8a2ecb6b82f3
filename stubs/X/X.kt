// Stand-in for the vendor's obfuscated X classes that TaskRunnable calls; not the vendor's code.
package X

class d_2<T>(@JvmField val a: Q.c_2<T> = Q.c_2()) {
    fun f() = a
}
