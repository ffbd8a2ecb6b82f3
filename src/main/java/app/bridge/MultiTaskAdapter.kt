/*
 * Routes each call to one of several jobs, picked by the immutable `kind` given at construction.
 * `handleMessage`, `apply`, `createComponent` and `get` branch on `kind`. `isFocused`,
 * `fromBundle` and `clearWebStorage` ignore it. The jobs include turning Pigeon channel replies
 * into reported errors, clearing WebStorage, and converting subtitle cues between `Bundle` and
 * `CueData` in both directions (kinds 14 and 15 use the same keys). Other kinds extract event
 * timestamps, serialize payloads, load transport contexts from SQLite, and forward to factory
 * methods. `kind` is the only field, so the methods share no mutable state and need no call order.
 */
package app.bridge

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.view.View
import android.webkit.WebStorage
import bundles.BundleConverter
import bundles.BundleValue
import captions.ColorSpan
import captions.CueData
import captions.LinkSpan
import captions.PlainSpan
import captions.SpanParcel
import checks.Checks
import com.facebook.appevents.j
import com.google.firebase.datatransport.TransportRegistrar
import components.ComponentFactory
import components.ComponentQuery
import focus.FocusCheck
import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams
import io.bidmachine.utils.lazy.LazyValue
import io.sentry.internal.debugmeta.c_2
import mapping.Mapper
import messaging.MessageHandler
import messaging.WebStorageClearer
import meta.DebugMetaInfo
import model.Payload
import pigeon.Pigeon
import priority.PriorityMapping
import results.Results
import serialization.Serializer
import store.DatabaseFunction
import timing.EventTime
import transform.Transform
import transport.TransportContext
import java.io.ByteArrayOutputStream

/**
 * 多能力适配器：同时实现多个接口，由 kind 决定各方法执行哪一段逻辑。
 */
