// Stand-in for the AppLovin SDK's com.applovin.impl classes that the dispatchers call; not the vendor's code.
package com.applovin.impl

import com.applovin.impl.sdk.ad.b_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import java.util.concurrent.Executor

class h2_2

class h_2

class r4_2

class q4_2 {
    class a_2
}

class a1_2 {
    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic fun c(r: a1_2?, ad: b_2?, tab: Any?) {
            last = listOf(r, ad, tab)
        }

        @JvmStatic fun a(r: a1_2?, ads: List<b_2>?, tab: Any?) {
            last = listOf(r, ads, tab)
        }
    }
}

class d5_2 {
    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic fun e(task: d5_2?, r: r4_2?, listener: q4_2.a_2?) {
            last = listOf(task, r, listener)
        }
    }
}

class g4_2 {
    class b_2

    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic fun a(manager: g4_2?, executor: Executor?, listener: b_2?) {
            last = listOf(manager, executor, listener)
        }
    }
}

object l2_2 {
    @JvmField var last: List<Any?>? = null

    @JvmStatic fun B(listener: MaxAdReviewListener?, s: String?, ad: MaxAd?) {
        last = listOf(listener, s, ad)
    }
}
