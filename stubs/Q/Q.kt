// Stand-in for the vendor's obfuscated Q classes that TaskRunnable calls; not the vendor's code.
package Q

class n_2

/** A callback that keeps what it is handed: a value in `last`, a result in `result`. */
open class c_2<T> {
    @JvmField var last: Any? = null
    @JvmField var result: n_2? = null

    fun d(v: T) {
        last = v
    }

    fun onResult(r: n_2?) {
        result = r
    }
}
