// Stand-in for the AppLovin SDK's AppLovinAdapterAdViewListener that TaskRunnable calls; not the vendor's code.
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

class AppLovinAdapterAdViewListener {
    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic fun a(listener: AppLovinAdapterAdViewListener?, ad: AppLovinAd?) {
            last = listOf(listener, ad)
        }
    }
}