class MultiTaskAdapter(val kind: Int) :
    WebStorageClearer,
    MessageHandler,
    FocusCheck,
    Mapper,
    Transform,
    BundleConverter,
    DatabaseFunction,
    ComponentFactory,
    LazyValue {

    /**
     * The `source` argument is dropped, so two adapters built with the same `kind` behave the same
     * whatever object they were given.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    // ===== Pigeon 通道回复：返回列表时构造错误，非列表时报告连接错误 =====

    override fun handleMessage(o: Any?) {
        // Every branch follows the same rule and differs only in the channel name it reports. A
        // `List` reply with more than one element becomes a `PigeonException` built from its first
        // three elements. A non-list reply, including `null`, becomes a connection error for that
        // channel. A list of zero or one element reports nothing. Any `kind` without its own
        // branch uses the `X509Certificate` channel name.
        when (kind) {
            // The first two elements are cast to non-null `String`, so a reply like `listOf(1,
            // "m", null)` throws `ClassCastException` instead of reporting. The third element may
            // be `null`.
            0 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance")) }
            1 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebResourceErrorCompat.pigeon_newInstance")) }
            2 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance")) }
            3 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance")) }
            4 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance")) }
            5 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance")) }
            7 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance")) }
            8 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebView.onScrollChanged")) }
            9 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance")) }
            10 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError")) }
            11 -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance")) }
            else  -> { if (o is List<*>) { if (o.size > 1) j.i(PigeonException(o[0] as String, o[1] as String, o[2] as String?)) }
                else j.i(Pigeon.connectionError("dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance")) }
        }
    }

    // ===== 视图焦点判定 =====
    override fun isFocused(view: View): Boolean = view.hasFocus()

    // ===== Bundle -> DebugMetaInfo =====
    override fun fromBundle(bundle: Bundle): BundleValue = DebugMetaInfo(
        bundle.getInt(DebugMetaInfo.KEY_FIRST_VALUE, -1),
        bundle.getInt(DebugMetaInfo.KEY_SECOND_VALUE, -1),
        bundle.getInt(DebugMetaInfo.KEY_THIRD_VALUE, -1),
        bundle.getByteArray(DebugMetaInfo.KEY_DATA)
    )

    // ===== 清空 WebStorage 并回复结果 =====
    override fun clearWebStorage(o: Any?, reply: c_2) {
        // The cast runs outside the `try`, so an argument that is not a `List` starting with a
        // `WebStorage` throws before any reply is sent.
        val webStorage = (o as List<*>)[0] as WebStorage
        // A successful delete yields `Results.singleton(null)`. Any `Throwable` is turned into the
        // `Pigeon.wrapError` form instead of propagating, so `reply` gets exactly one value either
        // way.
        val wrapped = try { webStorage.deleteAllData(); Results.singleton(null) } catch (t: Throwable) { Pigeon.wrapError(t) }
        reply.b(wrapped)
    }

    // ===== 按 kind 转换：字幕数据与 Bundle 互转、时间戳提取、序列化、数据库查询 =====
    override fun apply(o: Any?): Any? = when (kind) {
        // Kind 14 reads back what kind 15 writes. It rebuilds the cue text with its spans, then
        // the layout fields, bitmap and colours.
        14 -> {
            val bundle = o as Bundle
            val charSequence = bundle.getCharSequence(CueData.KEY_TEXT)
            // Span bundles are only looked at when text is present. With no text, `text` stays
            // `null` and any stored spans are ignored.
            val spans = if (charSequence != null) bundle.getParcelableArrayList<Bundle>(
                CueData.KEY_SPANS
            ) else null
            // 只有带有 span 列表时才转成 SpannableString
            val text = if (spans == null) charSequence else
                SpannableString.valueOf(charSequence).also { spannable ->
                    spans.forEach { spanBundle ->
                        val start = spanBundle.getInt(SpanParcel.START)
                        val end = spanBundle.getInt(SpanParcel.END)
                        val flags = spanBundle.getInt(SpanParcel.FLAGS)
                        // The type defaults to -1, so a span bundle without a type reaches the
                        // empty `else` and adds no span. The codes 1, 2 and 3 must stay in step
                        // with those written by kind 15.
                        val type = spanBundle.getInt(SpanParcel.TYPE, -1)
                        val extras = spanBundle.getBundle(SpanParcel.EXTRAS)
                        when (type) {
                            // Link spans need `extras` and a URL, because both `!!` throw when
                            // either is missing. A missing `ID` reads as 0 through
                            // `Bundle.getInt`.
                            1 -> spannable.setSpan(
                                LinkSpan(
                                    extras!!.getString(LinkSpan.URL)!!,
                                    extras.getInt(LinkSpan.ID)
                                ),
                                start,
                                end,
                                flags
                            )
                            2 -> {
                                // Missing colour, background or style keys each read as 0.
                                val colorSpan = ColorSpan(
                                    extras!!.getInt(ColorSpan.COLOR),
                                    extras.getInt(ColorSpan.BG),
                                    extras.getInt(ColorSpan.STYLE)
                                )
                                spannable.setSpan(colorSpan, start, end, flags)
                            }
                            // Plain spans carry no extras, so `extras` is not read here.
                            3 -> spannable.setSpan(
                                PlainSpan(),
                                start,
                                end,
                                flags
                            )
                            else -> {}
                        }
                    }
                }
            // Every key read below is optional. An absent key falls back to Int.MIN_VALUE, to
            // -Float.MAX_VALUE, or to the stated default.
            val alignStart = bundle.getSerializable(CueData.ALIGN_START) as Layout.Alignment?
            val alignEnd = bundle.getSerializable(CueData.ALIGN_END) as Layout.Alignment?
            val bitmap = bundle.getParcelable<Bitmap>(CueData.BITMAP) ?: bundle.getByteArray(
                CueData.BITMAP_BYTES
            )?.let { bytes ->
                BitmapFactory.decodeByteArray(
                    bytes,
                    0,
                    bytes.size
                )
            }
            // Line and line type are only used as a pair. A bundle holding `LINE` but not
            // `LINE_TYPE` gives `-Float.MAX_VALUE` and `Int.MIN_VALUE`, even though a line value
            // was stored.
            val (line, lineType) = if (bundle.containsKey(CueData.LINE) && bundle.containsKey(
                    CueData.LINE_TYPE
                )
            ) bundle.getFloat(CueData.LINE) to bundle.getInt(
                CueData.LINE_TYPE
            ) else -Float.MAX_VALUE to Int.MIN_VALUE
            val position =
                if (bundle.containsKey(CueData.POSITION)) bundle.getInt(CueData.POSITION) else Int.MIN_VALUE
            val positionAnchor =
                if (bundle.containsKey(CueData.POSITION_ANCHOR_KEY)) bundle.getFloat(CueData.POSITION_ANCHOR_KEY) else -Float.MAX_VALUE
            val textSizeType =
                if (bundle.containsKey(CueData.TEXT_SIZE_TYPE)) bundle.getInt(CueData.TEXT_SIZE_TYPE) else Int.MIN_VALUE
            // Text size is paired with `TEXT_SIZE_TYPE_FALLBACK`, not with `TEXT_SIZE_TYPE`, which
            // is read on its own above. Having `TEXT_SIZE` alone therefore yields the sentinels.
            val (textSize, fallbackTextSizeType) = if (bundle.containsKey(
                    CueData.TEXT_SIZE
                ) && bundle.containsKey(
                    CueData.TEXT_SIZE_TYPE_FALLBACK
                )
            ) bundle.getFloat(CueData.TEXT_SIZE) to bundle.getInt(
                CueData.TEXT_SIZE_TYPE_FALLBACK
            ) else -Float.MAX_VALUE to Int.MIN_VALUE
            val vertical =
                if (bundle.containsKey(CueData.VERTICAL)) bundle.getFloat(CueData.VERTICAL) else -Float.MAX_VALUE
            val shearDegrees =
                if (bundle.containsKey(CueData.SHEAR)) bundle.getFloat(CueData.SHEAR) else -Float.MAX_VALUE
            val hasTextColor = bundle.containsKey(CueData.TEXT_COLOR)
            // Unlike the other colours, a missing text colour falls back to `Color.BLACK` rather
            // than a sentinel.
            val textColor =
                if (hasTextColor) bundle.getInt(CueData.TEXT_COLOR) else Color.BLACK
            // 仅当同时存有颜色值时标记才生效
            val hasWindowColor = bundle.containsKey(CueData.WINDOW_COLOR)
            val windowColorSet = bundle.getBoolean(CueData.WINDOW_COLOR_SET, false) && hasWindowColor
            // A missing window colour reads as `Int.MIN_VALUE`. In that case `windowColorSet` is
            // already forced to false on the line above.
            val windowColor =
                if (hasWindowColor) bundle.getInt(CueData.WINDOW_COLOR) else Int.MIN_VALUE
            // Size falls back to 0.0f rather than `-Float.MAX_VALUE`.
            val size =
                if (bundle.containsKey(CueData.SIZE)) bundle.getFloat(CueData.SIZE) else 0.0f
            // The arguments are positional, so their order must match `CueData`'s constructor.
            // Here `fallbackTextSizeType` comes before `textSize`.
            CueData(
                text,
                alignStart,
                alignEnd,
                bitmap,
                line,
                lineType,
                position,
                positionAnchor,
                textSizeType,
                fallbackTextSizeType,
                textSize,
                vertical,
                shearDegrees,
                windowColorSet,
                textColor,
                windowColor,
                size
            )
        }

        15 -> {
            val cue = o as CueData
            val bundle = Bundle()
            // Null text writes neither the text nor the span keys, and kind 14 then returns a cue
            // with `null` text.
            cue.text?.let { cs ->
                bundle.putCharSequence(CueData.KEY_TEXT, cs)
                // Only `Spanned` text yields span bundles. All link spans are written first (code
                // 1), then colour spans (2), then plain spans (3). Each is packed by
                // `SpanParcel.bundleSpan` together with its extras.
                if (cs is Spanned) {
                    val list = ArrayList<Bundle>()
                    cs.getSpans(0, cs.length, LinkSpan::class.java).forEach { span ->
                        list.add(
                            SpanParcel.bundleSpan(
                                cs, span, 1, Bundle().apply {
                                    putString(
                                        LinkSpan.URL,
                                        span.url
                                    ); putInt(LinkSpan.ID, span.id)
                                })
                        )
                    }
                    cs.getSpans(0, cs.length, ColorSpan::class.java).forEach { span ->
                        list.add(SpanParcel.bundleSpan(
                            cs, span, 2, Bundle().apply {
                                putInt(
                                    ColorSpan.COLOR,
                                    span.color
                                ); putInt(ColorSpan.BG, span.background); putInt(ColorSpan.STYLE, span.style)
                            }))
                    }
                    cs.getSpans(0, cs.length, PlainSpan::class.java).forEach { span ->
                        list.add(
                            SpanParcel.bundleSpan(cs, span, 3, null)
                        )
                    }
                    // An empty span list is not stored. Kind 14 then finds no `KEY_SPANS` and uses
                    // the stored text as read, without the `SpannableString` wrap.
                    if (list.isNotEmpty()) bundle.putParcelableArrayList(CueData.KEY_SPANS, list)
                }
            }
            // Every field below is written whether or not it holds a sentinel, so each key is
            // present on read. For example, `line = -Float.MAX_VALUE` and `lineType =
            // Int.MIN_VALUE` come back unchanged rather than through kind 14's fallbacks.
            // `WINDOW_COLOR` is always written, so `windowColorSet` survives the round trip.
            bundle.putSerializable(CueData.ALIGN_START, cue.alignStart)
            bundle.putSerializable(CueData.ALIGN_END, cue.alignEnd)
            bundle.putFloat(CueData.LINE, cue.line)
            bundle.putInt(CueData.LINE_TYPE, cue.lineType)
            bundle.putInt(CueData.POSITION, cue.position)
            bundle.putFloat(CueData.POSITION_ANCHOR_KEY, cue.positionAnchor)
            bundle.putInt(CueData.TEXT_SIZE_TYPE, cue.textSizeType)
            bundle.putInt(CueData.TEXT_SIZE_TYPE_FALLBACK, cue.fallbackTextSizeType)
            bundle.putFloat(CueData.TEXT_SIZE, cue.textSize)
            bundle.putFloat(CueData.VERTICAL, cue.vertical)
            bundle.putFloat(CueData.SHEAR, cue.shear)
            bundle.putBoolean(CueData.WINDOW_COLOR_SET, cue.windowColorSet)
            bundle.putInt(CueData.TEXT_COLOR, cue.textColor)
            bundle.putInt(CueData.WINDOW_COLOR, cue.windowColor)
            bundle.putFloat(CueData.SIZE, cue.size)
            // The bitmap is stored only as bytes, never as a `Parcelable`, so kind 14 reaches it
            // through its `decodeByteArray` path.
            cue.bitmap?.let {
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument 0 has no effect on the output.
                // `checkState` throws if `compress` reports failure, so a partly written stream is
                // never stored.
                Checks.checkState(it.compress(Bitmap.CompressFormat.PNG, 0, baos))
                bundle.putByteArray(CueData.BITMAP_BYTES, baos.toByteArray())
            }

            bundle
        }

        // Kind 16 passes the timestamp through unchanged except for the single value
        // -9223372036854775807, which becomes 0. For example, 1500 stays 1500.
        16 -> (o as EventTime).timestamp.let { if (it == -9223372036854775807L) 0L else it }
        // Kind 17 encodes the payload with `Serializer.DEFAULT` and returns its UTF-8 bytes.
        17 -> Serializer.DEFAULT.encode(o as Payload).toByteArray(Charsets.UTF_8)
        else -> {
            // Every kind not matched above runs this query. The join with `events` plus `DISTINCT`
            // returns each transport context that has at least one event exactly once. Contexts
            // without events are left out.
            val cursor =
                (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf()
                )
            val contexts = mutableListOf<Any?>()
            try {
                while (cursor.moveToNext()) {
                    // Only columns 1 to 3 feed the builder. The selected `_id` in column 0 is not
                    // read.
                    contexts += TransportContext.builder().apply {
                        setBackendName(cursor.getString(1))
                        // The stored integer priority is turned back into its enum form through
                        // `PriorityMapping.fromValue`.
                        this.priority = cursor.getInt(2).let(PriorityMapping::fromValue)
                        // Extras are stored Base64-encoded. A null column leaves extras null.
                        this.extras = cursor.getString(3)?.let {
                            Base64.decode(
                                it,
                                Base64.DEFAULT
                            )
                        }
                    }.build()
                }
            } finally {
                // The cursor is closed even when building or Base64 decoding throws partway
                // through the rows.
                cursor.close()
            }
            // An empty list is returned when no context has events.
            contexts
        }
    }

    /**
     * Kinds 20 and 21 have their own `TransportRegistrar` methods. Every other `kind` uses
     * `TransportRegistrar.a`.
     */
    override fun createComponent(q: ComponentQuery): Any? = when (kind) {
        20 -> TransportRegistrar.c(q)
        21 -> TransportRegistrar.b(q)
        else -> TransportRegistrar.a(q)
    }

    /**
     * Kinds 23 to 28 each select one `AdaptiveRenderingParams` method. Any other `kind` falls
     * through to `g`.
     */
    override fun get(): Any? = when (kind) {
        23 -> AdaptiveRenderingParams.a()
        24 -> AdaptiveRenderingParams.p()
        25 -> AdaptiveRenderingParams.o()
        26 -> AdaptiveRenderingParams.n()
        27 -> AdaptiveRenderingParams.e()
        28 -> AdaptiveRenderingParams.f()
        else -> AdaptiveRenderingParams.g()
    }
}
