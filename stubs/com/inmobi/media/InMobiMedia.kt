// Stand-in for the InMobi SDK's com.inmobi.media classes that DispatchRunnable and ResultCallback
// call; not the vendor's code. Each static keeps the arguments of its last call in `last`.
package com.inmobi.media

import adunit.AdUnitCallback
import adunit.AdUnitState
import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject

class B6_2
class Nd
class Ya
class j8_2
class i2_2
class mc

class Ca {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun a(ca: Ca, event: B6_2, adMetaInfo: JSONObject) { last = listOf(ca, event, adMetaInfo) }
    }
}

class Cd {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun a(config: AdConfig.WebAssetCacheConfig, cd: Cd, context: Context) { last = listOf(config, cd, context) }
    }
}

class Q0_2 {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun a(q: Q0_2, state: AdUnitState, callback: AdUnitCallback) { last = listOf(q, state, callback) }
    }
}

class Mc {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun a(q: Q0_2, mc: Mc, status: InMobiAdRequestStatus) { last = listOf(q, mc, status) }
    }
}

object Pc {
    var last: List<Any?>? = null
    @JvmStatic fun b(callback: InMobiUnifiedIdInterface, data: JSONObject, error: Error) { last = listOf(callback, data, error) }
}

class Q5 {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun a(q: Q5, item: Ya, context: Context) { last = listOf(q, item, context) }
    }
}

class d8_2 {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun a(d: d8_2, element: j8_2, group: ViewGroup) { last = listOf(d, element, group) }
    }
}

object ic {
    var last: List<Any?>? = null
    @JvmStatic fun c(name: String, values: Map<String, String>, listener: mc) { last = listOf(name, values, listener) }
}

class o2_2 {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun a(owner: i2_2, o: o2_2, handler: Handler) { last = listOf(owner, o, handler) }
    }
}

class x2_2 {
    companion object {
        var last: List<Any?>? = null
        @JvmStatic fun a(x: x2_2, group: ViewGroup, action: Nd) { last = listOf(x, group, action) }
    }
}

/** Takes the result that [e1_2.a] hands it. */
class d1_2 {
    var result: Any? = null
}

object e1_2 {
    @JvmStatic fun a(d: d1_2, result: Any?) { d.result = result }
}
