// Stand-in for the vendor's obfuscated A0 classes that TaskRunnable calls; not the vendor's code.
package A0

import android.view.Surface

class K_2(@JvmField val b: J_2)

/** Takes the surface it is handed. */
open class J_2 {
    @JvmField var surface: Surface? = null

    open fun C(s: Surface?) {
        surface = s
    }
}
