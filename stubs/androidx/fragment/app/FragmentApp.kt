// Stand-in for the androidx.fragment.app classes that DispatchRunnable uses; not the library's code.
package androidx.fragment.app

open class Fragment {
    @JvmField var enterTransitionCallback: Any? = null
    var callbackReads = 0

    fun getEnterTransitionCallback(): Any? {
        callbackReads++
        return enterTransitionCallback
    }
}

class D0_2(val c: Fragment)

class n_2(val o: Boolean)

open class w0_2

object r0_2 {
    @JvmField val a: w0_2 = w0_2()
}

/** Keeps the transition handed to [c]. */
class z0_2 {
    var handed: e_2? = null
    fun c(tr: e_2) { handed = tr }
}

class y0_2(val a_6: z0_2)

class e_2(val c: y0_2)
