// Stand-in for the vendor's obfuscated Z classes that TaskRunnable calls; not the vendor's code.
package Z

class c_2<T>(@JvmField val a: Q.c_2<T> = Q.c_2()) {
    fun g() = a
}
