/*
 * Runs one of several fixed actions, picked by an integer id, on two untyped values given at
 * construction. Each branch casts impl and arg to the types it expects, so a wrong pairing throws
 * ClassCastException only when run is called. Most branches pass the values to a single static or
 * instance call. A few do more work inline: swapping a surface texture, updating a media player's
 * duration fields, refreshing a stored access token, queuing an app event with a flush check, and
 * recording which SDK classes are present. No state is shared between instances beyond what those
 * targets hold.
 */
package app.task

import A0.K_2

import E3.t_2

import Q.n_2

import T0.l_2

import a4.o_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.view.Surface
import android.webkit.WebView
import android.widget.ImageView

import c4.N_2

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.h2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.F_2
import com.facebook.G_2
import com.facebook.appevents.p_2
import com.facebook.x_2
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.sdk.controller.v_2

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.z_2

/**
 * Holds the branch selector and two operands. Nothing is validated up front, so id, impl and arg
 * must be chosen together by the caller.
 */
class TaskRunnable(val id: Int, val impl: Any?, val arg: Any?) : Runnable {

    /**
     * Ids 0 through 28 each have their own branch. Any other id, including negative ones, falls
     * through to the final v_2.i call.
     */
    override fun run() {
        when(id) {
            // Swaps in a new SurfaceTexture and wraps it in a new Surface before the old pair is
            // released.
            0 -> (impl as l_2).let { s ->
                val old = s.h
                // The old texture and surface are captured before s.h and s.i are overwritten;
                // otherwise they could not be released afterwards.
                val oldSurface = s.i
                (arg as SurfaceTexture).apply { s.h = this }.let {
                    Surface(it).also { s.i = it }
                }.let { surface ->
                    (s.b as CopyOnWriteArrayList<K_2>).forEach { it.b.C(surface) }
                }
                // Release comes only after every K_2 in s.b has been given the new surface, so
                // none of them is left holding a released one.
                old?.release()
                oldSurface?.release()
            }
            // Reads U2.f_2.f for its side effect only, then passes impl, arg and an empty float
            // array to U2.a_2.j.
            1 -> (impl as String).let { (arg as String).apply { U2.f_2.f; U2.a_2.j(it, this, floatArrayOf()) }    }
            // Ids 2 to 4 complete the same Q.c_2 through d: with the b of a z_2, with an R.a_2
            // built from an exception's message (which may be null), or with arg unchanged.
            2 -> (impl as Q.c_2<Any?>).d((arg as z_2<*>).b)
            3 -> (impl as Q.c_2<Any?>).d(R.a_2((arg as Exception).message))
            4 -> (impl as Q.c_2<Any?>).d(arg)
            // Ids 5 to 7 and 9 to 12 follow one pattern. They fetch a callback from the target and
            // deliver an n_2, the b of a z_2, an R.c_2 or an R.g_2 to it.
            5 -> (impl as X.d_2<Any?>).f().onResult(arg as n_2?)
            6 -> (impl as X.d_2<Any?>).f().d((arg as z_2<*>).b)
            7 -> (impl as X.d_2<Any?>).f().d(arg as R.c_2?)
            8 -> (impl as X5.f_2).apply { d((arg as X5.b_2).a, (arg as X5.b_2).b) }
            9 -> (impl as Z.c_2<Any?>).g().onResult(arg as n_2?)
            10 -> (impl as Z.c_2<Any?>).g().d((arg as z_2<*>).b)
            11 -> (impl as Z.c_2<Any?>).g().d(arg as R.c_2?)
            12 -> (impl as Z.c_2<Any?>).g().d(arg as R.g_2?)
            // Passes arg and the target's b.m to the static accessor on o_2.
            13 -> (impl as a4.m_2).apply { o_2.`_access$300`(arg as o_2?, b.m) }
            // Takes a t_2 and copies its duration and seekability into the player's fields before
            // notifying player.h.
            14 -> (impl as N_2).let { player ->
                player.z = if (player.s == null) arg as t_2 else E3.o_2(-9223372036854775807L)
                player.A = (arg as t_2).getDurationUs()
                // B is true only when G is false and the reported duration equals that same
                // constant. In that case C becomes 7, otherwise 1.
                player.B = !player.G && (arg as t_2).getDurationUs() == -9223372036854775807L
                player.C = if (player.B) 7 else 1
                player.h.s(player.A, (arg as t_2).isSeekable(), player.B)
                // m runs only while w is false, so a player with w set records the values but goes
                // no further.
                if (!player.w) {
                    player.m()
                }
            }
            // Ids 15 to 22 forward both values unchanged to static methods on AppLovin classes;
            // these casts accept null.
            15 -> AppLovinFullscreenActivity.c(impl as AppLovinFullscreenActivity?, arg as Long?)
            16 -> AppLovinFullscreenActivity.a(impl as AppLovinFullscreenActivity?, arg as h2_2?)
            17 -> com.applovin.impl.adview.a_2.a(impl as com.applovin.impl.adview.a_2?, arg as MotionEvent?)
            18 -> (impl as com.applovin.impl.adview.a_2?).let { panelWebView ->
                com.applovin.impl.adview.a_2.t(panelWebView, arg as WebView?)
            }
            19 -> com.applovin.impl.adview.a_2.p(impl as com.applovin.impl.adview.a_2?, arg as AppLovinAd?)
            20 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                impl as com.applovin.impl.sdk.nativeAd.b_2?,
                arg as AppLovinNativeAdImpl?
            )
            21 -> ImageViewUtils.b(impl as ImageView?, arg as Bitmap?)
            22 -> AppLovinAdapterAdViewListener.a(impl as AppLovinAdapterAdViewListener?, arg as AppLovinAd?)
            // First delivers each stored response to its callback. It then rebuilds the current
            // access token from every queued refresh result in arg's e list.
            23 -> (impl as ArrayList<Pair<*, *>>).let { pairs ->
                (arg as F_2).apply {
                    pairs.forEach { pair ->
                        val responseCallback = pair.first as x_2
                        val response = pair.second as G_2
                        responseCallback.a(response)
                    }
                    (e as ArrayList<com.facebook.c_2>).forEach { call ->
                        val accessToken = call.b
                        val response = call.a
                        val permissionsRequested = call.c
                        val granted = call.d
                        val declined = call.e
                        val expired = call.f
                        val tokenManager = call.g
                        // Each queued entry carries the old token, the response fields, the
                        // requested, granted, declined and expired permission sets, and the
                        // manager whose pending flag is cleared below.
                        tokenManager.run {
                            val pending = tokenManager.d
                            val newToken = response.a
                            val expires = response.b
                            val dataAccessExpirationTime = response.e as Long?
                            val graphDomain = response.d
                            try {
                                // user ids are compared by value
                                if (com.facebook.e_2.f.n().c == null
                                    || com.facebook.e_2.f.n().c?.j != accessToken.j
                                ) {
                                    // The entry is skipped when no token is current or the current
                                    // token belongs to another user.
                                    return@forEach
                                }
                                // It is also skipped when no permissions were requested, no new
                                // token came back and the expiry is 0, because there is nothing to
                                // change.
                                if (!permissionsRequested.get() && newToken == null && expires == 0) {
                                    return@forEach
                                }
                                // An absolute expiry in seconds wins. Failing that, a relative one
                                // is added to the current time; for example, c = 3600 gives now
                                // plus 3,600,000 ms. If both are 0, the old expiry is kept.
                                val expirationTime =
                                    if (response.b != 0) {
                                        Date(response.b * 1000L)
                                    } else if (response.c != 0) {
                                        Date(response.c * 1000L + Date().time)
                                    } else {
                                        accessToken.b
                                    }
                                // Every field that the response or the permission request leaves
                                // out falls back to the old token's value.
                                val token = newToken ?: accessToken.f
                                val applicationId = accessToken.i
                                val userId = accessToken.j
                                val permissions =
                                    if (permissionsRequested.get()) granted else accessToken.c
                                val declinedPermissions =
                                    if (permissionsRequested.get()) declined else accessToken.d
                                val expiredPermissions =
                                    if (permissionsRequested.get()) expired else accessToken.e
                                val accessTokenSource = accessToken.g
                                val lastRefresh = Date()
                                // Seconds are converted to milliseconds. A null value keeps the
                                // old token's data access expiry.
                                val dataAccessExpirationDate =
                                    if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L) else accessToken.k
                                val graphDomain2 = graphDomain ?: accessToken.l
                                val refreshedAccessToken = com.facebook.a_2(
                                    token,
                                    applicationId,
                                    userId,
                                    permissions,
                                    declinedPermissions,
                                    expiredPermissions,
                                    accessTokenSource,
                                    expirationTime,
                                    lastRefresh,
                                    dataAccessExpirationDate,
                                    graphDomain2
                                )
                                // The rebuilt token becomes the current one; true is passed as the
                                // second argument.
                                com.facebook.e_2.f.n().c(refreshedAccessToken, true)
                            } finally {
                                // Runs for every entry, including the skipped ones, because
                                // return@forEach still passes through finally. The manager's
                                // pending flag is therefore always cleared.
                                pending.set(false)
                            }
                        }
                    }
                }
            }
            // Adds one app event to the shared event collection, then either flushes at once or
            // makes sure a delayed flush is scheduled.
            24 -> (impl as com.facebook.appevents.b_2).also { accessTokenAppId ->
                (arg as com.facebook.appevents.e_2).also { appEvent ->
                    if (!a3.a_2.b(com.facebook.appevents.i_2::class.java)) {
                        try {
                            val eventCollection = com.facebook.appevents.i_2.a
                            synchronized(eventCollection) {
                                // When getOrCreateSessionStats returns null the event is dropped, but the flush check
                                // below still runs, because the return exits only the synchronized
                                // block.
                                val stats = eventCollection.getOrCreateSessionStats(accessTokenAppId) ?: return@synchronized
                                stats.a(appEvent)
                            }
                            // A flush tagged EVENT_THRESHOLD runs once more than 100 events are
                            // held, unless the flush mode is EXPLICIT_ONLY.
                            if (R5.b_2.t() != com.facebook.appevents.k_2.EXPLICIT_ONLY
                                && com.facebook.appevents.i_2.a.getEventCount() > 100
                            ) {
                                com.facebook.appevents.i_2.d(p_2.EVENT_THRESHOLD)
                            } else if (com.facebook.appevents.i_2.c == null) {
                                com.facebook.appevents.i_2.c =
                                    com.facebook.appevents.i_2.b.schedule(com.facebook.appevents.i_2.d, 15L, TimeUnit.SECONDS)
                            }
                        } catch (e: Throwable) {
                            a3.a_2.a(com.facebook.appevents.i_2::class.java, e)
                        }
                    }
                }
            }
            // Passes the app id and a batch of events to j.s, under the same skip check and
            // Throwable handling as id 24.
            25 -> (impl as com.facebook.appevents.b_2).also { accessTokenAppId ->
                (arg as com.facebook.appevents.t_2).also { events ->
                    if (!a3.a_2.b(com.facebook.appevents.i_2::class.java)) {
                        try {
                            com.facebook.appevents.j.s(accessTokenAppId, events)
                        } catch (e: Throwable) {
                            a3.a_2.a(com.facebook.appevents.i_2::class.java, e)
                        }
                    }
                }
            }
            // Records which SDK classes can be loaded, as a bitmask and as Bundle flags. It logs
            // fb_sdk_initialize only when the mask differs from the one last stored.
            26 -> (impl as Context).also { context ->
                (arg as com.facebook.appevents.m_2).also { logger ->
                    val parameters = Bundle()
                    val facebookSdkClasses = arrayOf(
                        "com.facebook.core.Core",
                        "com.facebook.login.Login",
                        "com.facebook.share.Share",
                        "com.facebook.places.Places",
                        "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks",
                        "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices",
                        "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"
                    )
                    // Matched by index to facebookSdkClasses, so both arrays must keep the same
                    // order and length.
                    val validatorEntries = arrayOf(
                        "core_lib_included",
                        "login_lib_included",
                        "share_lib_included",
                        "places_lib_included",
                        "messenger_lib_included",
                        "applinks_lib_included",
                        "marketing_lib_included",
                        "gamingservices_lib_included",
                        "all_lib_included",
                        "billing_client_lib_included",
                        "billing_service_lib_included"
                    )
                    var ind = 0
                    var facebookSdkKits = 0
                    while (ind < facebookSdkClasses.size) {
                        val className = facebookSdkClasses[ind]
                        val validatorEntry = validatorEntries[ind]
                        try {
                            Class.forName(className)
                            parameters.putInt(validatorEntry, 1)
                            // Bit ind marks the class at index ind. For example, Core and Login
                            // present with nothing else gives 1 or 2 = 3.
                            facebookSdkKits = facebookSdkKits or (1 shl ind)
                        } catch (e: ClassNotFoundException) {
                            // class not present, kit not included
                        }
                        ++ind
                    }
                    val sharedPrefs = context.getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )

                    // This defaults to 0. When no listed class loads on first use, the mask stays
                    // 0 and nothing is stored or logged.
                    val previousFacebookSdkKits = sharedPrefs.getInt("kitsBitmask", 0)

                    if (previousFacebookSdkKits != facebookSdkKits) {
                        // apply writes asynchronously. The stored mask is updated before the log
                        // call, so one change is logged once.
                        sharedPrefs
                            .edit()
                            .putInt("kitsBitmask", facebookSdkKits)
                            .apply()
                        logger.f(parameters, "fb_sdk_initialize")
                    }
                }
            }
            // Logs a login heartbeat event with the given Bundle through loginLogger.b.C, under
            // the same skip check and Throwable handling as ids 24 and 25.
            27 -> (impl as com.facebook.login.x_2).also { loginLogger ->
                (arg as Bundle).also { bundle ->
                    if (!a3.a_2.b(com.facebook.login.x_2::class.java)) {
                        try {
                            loginLogger.b.C(bundle, "fb_mobile_login_heartbeat")
                        } catch (e: Throwable) {
                            a3.a_2.a(com.facebook.login.x_2::class.java, e)
                        }
                    }
                }
            }
            // Hands the runnable and latch, either of which may be null, to
            // IronSourceThreadManager.b.
            28 -> (impl as Runnable?).let { runnable ->
                (arg as CountDownLatch?).let { latch ->
                    IronSourceThreadManager.b(runnable, latch)
                }
            }
            else -> (impl as v_2?).let { js ->
                v_2.i(js, arg as String?)
            }
        }
    }

}
