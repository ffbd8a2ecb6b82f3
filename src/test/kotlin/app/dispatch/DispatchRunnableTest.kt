/*
 * Robolectric tests for DispatchRunnable, which takes three arguments and an id and, when run on
 * the calling thread, does the work the id selects with those arguments. A shared fixture pairs a
 * PeriodQueueTracker with a player that always reports period uid b and timeline tl. Callbacks
 * append to got, which each test compares against the arguments it passed.
 */
package app.dispatch

import adunit.*
import android.content.Intent
import android.os.*
import android.view.View
import android.widget.*
import androidx.browser.customtabs.*
import androidx.fragment.app.*
import collect.*
import com.applovin.impl.*
import com.applovin.impl.mediation.ads.*
import com.applovin.impl.sdk.ad.*
import com.applovin.mediation.*
import com.google.android.gms.common.util.*
import com.google.android.gms.tasks.*
import com.google.firebase.perf.session.*
import com.inmobi.ads.*
import com.inmobi.commons.core.configs.*
import com.inmobi.media.*
import com.inmobi.unifiedId.*
import common.TimelinePeriod
import events.*
import io.bidmachine.rendering.measurer.*
import io.bidmachine.util.*
import messaging.IntentHandlerService
import metrics.*
import org.json.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import results.ResultValue
import session.*
import source.*
import tracking.*
import transport.MetricTransport
import com.applovin.impl.adview.a_2 as AdView
import io.bidmachine.util.appintents.last as intentsLast

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val tracker = PeriodQueueTracker()
    private val queue = PeriodQueue(AnalyticsCollector(object : QueuePlayer {
        override fun currentTimeline() = "tl"
        override fun getCurrentPeriod(period: TimelinePeriod) = period.apply { uid = "b" }
    }, tracker))
    private val a = PeriodId("a")
    private val b = PeriodId("b")
    private val r = PeriodId("r")
    private val got = mutableListOf<Any?>()
    private fun go(f: Any?, s: Any?, t: Any?, id: Int) = DispatchRunnable(f, s, t, id).run()
    private fun state() = tracker.run { listOf(queue, playingPeriodId, readingPeriodId, currentPeriodId) }

    /**
     * Id 0 updates the tracker. Queue [a] with reading b gives playing a and no current id,
     * because b is not queued. Queue [a, b] with reading r keeps playing a and finds b current. An
     * empty queue with a non-id reading clears only the queue.
     */
    @Test fun periodQueue() {
        go(queue, FixedListBuilder().add(a), b, 0)
        assertEquals(listOf(listOf(a), a, b, null), state())
        go(queue, FixedListBuilder().add(a).add(b), r, 0)
        assertEquals(listOf(listOf(a, b), a, r, b), state())
        // Every tracked id maps to the player's timeline; b is both queued and current but has a
        // single entry.
        assertEquals(listOf(a, b, r).associateWith { "tl" }, tracker.timelines)
        go(queue, FixedListBuilder(), "x", 0)
        assertEquals(listOf(listOf<Any>(), a, r, b), state())
    }

    /**
     * Id 11 hands the intent to the service and completes the task. The second service throws an
     * Error that escapes run, yet its task still succeeds and got gains nothing from it.
     */
    @Test fun intentTask() {
        val intent = Intent("x")
        val done = List(2) { TaskCompletionSource<Void?>() }
        go(IntentHandlerService { got += it }, intent, done[0], 11)
        assertThrows(Error::class.java) { go(IntentHandlerService { throw Error() }, intent, done[1], 11) }
        assertTrue(done.all { it.task.isSuccessful } && got == listOf(intent))
    }

    /**
     * Ids 13 and 21 both call the listener with the dispatcher's 3 and a, plus the load data.
     */
    @Test fun formatChanged() {
        val data = LoadData(2)
        val listener = SourceEventListener { w, p, d -> got.addAll(listOf(w, p, d)) }
        for (id in listOf(13, 21)) go(EventDispatcher(3, a), listener, data, id)
        assertEquals(listOf(3, a, data, 3, a, data), got)
    }

    /**
     * Ids 16, 17 and 18 each send a record, a sample or an event. listOfNotNull shows that each
     * envelope carries only its own part, followed by the context.
     */
    @Test fun metrics() {
        val c = MetricContext()
        val transport = MetricTransport { e, x -> got.addAll(listOfNotNull(e.record, e.sample, e.event, x)) }
        val p = listOf(MetricRecord(), MetricSample(), MetricEvent())
        p.forEachIndexed { i, x -> go(transport, x, c, 16 + i) }
        assertEquals(listOf(p[0], c, p[1], c, p[2], c), got)
    }

    @Test fun fragmentTransitions() {
        val next = z0_2()
        val tr = e_2(y0_2(next))
        val child = View(ctx)
        val container = object : FrameLayout(ctx) {
            override fun endViewTransition(view: View) { got.addAll(listOf(view, next.handed)) }
        }
        // Id 19 ends the child's view transition while next.handed is still null, and only
        // afterwards hands tr on.
        go(container, child, tr, 19)
        assertEquals(listOf(child, null), got)
        assertSame(tr, next.handed)
        val (f, o) = List(2) { Fragment() }
        val reads = { listOf(f.callbackReads, o.callbackReads) }
        // Id 20 reads the callbacks of the second fragment when the flag is true and of the first
        // when it is false, so the counts go from 0, 1 to 1, 1.
        go(D0_2(f), D0_2(o), n_2(true), 20)
        assertEquals(listOf(0, 1), reads())
        go(D0_2(f), D0_2(o), n_2(false), 20)
        assertEquals(listOf(1, 1), reads())
    }

    @Test fun biConsumer() {
        val v = ResultValue(1)
        go(BiConsumer<String, ResultValue> { n, x -> got.addAll(listOf(n, x)) }, "k", v, 22)
        assertEquals(listOf("k", v), got)
    }

    /**
     * Runs one id and checks, through last, that its branch recorded the three arguments in order.
     */
    private fun row(id: Int, f: Any, s: Any, t: Any, last: () -> List<Any?>?) {
        go(f, s, t, id)
        assertEquals(listOf(f, s, t), last())
    }

    @Test fun vendorBranches() {
        val h = Handler(ctx.mainLooper)
        val v = FrameLayout(ctx)
        row(1, Ca(), B6_2(), JSONObject()) { Ca.last }
        row(2, AdConfig.WebAssetCacheConfig(), Cd(), ctx) { Cd.last }
        row(3, Q0_2(), Mc(), InMobiAdRequestStatus()) { Mc.last }
        row(4, object : InMobiUnifiedIdInterface {}, JSONObject(), Error()) { Pc.last }
        row(5, Q0_2(), AdUnitState(), object : AdUnitCallback {}) { Q0_2.last }
        row(6, Q5(), Ya(), ctx) { Q5.last }
        row(7, d8_2(), j8_2(), v) { d8_2.last }
        row(8, "n", mapOf("k" to "v"), mc()) { ic.last }
        row(9, i2_2(), o2_2(), h) { o2_2.last }
        row(10, x2_2(), v, Nd()) { x2_2.last }
        row(12, BaseCompositeMeasurer(), h, Runnable {}) { BaseCompositeMeasurer.last }
        row(14, ctx, "id", object : Executable {}) { intentsLast }
        row(15, SessionManager(), ctx, PerfSession("s")) { SessionManager.last }
        row(23, a1_2(), b_2(), t_2()) { a1_2.last }
        row(24, a1_2(), listOf(b_2()), t_2()) { a1_2.last }
        row(25, AdView(), "ad", "url") { AdView.last }
        row(26, d5_2(), r4_2(), q4_2.a_2()) { d5_2.last }
        row(27, g4_2(), ctx.mainExecutor, g4_2.b_2()) { g4_2.last }
        row(28, object : MaxAdReviewListener {}, "r", object : MaxAd {}) { l2_2.last }
        row(29, MaxAdViewImpl(), a_2.a_3(), h_2()) { MaxAdViewImpl.last }
        // Arguments of the wrong types fail with ClassCastException instead of being ignored.
        assertThrows(ClassCastException::class.java) { go(B6_2(), Ca(), JSONObject(), 1) }
    }
}
