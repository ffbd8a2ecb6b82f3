/*
 * Runs one of many deferred actions chosen by an integer code, so a single Runnable type can be
 * posted to handlers or executors for unrelated callers. The constructor stores three untyped
 * values and the code, and run() casts those values to the types that code expects before
 * forwarding them, mostly to a static helper. Codes 0, 11, 13, 16 to 18 and 21 carry their own
 * logic: queue tracking, intent handling with task completion, format-change forwarding and metric
 * envelope sending. A caller must pair each code with values of matching types, because a mismatch
 * fails with a cast exception only when run() executes, not when the object is built.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.D0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.e_2
import androidx.fragment.app.n_2
import androidx.fragment.app.r0_2
import androidx.fragment.app.w0_2

import adunit.AdUnitCallback
import adunit.AdUnitState
import collect.FixedList
import collect.FixedListBuilder
import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.q4_2
import com.applovin.impl.r4_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.B6_2
import com.inmobi.media.Ca
import com.inmobi.media.Cd
import com.inmobi.media.Mc
import com.inmobi.media.Nd
import com.inmobi.media.Pc
import com.inmobi.media.Q0_2
import com.inmobi.media.Q5
import com.inmobi.media.Ya
import com.inmobi.media.d8_2
import com.inmobi.media.i2_2
import com.inmobi.media.ic
import com.inmobi.media.j8_2
import com.inmobi.media.mc
import com.inmobi.media.o2_2
import com.inmobi.media.x2_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import common.TimelinePeriod
import events.EventDispatcher
import legacyevents.LegacyEventDispatcher
import legacysource.LegacyLoadData
import legacysource.LegacySourceListener
import messaging.IntentHandlerService
import metrics.MetricContext
import metrics.MetricEnvelope
import metrics.MetricEvent
import metrics.MetricRecord
import metrics.MetricSample
import results.ResultValue
import session.PerfSession
import source.LoadData
import source.PeriodId
import source.SourceEventListener
import tracking.PeriodQueueTracker
import transport.MetricTransport

import io.bidmachine.rendering.measurer.BaseCompositeMeasurer
import io.bidmachine.util.Executable
import io.bidmachine.util.appintents.a

import java.util.concurrent.Executor

import org.json.JSONObject

/**
 * f, s and t hold the arguments in positional order and fourth selects the branch. All four are
 * fixed at construction, so every call to run() replays the same action. Every cast in run() is to
 * a non-null type, so a null value fails its cast just as a wrong type does.
 */
