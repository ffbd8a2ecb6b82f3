// Stand-in for the IronSource SDK's com.ironsource.sdk.controller.v_2 that TaskRunnable calls; not the vendor's code.
package com.ironsource.sdk.controller

class v_2 {
    companion object {
        @JvmField var last: List<Any?>? = null

        @JvmStatic fun i(js: v_2?, s: String?) {
            last = listOf(js, s)
        }
    }
}
