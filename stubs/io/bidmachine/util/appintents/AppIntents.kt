// Stand-in for BidMachine's io.bidmachine.util.appintents function that DispatchRunnable calls; not the vendor's code.
package io.bidmachine.util.appintents

import android.content.Context
import io.bidmachine.util.Executable

/** The arguments of the last call to [a]. */
var last: List<Any?>? = null

fun a(context: Context, id: String, executable: Executable) { last = listOf(context, id, executable) }
