/*
 * Holds one untyped value together with an integer kind, and every method works by casting that
 * value to the type it needs, so a method only works on a holder whose constructor stored a
 * matching value. Depending on the value, it keeps app-event session statistics in a map, peeks
 * ID3 tags at the start of media input, queues buffers into a MediaCodec, forwards messages to a
 * dispatcher, wraps a ContentInfo, handles accessibility events, or answers text-processing and
 * spell-check method calls. Kind picks branches in collect, onMethodCall and toString. Map access
 * is guarded by the holder's own monitor, which the synchronized block and the @Synchronized
 * methods share.
 */
package app.holder

import android.content.ClipData
import android.content.Context
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo

import audio.CodecAudioRenderer
import audio.DispatchRunnable

import bytes.ScanBuffer

import channels.AccessibilityChannel

import checks.Guards

import codec.InputBufferQueue

import com.facebook.FacebookSdk

import common.Identifiers
import common.TagEntries
import common.TrackGroup

import config.ProvidedValue

import content.ContentInfoWrapper

import core.UnitValue

import coroutines.ContinuationHandle

import crashshield.CrashGuard

import decoder.CryptoData

import di.ValueModule

import encoding.DecodingStrategy
import encoding.EncoderConfig
import encoding.EncoderOptions
import encoding.EncodingStrategy

import engine.EngineExecutor
import engine.MessageDispatcher

import extraction.ExtractorStream

import extractor.PeekableInput

import flow.DataFlow
import flow.FlowSink
import flow.MappingCollector
import flow.SharedState

import handlers.TaggedCallHandler

import id3.FrameFilter
import id3.TagDecoder

import id3v2.FramePredicate
import id3v2.Id3Parser

import inject.InstanceProvider

import intrinsics.SuspendMarker

import listener.ComponentListener

import media.LoadCallback
import media.Loadable
import media.TrackGroupList

import messaging.BinaryHandler
import messaging.BinaryReply
import messaging.CallHandler
import messaging.CallResult
import messaging.ChannelConfig
import messaging.MessageBus
import messaging.MessageHandler
import messaging.MethodChannel
import messaging.MethodInvocation
import messaging.StandardCodec

import metadata.TagMetadata

import placeholder.Placeholder

import results.ChannelResult

import security.EngineCreator
import security.EngineSource

import source.CompositeMediaPeriod

import spellcheck.SpellCheckChannel

import tasks.DispatchTask

import text.CueBatch
import text.RenderTarget

import textprocessing.TextProcessor

import util.ByteReader
import util.Logger

import java.io.EOFException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.UUID

/**
 * value is the only mutable state and stays public, so callers can swap it; its runtime type must
 * match the cast in whichever method is called next, or that method throws ClassCastException.
 */
