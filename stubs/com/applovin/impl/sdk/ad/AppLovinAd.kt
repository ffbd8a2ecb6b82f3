// Stand-in for the AppLovin SDK's com.applovin.impl.sdk.ad class that DispatchRunnable calls; not the vendor's code.
package com.applovin.impl.sdk.ad

class b_2
