// Stand-in for the Facebook SDK's com.facebook.login classes that TaskRunnable calls; not the vendor's code.
package com.facebook.login

import android.os.Bundle

class x_2(@JvmField val b: y_2 = y_2())

class y_2 {
    @JvmField var last: List<Any?>? = null

    fun C(bundle: Bundle?, name: String?) {
        last = listOf(bundle, name)
    }
}
