// Stand-in for the Facebook SDK's com.facebook classes that the dispatchers call; not the vendor's code.
package com.facebook

import android.content.Context
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

object FacebookSdk {
    lateinit var context: Context

    @JvmStatic fun getApplicationContext() = context
}

class G_2

fun interface x_2 {
    fun a(response: G_2)
}

/** A request batch: its queued token-refresh calls. */
class F_2 {
    @JvmField val e = ArrayList<c_2>()
}

/** A token-refresh reply: new token, expiry (epoch s), expiry (s from now), domain, data-access expiry. */
class d_2(
    @JvmField val a: String? = null,
    @JvmField val b: Int = 0,
    @JvmField val c: Int = 0,
    @JvmField val d: String? = null,
    @JvmField val e: Long? = null
)

/** An access token: token f, app i, user j, permissions c/d/e, source g, expiry b, refresh h, data k, domain l. */
class a_2(
    @JvmField val f: String? = null,
    @JvmField val i: String? = null,
    @JvmField val j: String? = null,
    @JvmField val c: Set<String>? = null,
    @JvmField val d: Set<String>? = null,
    @JvmField val e: Set<String>? = null,
    @JvmField val g: Any? = null,
    @JvmField val b: Date? = null,
    @JvmField val h: Date? = null,
    @JvmField val k: Date? = null,
    @JvmField val l: String? = null
)

/** One refresh call: reply, token, whether permissions were requested, the three lists, the manager. */
class c_2(
    @JvmField val a: d_2,
    @JvmField val b: a_2,
    @JvmField val c: AtomicBoolean,
    @JvmField val d: Set<String>?,
    @JvmField val e: Set<String>?,
    @JvmField val f: Set<String>?,
    @JvmField val g: e_2
)

/** The token manager: the current token c and the pending-refresh flag d. */
class e_2 {
    @JvmField var c: a_2? = null
    @JvmField val d = AtomicBoolean()

    fun c(token: a_2?, save: Boolean) {
        c = token
    }

    companion object f {
        private val manager = e_2()

        @JvmStatic fun n() = manager
    }
}