class TaggedHolder(@JvmField var value: Any?, @JvmField val kind: Int) :
    LoadCallback, ComponentListener, ContentInfoWrapper, InputBufferQueue, InstanceProvider, MessageBus, DataFlow,
    EngineSource, MessageHandler, CallHandler,
    com.dexterous.flutterlocalnotifications.f_2  {

    /**
     * The 10-byte ByteReader (kind 3) and ScanBuffer (kind 17) match the 10-byte ID3 header peeks
     * in parseId3Tag and peekId3Metadata. Kind 29 gives the HashMap that the session-stats methods
     * read, and any kind without its own case gets a HashSet.
     */
    constructor(kind: Int) : this(null, kind) {
        value = when (kind) {
            3 -> ByteReader(10)
            10 -> com.facebook.internal.G_2(16)
            17 -> ScanBuffer(10)
            // Needs the Facebook SDK to already have an application context when a kind-28 holder
            // is built.
            28 -> FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
            29 -> HashMap<Any?, Any?>()
            else -> HashSet<Any?>()
        }
    }

    /**
     * Kind 21 registers a handler built around this holder on the keyboard channel with the
     * standard codec; value stays null.
     */
    constructor(messenger: MessageBus) : this(null, 21) {
        val handler = io.sentry.internal.debugmeta.c_2(this)
        MethodChannel(messenger, "flutter/keyboard", StandardCodec.INSTANCE).setMethodCallHandler(handler)
    }

    /**
     * The navigation channel is stored in value before its handler is set, so the holder keeps a
     * reference to the channel it registered.
     */
    constructor(executor: EngineExecutor) : this(null, 22) {
        val handler = TaggedCallHandler(21)
        val channel = MethodChannel(executor, "flutter/navigation", ChannelConfig.defaultConfig)
        value = channel
        channel.setMethodCallHandler(handler)
    }

    constructor(config: EncoderConfig, options: EncoderOptions) : this(null, 25) {
        val encoding = EncodingStrategy.INSTANCE
        val decoding = DecodingStrategy.INSTANCE
        this.value = config
    }

    /**
     * Kind 8 is the ContentInfo wrapper; getSource, getFlags, getClip, getContentInfo and toString
     * all rely on this value.
     */
    constructor(value: ContentInfo) : this(null, 8) {
        this.value = value
    }

    fun getOrCreateSessionStats(accessTokenAppIdPair: com.facebook.appevents.b_2): com.facebook.appevents.t_2? {
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            val stateMap = value as HashMap<com.facebook.appevents.b_2, com.facebook.appevents.t_2>
            var stats = stateMap[accessTokenAppIdPair]

            if (stats == null) {
                val context = FacebookSdk.getApplicationContext()
                val identifiers = com.facebook.internal.k_2.b(context)

                if (identifiers != null) {
                    stats = com.facebook.appevents.t_2(identifiers, com.facebook.appevents.g_2.f(context))
                }
            }

            if (stats != null) {
                // An entry that was already present is written back unchanged, so both hit and
                // newly built cases leave the key mapped to the returned stats.
                stateMap[accessTokenAppIdPair] = stats
                return stats
            }
        }
        return null
    }

    fun getSourceKind(): Int {
        return 1
    }

    /**
     * Each call starts its own thread, so separate calls run in no fixed order.
     */
    fun dispatchAsync(code: Int, name: String?, detail: String?) {
        Thread(DispatchTask(this, code, name, detail)).start()
    }

    @Synchronized
    fun getStateKeys(): Set<*> {
        // Returns the map's live key view, not a snapshot.
        return (value as HashMap<*, *>).keys
    }

    /**
     * The error is always logged; it is posted to the renderer's event handler with code 7 only
     * when that handler exists.
     */
    fun reportAudioSinkError(exception: Exception?) {
        Logger.log("MediaCodecAudioRenderer", "Audio sink error", exception)

        val dispatcher = (value as CodecAudioRenderer).eventDispatcher

        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(DispatchRunnable(dispatcher, exception, 7))
        }
    }

    fun onMetadata(cues: CueBatch) {}

    /**
     * Every prepared child calls this once, and only the call that brings the pending count to
     * zero continues. With three children, the first two calls return early and the third builds
     * the list.
     */
    fun completeTrackGroups() {
        val mergingPeriod = value as CompositeMediaPeriod

        mergingPeriod.pendingChildPrepareCount--
        if (mergingPeriod.pendingChildPrepareCount > 0) {
            return
        }

        // The first pass only sums lengths so the array can be sized exactly before copying.
        var length = 0

        for (period in mergingPeriod.children) {
            period.assertPrepared()
            length += period.trackGroups.length
        }

        val arr = arrayOfNulls<TrackGroup>(length)

        var trackIndex = 0

        // Groups are copied in child order, so a child's groups start at the sum of the earlier
        // children's lengths. For children with 2 and 3 groups, the array holds 5 and the second
        // child's groups sit at indexes 2 to 4.
        for (period in mergingPeriod.children) {
            period.assertPrepared()

            for (i in 0..<period.trackGroups.length) {
                period.assertPrepared()
                arr[trackIndex++] = period.trackGroups.get(i)
            }
        }

        mergingPeriod.trackGroups = TrackGroupList(arr)
        // The callback runs only after trackGroups is assigned, so the listener sees the merged
        // list.
        mergingPeriod.callback.onPrepared(mergingPeriod)
    }

    fun onCues(cues: CueBatch) {}

    /**
     * Works only with peeks, never reads. It walks back-to-back ID3 tags at the start of input,
     * decodes only the first, and skips the rest. value must be a ByteReader of at least 10 bytes.
     * It returns null when the input does not start with a tag.
     */
    fun parseId3Tag(
        input: PeekableInput,
        frameFilter: FrameFilter
    ): TagMetadata? {
        val scratch = value as ByteReader
        var metadata: TagMetadata? = null
        var totalRead = 0

        while (true) {
            try {
                input.peekFully(
                    scratch.data,
                    0,
                    10,
                    false
                )
            } catch (e: EOFException) {
                /* If input ends here, assume all ID3 tags have been read. */
                break
            }

            scratch.setPosition(0)

            // 4801587 is the "ID3" tag header
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }

            // Skips the three bytes after the marker, the two version bytes and the flags byte,
            // leaving the four-byte synchsafe size at bytes 6 to 9.
            scratch.skipBytes(3)

            // Synchsafe bytes carry 7 bits each, so bytes 00 00 02 01 give 2*128+1 = 257.
            val size = scratch.readSynchSafeInt()

            // The size excludes the 10-byte header, so a size of 257 means a 267-byte tag.
            val frameSize = size + 10

            if (metadata == null) {
                val data = ByteArray(frameSize)

                // The decoder is given the whole tag, header included, so the already peeked
                // header is copied in rather than peeked again.
                System.arraycopy(scratch.data, 0, data, 0, 10)

                input.peekFully(data, 10, size, false)

                metadata = TagDecoder(frameFilter).decode(frameSize, data)

            } else {

                // Later tags are skipped without decoding, but their length still counts toward
                // the final peek position.
                input.advancePeekPosition(size, false)

            }

            totalRead += frameSize
        }

        // Resetting to 0 and then advancing by the total leaves the peek position just after the
        // last tag. With no tags, totalRead is 0 and peeking restarts at the beginning.
        input.peekPosition = 0
        input.advancePeekPosition(totalRead, false)

        return metadata
    }

    /**
     * Does the same tag walk as parseId3Tag, but for an ExtractorStream with a ScanBuffer (kind
     * 17) and an Id3Parser.
     */
    fun peekId3Metadata(
        input: ExtractorStream,
        framePredicate: FramePredicate
    ): TagEntries? {
        val scratch = value as ScanBuffer
        var metadata: TagEntries? = null
        var peekedLength = 0

        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                /* If input ends here, assume all ID3 tags have been read. */
                break
            }

            scratch.setPosition(0)

            // 4801587 is the "ID3" tag header
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }

            scratch.skipBytes(3)

            val tagSize = scratch.readSynchSafeInt()

            val tagLength = tagSize + 10

            if (metadata == null) {
                val tagData = ByteArray(tagLength)

                System.arraycopy(scratch.data, 0, tagData, 0, 10)

                input.peekFully(tagData, 10, tagSize, false)

                metadata = Id3Parser(framePredicate).decode(tagLength, tagData)
            } else {
                input.advancePeekPosition(tagSize, false)
            }

            peekedLength += tagLength
        }

        input.peekPosition = 0
        input.advancePeekPosition(peekedLength, false)

        return metadata
    }

    /**
     * Reports false for every type, null included.
     */
    fun isStreamSupported(type: String?): Boolean {
        return false
    }

    /**
     * The interface passes flags before the timestamp, while MediaCodec expects the timestamp
     * first; the offset is always 0.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, timeUs: Long) {
        val mediaCodec = value as MediaCodec
        mediaCodec.queueInputBuffer(index, 0, size, timeUs, flags)
    }

    /**
     * The offset is always 0 here too, and the crypto settings come from the CryptoData's
     * CryptoInfo.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoData: CryptoData, timeUs: Long, flags: Int) {
        val mediaCodec = value as MediaCodec
        val cryptoInfo = cryptoData.cryptoInfo
        mediaCodec.queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags)
    }

    override fun sendBinaryMessage(
        s: String?,
        handler: BinaryHandler?,
        taskQueue: io.sentry.hints.i_2?
    ) {
        val dispatcher = value as MessageDispatcher
        dispatcher.sendBinaryMessage(s, handler, taskQueue)
    }

    /**
     * Fails the pending call stored in value with a fixed permissionRequestInProgress error code.
     */
    override fun n() {
        (value as CallResult).error("permissionRequestInProgress", "Another permission request is already in progress", null)
    }

    /**
     * Same path as sendBinaryMessage, but with no task queue.
     */
    override fun sendMessage(s: String?, handler: BinaryHandler?) {
        val dispatcher = value as MessageDispatcher
        dispatcher.sendBinaryMessage(s, handler, null)
    }

    override fun flush() {
    }

    /**
     * Kind 16 returns the suspended marker whatever the shared state's collect returned. The other
     * branch turns any non-suspended result into Unit.
     */
    override fun collect(collector: FlowSink, continuation: ContinuationHandle): Any? {
        when (kind) {
            16 -> {
                val mapped = MappingCollector(collector, 0)
                (value as SharedState).collect(mapped, continuation)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            else -> {
                val mapped = MappingCollector(collector, 1)
                val result = (value as io.sentry.internal.debugmeta.c_2).collect(mapped, continuation)
                if (result !== SuspendMarker.COROUTINE_SUSPENDED) return UnitValue.INSTANCE
                else return result
            }
        }
    }

    override fun shutdown() {
    }

    override fun start() {

    }

    /**
     * Requires value to be a ValueModule whose own value is a ProvidedValue; otherwise the casts
     * throw before the guard runs.
     */
    override fun get(): Any? {
        val module = value as ValueModule
        val provided = module.value as ProvidedValue

        Guards.ensureNotNull(provided)

        return provided
    }

    fun getPlaceholder(): Placeholder? {

        return null
    }

    fun getSurface(): RenderTarget? {

        // The cast is nullable, so a null value gives null instead of throwing.
        return value as RenderTarget?
    }

    override fun getSource(): Int {
        val contentInfo = value as ContentInfo
        return contentInfo.source
    }

    override fun getFlags(): Int {
        val contentInfo = value as ContentInfo
        return contentInfo.flags
    }

    override fun getClip(): ClipData? {
        val contentInfo = value as ContentInfo
        return contentInfo.clip
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }

    /**
     * When the channel has no handler, the reply is sent at once and the event is ignored.
     * Otherwise the event map must hold a string under type. Announce and tooltip read message
     * from the nested data map, while tap, focus and longPress read nodeId from the top-level map.
     */
    override fun handleSemanticsEvent(
        event: Any,
        reply: io.sentry.internal.debugmeta.c_2
    ) {
        val channel = value as AccessibilityChannel

        if (channel.handler as io.flutter.view.a_2? == null) {
            reply.b(null)
            return
        }

        val map = event as HashMap<*, *>

        val type = map["type"] as String

        val data = map["data"] as HashMap<*, *>?

        when (type) {
            "tooltip" -> {
                // A tooltip message is read but triggers no further action.
                data!!["message"] as String?
            }
            "announce" -> {
                val message = data!!["message"] as String?

                if (message != null) {
                    val bridge = channel.handler as io.flutter.view.a_2
                    // On API 36 and up, a deprecation warning is logged, but the announcement is
                    // still made.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w(
                            "AccessibilityBridge",
                            "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)"
                        )
                    }
                    (bridge.a as io.flutter.view.k_2).a.announceForAccessibility(message)
                }
            }
            "tap" -> {
                // If nodeId is missing, nothing is sent to the bridge, but the reply below still
                // goes out.
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val bridge = channel.handler as io.flutter.view.a_2
                    (bridge.a as io.flutter.view.k_2).g(nodeId, 1)
                }
            }
            "focus" -> {
                val nodeId = map["nodeId"] as Int?

                if (nodeId != null) {
                    val bridge = channel.handler as io.flutter.view.a_2
                    (bridge.a as io.flutter.view.k_2).g(nodeId, 8)
                }
            }
            "longPress" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val bridge = channel.handler as io.flutter.view.a_2
                    (bridge.a as io.flutter.view.k_2).g(nodeId, 2)
                }
            }
        }
        // Every type that reaches this point, unknown ones included, gets a null reply.
        reply.b(null)
    }

    override fun createMessageHandler(options: ChannelConfig): io.sentry.hints.i_2 {
        val dispatcher = value as MessageDispatcher
        return dispatcher.createMessageHandler(options)
    }

    override fun sendBuffer(s: String?, buffer: ByteBuffer?, reply: BinaryReply?) {
        val dispatcher = value as MessageDispatcher
        dispatcher.sendBuffer(s, buffer, reply)
    }

    override fun sendBufferNoCallback(s: String?, buffer: ByteBuffer?) {
        val dispatcher = value as MessageDispatcher
        dispatcher.sendBuffer(s, buffer, null)
    }

    override fun maybeThrowException() {}

    /**
     * Tries the installed providers in the fixed order shown, and providers that are not installed
     * are left out. It returns the first successful create; if all fail, it throws with the first
     * failure as the cause. If GmsCore_OpenSSL is absent and AndroidOpenSSL fails but Conscrypt
     * succeeds, Conscrypt's result is returned.
     */
    @Throws(GeneralSecurityException::class)
    override fun getCipherProvider(cipherName: String?): Any {
        val providers: MutableList<Provider> = ArrayList()
        arrayOf(
            "GmsCore_OpenSSL",
            "AndroidOpenSSL",
            "Conscrypt"
        ).forEach {
            Security.getProvider(it)?.let(providers::add)
        }
        var exception: Exception? = null
        for (provider in providers) {
            try {
                return (value as EngineCreator).create(cipherName, provider)
            } catch (cipherException: Exception) {
                if (exception == null) {
                    exception = cipherException
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", exception)
    }

    /**
     * Completes the pending call held in value with the given boolean.
     */
    override fun s(enabled: Boolean) {
        val result = value as CallResult
        result.success(enabled)
    }

    override fun setParameters(param: Bundle) {
        val mediaCodec = value as MediaCodec
        mediaCodec.setParameters(param)
    }

    /**
     * Kind 23 serves text-processing calls and every other kind serves spell-check calls. When the
     * channel has no handler, the method returns without completing methodResult.
     */
    override fun onMethodCall(call: MethodInvocation, methodResult: CallResult) {
        when (kind) {
            23 -> {
                val channel = value as io.sentry.g1_2
                if (channel.d as TextProcessor? != null) {
                    val method: String = call.method
                    val arguments = call.arguments
                    when (method) {
                        "ProcessText.processTextAction" -> {
                            try {
                                // Arguments are positional: action id, text, then the read-only
                                // flag. Only IllegalStateException becomes an error reply; a bad
                                // cast propagates to the caller.
                                val list = arguments as ArrayList<*>
                                val actionId = list[0] as String?
                                val text = list[1] as String?
                                val readOnly = list[2] as Boolean
                                (channel.d as TextProcessor).processTextAction(actionId, text, readOnly, methodResult as ChannelResult)
                            } catch (e: IllegalStateException) {
                                (methodResult as ChannelResult).error("error", e.message, null)
                            }
                        }
                        "ProcessText.queryTextActions" -> {
                            try {
                                val map = (channel.d as TextProcessor).queryTextActions()
                                (methodResult as ChannelResult).success(map)
                            } catch (e: IllegalStateException) {
                                (methodResult as ChannelResult).error("error", e.message, null)
                            }
                        }
                        else -> (methodResult as ChannelResult).notImplemented()
                    }
                }
                return
            }

            else -> {
                val channel = value as SpellCheckChannel

                if (channel.handler as io.flutter.plugin.editing.f_2? != null) {
                    val method: String = call.method
                    val arguments = call.arguments
                    when (method) {
                        "SpellCheck.initiateSpellCheck" -> {
                            try {
                                // Spell-check arguments are positional: locale tag first, then the
                                // text.
                                val list = arguments as ArrayList<*>
                                val localeTag = list[0] as String?
                                val text = list[1] as String?
                                (channel.handler as io.flutter.plugin.editing.f_2).a(localeTag, text, methodResult as ChannelResult)
                            } catch (e: IllegalStateException) {
                                (methodResult as ChannelResult).error("error", e.message, null)
                            }
                        }
                        else -> (methodResult as ChannelResult).notImplemented()
                    }
                }
                return
            }
        }
    }

    /**
     * Forwards the composite period itself, not the child source that finished loading.
     */
    override fun notifyPrepared(source: Loadable) {
        val mergingPeriod = value as CompositeMediaPeriod

        mergingPeriod.callback.notifyPrepared(mergingPeriod)

    }

    fun getUuid(): UUID {
        return Identifiers.EMPTY_UUID
    }

    /**
     * Only kind 8 gets the ContentInfoCompat form; every other kind uses the default Object
     * string.
     */
    override fun toString(): String {
        when (kind) {
            8 -> {
                val contentInfo = value as ContentInfo
                return "ContentInfoCompat{$contentInfo}"
            }
            else -> {
                return super.toString()
            }

        }
    }

    /**
     * Reentrant locking lets getOrCreateSessionStats take this monitor again inside the loop.
     * Events whose key yields no stats are dropped.
     */
    @Synchronized
    fun addPersistedEvents(persistedEvents: com.facebook.appevents.s_2) {
        val crashing = CrashGuard.isObjectCrashing(persistedEvents)
        var entries: Set<Map.Entry<*, *>>? = null
        if (!crashing) {
            try {
                entries = persistedEvents.b.entries
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(persistedEvents, e)
            }
        }
        // When CrashGuard marks the events as crashing, or reading them throws, entries stays
        // null and the events are skipped.
        for (entry in entries ?: return) {
            val stats = getOrCreateSessionStats(entry.key as com.facebook.appevents.b_2)
            if (stats != null) {
                for (event in entry.value as List<*>) {
                    stats.a(event as com.facebook.appevents.e_2)
                }
            }
        }
    }

    @Synchronized
    fun getSessionStats(accessTokenAppIdPair: com.facebook.appevents.b_2): com.facebook.appevents.t_2? {
        // Looks up only and never creates an entry, unlike getOrCreateSessionStats.
        return (value as HashMap<*, *>)[accessTokenAppIdPair] as com.facebook.appevents.t_2?
    }

    /**
     * Locks the holder and then each stats object in turn. A stats object that is marked crashing,
     * or that throws when read, counts as 0, so stats of 3 and 4 events plus one crashing stats
     * total 7.
     */
    @Synchronized
    fun getEventCount(): Int {
        var total = 0
        for (item in (value as HashMap<*, *>).values) {
            val stats = item as com.facebook.appevents.t_2
            var size = 0
            synchronized(stats) {
                if (!CrashGuard.isObjectCrashing(stats)) {
                    try {
                        size = stats.c.size
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(stats, e)
                    }
                }
            }
            total += size
        }
        return total
    }

    companion object {
        /**
         * Volatile, so a write on one thread is seen by reads on others; it starts null.
         */
        @JvmField
        @Volatile
        var instance: TaggedHolder? = null
    }
}
