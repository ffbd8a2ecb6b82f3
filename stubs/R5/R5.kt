// Stand-in for the vendor's obfuscated R5 settings class that TaskRunnable calls; not the vendor's code.
package R5

import com.facebook.appevents.k_2

/** Gives the app-event flush behaviour, which a caller may set. */
object b_2 {
    @JvmField var behavior = k_2.AUTO

    @JvmStatic fun t() = behavior
}
