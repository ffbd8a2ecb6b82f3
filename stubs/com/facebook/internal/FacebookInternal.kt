// Stand-in for the Facebook SDK's com.facebook.internal classes that TaggedHolder calls; not the vendor's code.
package com.facebook.internal

import android.content.Context

class G_2(@JvmField val a: Int)

/** Attribution identifiers: one for each context, none without a context. */
class k_2 {
    companion object {
        private val byContext = java.util.WeakHashMap<Context, k_2>()

        @JvmStatic fun b(context: Context?) = context?.let { synchronized(byContext) { byContext.getOrPut(it) { k_2() } } }
    }
}
