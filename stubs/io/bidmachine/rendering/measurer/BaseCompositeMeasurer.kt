// Stand-in for BidMachine's BaseCompositeMeasurer that DispatchRunnable calls; not the vendor's code.
package io.bidmachine.rendering.measurer

import android.os.Handler

class BaseCompositeMeasurer {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun a(measurer: BaseCompositeMeasurer, handler: Handler, r: Runnable) { last = listOf(measurer, handler, r) }
    }
}