class DispatchRunnable(
    val f: Any?,
    val s: Any?,
    val t: Any?,
    val fourth: Int
) : Runnable {
    override fun run() {
        // Codes 0 through 28 have explicit branches. Every other value, negatives included, falls
        // to the last branch, which treats the values as a MaxAdViewImpl call.
        when (fourth) {
            0 -> {
                val periodQueue = f as PeriodQueue
                // The builder in s is built only when run() executes, and the built list is then
                // passed to FixedList.copyOf for the tracker.
                val queue = (s as FixedListBuilder).build()
                val collector = periodQueue.analyticsCollector
                val player = collector.player
                val tracker = collector.queueTracker
                tracker.queue = FixedList.copyOf(queue)
                // With an empty queue, the playing and reading period ids keep their earlier
                // values. Otherwise the first queue entry becomes the playing period and t becomes
                // the reading period; for example, queue [p1, p2] with t = p2 gives playing p1 and
                // reading p2.
                if (!queue.isEmpty()) {
                    tracker.playingPeriodId = queue.get(0) as PeriodId
                    tracker.readingPeriodId = t as PeriodId
                }
                // The current period id is derived only when none is set yet, from the player, the
                // new queue, the playing id and the stored period. An existing value is kept.
                if (tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = PeriodQueueTracker.findCurrentPeriodId(
                        player,
                        tracker.queue as FixedList?,
                        tracker.playingPeriodId as PeriodId?,
                        tracker.period as TimelinePeriod?
                    )
                }
                // Timelines are refreshed last, so they see the queue and the ids set above.
                tracker.updateTimelines(player.currentTimeline())
            }

            // Codes 1 through 10 only cast the three values and pass them on to a static helper,
            // in the order f, s, t.
            1 -> {
                val nativeEvent = f as Ca
                val event = s as B6_2
                val adMetaInfo = t as JSONObject
                Ca.a(nativeEvent, event, adMetaInfo)
            }

            2 -> {
                val downloaderQueue = s as Cd
                val webAssetCacheConfig = f as AdConfig.WebAssetCacheConfig
                val context = t as Context
                Cd.a(webAssetCacheConfig, downloaderQueue, context)
            }

            3 -> {
                val instream = f as Q0_2
                val ad = s as Mc
                val status = t as InMobiAdRequestStatus
                Mc.a(instream, ad, status)
            }

            4 -> {
                val inMobiUnifiedIdInterface = f as InMobiUnifiedIdInterface
                val signalJsonData = s as JSONObject
                val error = t as Error

                Pc.b(inMobiUnifiedIdInterface, signalJsonData, error)
            }

            5 -> {
                val instream = f as Q0_2
                val state = s as AdUnitState
                val callback = t as AdUnitCallback
                Q0_2.a(instream, state, callback)
            }
            6 -> {
                val owner = f as Q5
                val item = s as Ya
                val context = t as Context
                Q5.a(owner, item, context)
            }
            7 -> {
                val renderer = f as d8_2
                val adElement = s as j8_2
                val viewGroup = t as ViewGroup
                d8_2.a(renderer, adElement, viewGroup)
            }
            8 -> {
                val name = f as String
                val values = s as Map<String, String>
                val listener = t as mc

                ic.c(name, values, listener)
            }
            9 -> {
                val owner = f as i2_2
                val item = s as o2_2
                val handler = t as Handler
                o2_2.a(owner, item, handler)
            }
            10 -> {
                val nativeElement = f as x2_2
                val actionBarIconHolder = s as ViewGroup
                val clickAction = t as Nd
                x2_2.a(nativeElement, actionBarIconHolder, clickAction)
            }
            11 -> {
                val intent = s as Intent
                val completion = t as TaskCompletionSource<Void?>

                val service = f as IntentHandlerService
                // The try/finally completes the task even when handleIntent throws. The exception
                // still leaves run() after that.
                try {
                    service.handleIntent(intent)
                } finally {
                    // Completes the Void task with null. TaskCompletionSource.setResult throws if
                    // the task was already completed.
                    completion.setResult(null)
                }
            }
            12 -> {
                val compositeMeasurer = f as BaseCompositeMeasurer
                val handler = s as Handler
                val r = t as Runnable
                BaseCompositeMeasurer.a(compositeMeasurer, handler, r)
            }
            13 -> {

                val dispatcher = f as EventDispatcher
                // The listener receives the dispatcher's window index and period id as they are
                // when run() executes, not as they were when the runnable was built.
                val windowIndex = dispatcher.windowIndex
                val listener = s as SourceEventListener
                val loadData = t as LoadData
                listener.onFormatChanged(windowIndex, dispatcher.periodId, loadData)
            }
            14 -> {
                val context = f as Context
                val deviceId = s as String
                val runnable = t as Executable
                a(context, deviceId, runnable)
            }
            15 -> {
                val sessionManager = f as SessionManager
                val applicationContext = s as Context
                val sessionId = t as PerfSession
                SessionManager.c(sessionManager, applicationContext, sessionId)
            }
            16 -> {
                // Codes 16, 17 and 18 share one path. They differ only in which setter fills the
                // fresh envelope builder (record, sample or event), and the unbuilt builder goes
                // to transport.send with the context in t.
                val transport = f as MetricTransport
                val builder = MetricEnvelope.newBuilder()
                builder.setRecord(s as MetricRecord)
                transport.send(builder, t as MetricContext)
            }
            17 -> {
                val transport = f as MetricTransport
                val builder = MetricEnvelope.newBuilder()
                builder.setSample(s as MetricSample)
                transport.send(builder, t as MetricContext)
            }
            18 -> {
                val transport = f as MetricTransport
                val builder = MetricEnvelope.newBuilder()
                builder.setEvent(s as MetricEvent)
                transport.send(builder, t as MetricContext)
            }
            19 -> {
                val fragmentContainer = f as ViewGroup
                val view = s as View
                val tr = t as e_2
                // The view's transition on its container is ended before the tr record is passed
                // to tr.c.a_6.c.
                fragmentContainer.endViewTransition(view)
                tr.c.a_6.c(tr)
            }
            20 -> {
                val transitionState = t as n_2
                val inFragment: Fragment = (f as D0_2).c
                val outFragment: Fragment = (s as D0_2).c
                val impl: w0_2 = r0_2.a

                if (transitionState.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            21 -> {
                // Does the same forwarding as code 13, for the legacy dispatcher and listener
                // types.
                val dispatcher = f as LegacyEventDispatcher
                val windowIndex = dispatcher.windowIndex
                val periodId = dispatcher.periodId
                val loadData = t as LegacyLoadData
                (s as LegacySourceListener)
                    .onFormatChanged(windowIndex, periodId, loadData)
            }
            22 -> {
                // Generic casts are unchecked at runtime, so wrong key or value types surface only
                // inside the consumer.
                val consumer = f as BiConsumer<String, ResultValue>
                val name = s as String
                val value = t as ResultValue
                consumer.accept(name, value)
            }
            23 -> {
                val r = f as a1_2
                val ad = s as com.applovin.impl.sdk.ad.b_2
                val tab = t as androidx.browser.customtabs.t_2
                a1_2.c(r, ad, tab)
            }
            // Codes 23 and 24 differ only in handing over one ad or a list of ads, with the same
            // tab object.
            24 -> {
                val r = f as a1_2
                val list = s as List<com.applovin.impl.sdk.ad.b_2>
                val tab = t as androidx.browser.customtabs.t_2
                a1_2.a(r, list, tab)
            }
            25 -> {
                val r = f as com.applovin.impl.adview.a_2
                val ad_urls = s as String
                val url = t as String
                com.applovin.impl.adview.a_2.o(r, ad_urls, url)
            }
            26 -> {
                val qTokenRequestTask = f as d5_2
                val r = s as r4_2
                val listener = t as q4_2.a_2
                d5_2.e(qTokenRequestTask, r, listener)
            }
            27 -> {
                val queueManager = f as g4_2
                val r = s as Executor
                val listener = t as g4_2.b_2
                g4_2.a(queueManager, r, listener)
            }
            28 -> {
                val listener = f as MaxAdReviewListener
                val r = s as String
                val ad = t as MaxAd
                l2_2.B(listener, r, ad)
            }
            else -> {
                // Reached by any code not matched above.
                val adView = f as MaxAdViewImpl
                val d = s as com.applovin.impl.mediation.ads.a_2.a_3
                val listener = t as com.applovin.impl.h_2

                MaxAdViewImpl.m(adView, d, listener)
            }
        }
    }
}
