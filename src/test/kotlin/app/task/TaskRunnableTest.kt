/*
 * Robolectric tests that build a TaskRunnable from a branch id, an implementation object and an
 * argument, run it on the test thread, and then read what the chosen branch did from fields that
 * the stub classes record. Most tests drive stateful branches: a surface swap, a seek-map update,
 * a token refresh and app-event queuing. vendorBranches checks many one-call forwards from a table
 * of rows. CrashGuard.crashing is shared across tests and is emptied after each one.
 */
package app.task

import android.graphics.*
import android.os.Bundle
import com.applovin.adview.AppLovinFullscreenActivity as Act
import com.applovin.impl.adview.a_2 as Panel
import com.applovin.impl.sdk.nativeAd.b_2 as Nat
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener as Lis
import com.facebook.*
import com.facebook.appevents.*
import com.facebook.login.x_2 as Login
import com.ironsource.sdk.controller.v_2
import crashshield.CrashGuard
import java.util.Date
import java.util.concurrent.*
import kotlin.jvm.internal.z_2
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    // Setting FacebookSdk.context here lets the stub's getApplicationContext return the
    // Robolectric application for branches that ask for it.
    private val ctx = RuntimeEnvironment.getApplication().also { FacebookSdk.context = it }

    // appEventFlushRules and shieldedFacebookCalls leave classes in the crashing set; without
    // clearing it, guarded calls in later tests would be skipped.
    @After fun tearDown() = CrashGuard.crashing.clear()

    // run() is called directly, so each branch finishes before the asserts read its effects.
    private fun go(id: Int, i: Any?, a: Any?) = TaskRunnable(id, i, a).run()

    @Test fun surfaceSwap() {
        val s = T0.l_2(); val l = A0.J_2(); s.b += A0.K_2(l)
        var seen: Any? = null
        // release() captures the listener's surface at the moment the texture is released, which
        // exposes the order of the swap.
        val first = object : SurfaceTexture(1) { override fun release() { seen = l.surface } }
        go(0, s, first)
        val old = s.i!!
        // With no earlier texture, nothing was released, and the listener already holds the
        // Surface made for the new texture.
        assertTrue(s.h === first && l.surface === old && seen == null)
        go(0, s, SurfaceTexture(2))
        // The first texture is released only after the listener has been handed the second
        // Surface, and the first Surface is no longer valid.
        assertTrue(seen === s.i && l.surface === s.i && !old.isValid)
    }

    @Test fun seekMap() {
        val unset = -9223372036854775807L
        // s/G/w set?, duration -> B, C, m() calls, z is the map?
        for (r in listOf(listOf(0, unset, true, 7, 1, true), listOf(1, unset, false, 1, 0, false),
            listOf(0, 5L, false, 1, 1, true))) {
            // E3.o_2 is never seekable, so h.s always gets false as its second value in these
            // rows.
            val map = E3.o_2(r[1] as Long)
            val p = c4.N_2().apply { s = if (r[0] == 1) "s" else null; G = s != null; w = G }
            go(14, p, map)
            val z = listOf(p.z === map, p.z!!.getDurationUs())
            // Row two traced: with s set and the duration unset, A stays at the unset duration, B
            // is false, C is 1, m() is not called, and z is replaced by another map that still
            // reports the unset duration; h.s then gets (unset, false, false).
            assertEquals(r.drop(1) + r[1] + r[1] + false + r[2], listOf(p.A, p.B, p.C, p.mCalls) + z + p.h.last!!)
        }
        val p = c4.N_2()
        // A seekable 9 µs map with s unset reaches h.s as (9, true, false).
        go(14, p, object : E3.t_2 { override fun getDurationUs() = 9L; override fun isSeekable() = true })
        assertEquals(listOf(9L, true, false), p.h.last)
    }

    @Test fun tokenRefresh() {
        val m = com.facebook.e_2.n(); val got = ArrayList<Any?>(); val resp = G_2()
        val old = a_2("old", j = "u", c = setOf("p"), b = Date(1000), l = "dom")
        fun refresh(reply: d_2, req: Boolean = false, t: a_2 = old): a_2? {
            // Each call starts from the same state: the old token is current and a refresh is
            // marked pending; the assert below checks that the branch clears that flag.
            m.c = old; m.d.set(true)
            val call = c_2(reply, t, java.util.concurrent.atomic.AtomicBoolean(req), setOf("g"), null, null, m)
            // The callback adds the response to got, so each refresh leaves one resp in got before
            // the addAll below runs.
            go(23, arrayListOf(android.util.Pair(x_2 { got += it }, resp)), F_2().apply { e += call })
            assertFalse(m.d.get())
            return m.c
        }
        // A reply with token "new" and an expiry of 100 s since the epoch gives Date(100_000); the
        // domain and permissions stay those of the old token.
        val b = refresh(d_2("new", 100, 50))!!
        // With no new token, the old string is kept; the 3600 s relative expiry gives about now
        // plus an hour; and because permissions were requested, they become setOf("g").
        val c = refresh(d_2(null, 0, 3600, "gd"), true)!!
        got.addAll(listOf(c.b!!.time - System.currentTimeMillis() in 3_598_000..3_600_000, b.f, b.b, b.l, b.c, c.f, c.l,
            c.c, refresh(d_2("n2"))!!.b, refresh(d_2("n", 5), t = a_2(j = "v")), refresh(d_2())))
        // Of the last three refreshes, a reply with no expiry keeps Date(1000), a token for user v
        // does not replace the manager's user-u token, and an empty reply leaves the same token
        // object.
        assertEquals(List(5) { resp } + listOf(true, "new", Date(100_000), "dom", setOf("p"), "old", "gd", setOf("g"),
            Date(1000), old, old), got)
    }

    @Test fun appEventFlushRules() {
        val key = b_2("t", "app"); val a = i_2.a; val add = { go(24, key, com.facebook.appevents.e_2()) }
        add()
        val pending = i_2.c!!
        // The first event schedules one flush about 15 s out; the range allows for the time that
        // passes before this check.
        assertTrue(pending.getDelay(TimeUnit.SECONDS) in 14..15)
        repeat(100) { add() }
        // 101 events cause one threshold flush and reuse the already pending future instead of
        // scheduling another.
        assertTrue(a.getEventCount() == 101 && i_2.c === pending && i_2.flushes == listOf(p_2.EVENT_THRESHOLD))
        R5.b_2.behavior = k_2.EXPLICIT_ONLY; add()
        // Under EXPLICIT_ONLY the event is still counted (102). With the holder's value blanked
        // and then restored, neither add is counted, and i_2 ends up marked as crashing.
        val map = a.value; a.value = ""; add()
        a.value = map; add()
        assertTrue(i_2.flushes.size == 1 && a.getEventCount() == 102 && CrashGuard.isObjectCrashing(i_2::class.java))
        // Cancelling keeps the scheduled task from running later on the shared daemon thread and
        // adding to i_2.flushes.
        pending.cancel(false)
    }

    @Test fun shieldedFacebookCalls() {
        val key = b_2("t", "app"); val events = t_2(null, null)
        val login = Login(); val off = Login(); val bundle = Bundle()
        go(25, key, events); go(27, login, bundle)
        // Marking i_2 (not j) is enough to stop branch 25, and marking Login stops branch 27, so
        // the second calls leave j and off untouched.
        CrashGuard.crashing.addAll(listOf(i_2::class.java, Login::class.java))
        go(25, b_2("x", "y"), events); go(27, off, bundle)
        assertEquals(listOf(key, events, bundle, "fb_mobile_login_heartbeat", null),
            listOf(j.pair, j.events) + login.b.last!! + off.b.last)
    }

    @Test fun kitMask() {
        val prefs = ctx.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
        val log = m_2(); val again = m_2()
        // Both runs share the same preferences, and the second logs no event, as the last assert
        // checks.
        go(26, ctx, log); go(26, ctx, again)
        val p = log.last!![0] as Bundle
        // Login and IInAppBillingService exist only on the test class path, which is why exactly
        // their two kit flags appear.
        assertEquals(listOf(1026, mapOf("login_lib_included" to 1, "billing_service_lib_included" to 1), "fb_sdk_initialize", null),
            listOf(prefs.getInt("kitsBitmask", 0), p.keySet().associateWith { p.getInt(it) }, log.last!![1], again.last))
    }

    @Test fun vendorBranches() {
        val q = Q.c_2<Any?>(); val x = X.d_2<Any?>().a; val z = Z.c_2<Any?>(x); val f = X5.f_2()
        val iv = android.widget.ImageView(ctx); val ad = object : com.applovin.sdk.AppLovinAd {}
        var ran = 0L; val latch = CountDownLatch(1); val I = Any(); val A = Any()
        fun r(vararg v: Any?) = v
        // id, impl, arg, where the call is seen, what it got (I/A: impl/arg; none: both)
        listOf(
            r(1, "a", "b", { U2.a_2.last!!.take(2) }), r(2, q, z_2(2), { q.last }, 2),
            r(3, q, Exception("e"), { (q.last as R.a_2).a }, "e"), r(4, q, 4, { q.last }, A),
            r(5, X.d_2(x), Q.n_2(), { x.result }, A), r(6, X.d_2(x), z_2(6), { x.last }, 6),
            r(7, X.d_2(x), R.c_2(), { x.last }, A), r(8, f, X5.b_2(1, 2), { f.last }, 1, 2),
            r(9, z, Q.n_2(), { x.result }, A), r(10, z, z_2(10), { x.last }, 10),
            r(11, z, R.c_2(), { x.last }, A), r(12, z, R.g_2(), { x.last }, A),
            r(13, a4.m_2(a4.o_2().apply { m = "m" }), a4.o_2(), { a4.o_2.last }, A, "m"),
            r(15, Act(), 5L, { Act.last }), r(16, Act(), com.applovin.impl.h2_2(), { Act.last }),
            r(17, Panel(), android.view.MotionEvent.obtain(0, 0, 0, 0f, 0f, 0), { Panel.last }),
            r(18, Panel(), android.webkit.WebView(ctx), { Panel.last }), r(19, Panel(), ad, { Panel.last }),
            r(20, Nat(), com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl(), { Nat.last }),
            r(21, iv, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
                { (iv.drawable as android.graphics.drawable.BitmapDrawable).bitmap }, A),
            r(22, Lis(), ad, { Lis.last }), r(99, v_2(), "js", { v_2.last }),
            r(28, Runnable { ran = latch.count }, latch, { listOf(ran, latch.count) }, 1L, 0L),
        ).forEach { r ->
            go(r[0] as Int, r[1], r[2])
            // With no expected values, a row expects the implementation and then the argument; for
            // example, row 15 expects listOf(the Act instance, 5L).
            val want = r.drop(4).ifEmpty { listOf(I, A) }.map { when (it) { I -> r[1]; A -> r[2]; else -> it } }
            val seen = (r[3] as () -> Any?)()
            // A single observed value is wrapped so that it compares with a one-item expected
            // list, and the id is the failure message.
            assertEquals("${r[0]}", want, seen as? List<*> ?: listOf(seen))
        }
    }
}
