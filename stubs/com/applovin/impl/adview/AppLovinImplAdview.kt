// Stand-in for the AppLovin SDK's com.applovin.impl.adview class that the dispatchers call; not the vendor's code.
package com.applovin.impl.adview

import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd

class a_2 {
    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic fun a(v: a_2?, e: MotionEvent?) {
            last = listOf(v, e)
        }

        @JvmStatic fun t(v: a_2?, w: WebView?) {
            last = listOf(v, w)
        }

        @JvmStatic fun p(v: a_2?, ad: AppLovinAd?) {
            last = listOf(v, ad)
        }

        @JvmStatic fun o(v: a_2?, a: String?, b: String?) {
            last = listOf(v, a, b)
        }
    }
}
