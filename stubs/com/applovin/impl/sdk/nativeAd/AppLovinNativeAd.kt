// Stand-in for the AppLovin SDK's com.applovin.impl.sdk.nativeAd classes; not the vendor's code.
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAdImpl

class b_2 {
    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic fun e(v: b_2?, ad: AppLovinNativeAdImpl?) {
            last = listOf(v, ad)
        }
    }
}
