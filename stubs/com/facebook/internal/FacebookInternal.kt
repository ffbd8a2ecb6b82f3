// Stand-in for the Facebook SDK's com.facebook.internal classes that TaggedHolder calls; not the vendor's code.
package com.facebook.internal

import android.content.Context

class G_2(@JvmField val a: Int)

/** Attribution identifiers, found by the context they were registered for. */
class k_2 {
    companion object {
        @JvmField val known = HashMap<Context?, k_2>()

        @JvmStatic fun b(context: Context?) = known[context]
    }
}
