// Stand-in for the AppLovin SDK's com.applovin.impl.mediation.ads classes; not the vendor's code.
package com.applovin.impl.mediation.ads

import com.applovin.impl.h_2

class a_2 {
    class a_3
}

class MaxAdViewImpl {
    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic fun m(view: MaxAdViewImpl?, d: a_2.a_3?, listener: h_2?) {
            last = listOf(view, d, listener)
        }
    }
}
