// Stand-in for the AppLovin SDK's AppLovinAd type that TaskRunnable uses; not the vendor's code.
package com.applovin.sdk

interface AppLovinAd
