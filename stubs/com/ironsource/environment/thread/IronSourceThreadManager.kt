// Stand-in for the IronSource SDK's IronSourceThreadManager that TaskRunnable calls; not the vendor's code.
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    /** Runs the runnable, then counts the latch down. */
    @JvmStatic fun b(runnable: Runnable?, latch: CountDownLatch?) {
        runnable?.run()
        latch?.countDown()
    }
}
