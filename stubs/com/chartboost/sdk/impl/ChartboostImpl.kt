// Stand-in for the Chartboost SDK's com.chartboost.sdk.impl classes that ResultCallback calls; not the vendor's code.
package com.chartboost.sdk.impl

import app.dispatch.SuccessReceiver

object w1_2 {
    @JvmStatic
    fun a(receiver: SuccessReceiver, result: Any?) = receiver.onSuccess(result)
}
