// Stand-in for the AppLovin SDK's com.applovin.adview classes that TaskRunnable calls; not the vendor's code.
package com.applovin.adview

import com.applovin.impl.h2_2

class AppLovinFullscreenActivity {
    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic fun c(a: AppLovinFullscreenActivity?, l: Long?) {
            last = listOf(a, l)
        }

        @JvmStatic fun a(a: AppLovinFullscreenActivity?, h: h2_2?) {
            last = listOf(a, h)
        }
    }
}
