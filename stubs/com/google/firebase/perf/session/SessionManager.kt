// Stand-in for Firebase Performance's SessionManager that DispatchRunnable calls; not the vendor's code.
package com.google.firebase.perf.session

import android.content.Context
import session.PerfSession

class SessionManager {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun c(manager: SessionManager, context: Context, session: PerfSession) { last = listOf(manager, context, session) }
    }
}
