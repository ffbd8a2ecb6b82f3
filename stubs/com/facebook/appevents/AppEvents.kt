// Stand-in for the Facebook SDK's com.facebook.appevents classes that the dispatchers call; not the vendor's code.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import app.holder.TaggedHolder
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/** The key of an app's events: access token and app id. */
data class b_2(val a: String?, val b: String?)

class e_2

/** The session stats of one key: its events in c. */
class t_2(@JvmField val identifiers: Any?, @JvmField val anonId: String?) {
    @JvmField val c = ArrayList<e_2>()

    fun a(event: e_2) {
        c.add(event)
    }
}

/** Persisted events by key. */
class s_2(@JvmField val b: HashMap<b_2, List<e_2>> = HashMap())

object g_2 {
    @JvmStatic fun f(context: Context?) = context?.packageName
}

enum class k_2 { AUTO, EXPLICIT_ONLY }

enum class p_2 { EVENT_THRESHOLD }

/** The app-event queue: collection a, scheduler b, pending flush c, flush task d; d(reason) flushes. */
object i_2 {
    @JvmField val a: TaggedHolder = TaggedHolder(29)
    @JvmField val b: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
    @Volatile @JvmField var c: ScheduledFuture<*>? = null
    @JvmField val d = Runnable { c = null; d(null) }
    @JvmField val flushes = ArrayList<p_2?>()

    @JvmStatic fun d(reason: p_2?) {
        flushes.add(reason)
    }
}

object j {
    @JvmField var last: Any? = null
    @JvmField var pair: b_2? = null
    @JvmField var events: t_2? = null

    @JvmStatic fun i(result: Any?) {
        last = result
    }

    @JvmStatic fun s(pair: b_2, events: t_2) {
        this.pair = pair
        this.events = events
    }
}

class m_2 {
    @JvmField var last: List<Any?>? = null

    fun f(parameters: Bundle?, name: String?) {
        last = listOf(parameters, name)
    }
}
