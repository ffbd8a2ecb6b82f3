/*
 * Robolectric tests for TaggedHolder, which wraps one target and, by constructor and kind, exposes
 * behaviors ranging from value lookup to ID3 parsing, message channels, codecs and coroutines. The
 * test class implements the result, prepare and text callbacks itself, so each callback appends to
 * got. Error also records its calling thread.
 */
package app.holder

import android.media.*
import android.os.*
import android.view.*
import audio.*
import com.facebook.appevents.*
import crashshield.CrashGuard
import io.sentry.internal.debugmeta.c_2
import media.*
import messaging.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*
import java.security.*
import java.util.concurrent.*
import kotlin.coroutines.*

private class Input(val b: ByteArray) : extractor.PeekableInput {
    override var peekPosition = 0L
    override fun advancePeekPosition(length: Int, allowEndOfInput: Boolean) = true.also { peekPosition += length }
    override fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        // Peeking past the end throws EOFException whatever allowEndOfInput says.
        if (peekPosition + length > b.size) throw java.io.EOFException()
        b.copyInto(target, offset, peekPosition.toInt(), peekPosition.toInt() + length)
        return advancePeekPosition(length, false)
    }
}

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest : CallResult, PrepareCallback, textprocessing.TextProcessor {
    private val ctx = RuntimeEnvironment.getApplication().also { com.facebook.FacebookSdk.context = it }
    private val got = ArrayList<Any?>()
    private val threads = LinkedBlockingQueue<Thread>()
    override fun success(result: Any?) { got += result }
    override fun notImplemented() { got += "no" }
    override fun onPrepared(period: Loadable) { got += period }
    override fun notifyPrepared(source: Loadable) { got += source }
    override fun queryTextActions() = mapOf("a" to "b")
    /**
     * A read-only request throws. methodCalls expects this throw to come back as an error with
     * code error and message ro.
     */
    override fun processTextAction(id: String?, text: String?, readOnly: Boolean, result: CallResult) =
        if (readOnly) throw IllegalStateException("ro") else result.success(text)
    override fun error(code: String, message: String?, details: Any?) {
        got.add(listOf(code, message, details))
        threads += Thread.currentThread()
    }

    /**
     * Builds an ID3v2.3 frame: a four-char id, a four-byte size with only its last byte set, two
     * flag bytes, then the payload. The payload must stay below 128 bytes.
     */
    private fun frame(id: String, vararg b: Byte) = id.toByteArray() + byteArrayOf(0, 0, 0, b.size.toByte(), 0, 0) + b
    /**
     * Builds an ID3 header: the magic, version 3, revision 0, no flags, then a synchsafe size
     * whose single used byte is the total length of the frames.
     */
    private fun tag(vararg f: ByteArray) = f.reduce(ByteArray::plus).let { "ID3".toByteArray() + byteArrayOf(3, 0, 0, 0, 0, 0, it.size.toByte()) + it }
    /**
     * Reads the reply straight after sendBuffer, so it depends on the reply arriving
     * synchronously; with no reply it returns null.
     */
    private fun ask(bus: MessageBus, ch: String, args: String) = arrayOfNulls<String>(1).also { a ->
        bus.sendBuffer(ch, java.nio.ByteBuffer.wrap("""{"method":"m","args":$args}""".toByteArray())) { a[0] = String(it!!.array()) }
    }[0]

    @Test fun kinds() {
        // Kind 28 must return the very preferences instance with that name. Kinds 29 and 5 start
        // as an empty HashMap and an empty HashSet.
        assertSame(ctx.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0), TaggedHolder(28).value)
        assertEquals(listOf(HashMap<Any, Any>(), HashSet<Any>()), listOf(TaggedHolder(29).value, TaggedHolder(5).value))
    }

    @Test fun id3() {
        val tags = tag(frame("TIT2", 3, 83, 111), frame("PRIV", 7), frame("TPE1", 0, 66)) + tag(frame("TALB", 0, 65))
        // Both readers take frames only from the first tag, drop TPE1 through the filter, decode
        // TIT2 as text and keep PRIV's raw byte. They still leave peekPosition after both tags,
        // and input with no tag gives null with peekPosition 0.
        for (read in listOf(TaggedHolder(3)::parseId3Tag, TaggedHolder(17)::peekId3Metadata)) {
            val input = Input(tags + ByteArray(12))
            val frames = read(input) { it != "TPE1" }!!.frames
            assertEquals(listOf("TIT2", "PRIV", "So", 7.toByte(), tags.size.toLong()),
                frames.keys.toList() + frames["TIT2"] + (frames["PRIV"] as ByteArray).single() + input.peekPosition)
            val none = Input(ByteArray(12))
            assertEquals(null to 0L, read(none) { true } to none.peekPosition)
        }
    }

    @Test fun messaging() {
        val h = TaggedHolder(engine.MessageDispatcher(), 0)
        TaggedHolder(h)
        TaggedHolder(object : engine.EngineExecutor, MessageBus by h {})
        // The keyboard channel echoes its args wrapped in a list, and navigation replies with a
        // list holding null. Of the two later sends, only one reaches got.
        assertEquals("[[1]]", ask(h, "flutter/keyboard", "[1]"))
        assertEquals("[null]", ask(h, "flutter/navigation", "0"))
        h.sendBinaryMessage("b", { m, _ -> got += m }, h.createMessageHandler(ChannelConfig()))
        h.sendBufferNoCallback("b", null)
        assertEquals(1, got.size)
    }

    @Test fun methodCalls() {
        val p = io.sentry.g1_2(this)
        val s = spellcheck.SpellCheckChannel(io.flutter.plugin.editing.f_2())
        fun call(m: String, a: Any? = null) = TaggedHolder(p, 23).onMethodCall(MethodInvocation("ProcessText.$m", a), this)
        fun spell() = TaggedHolder(s, 0).onMethodCall(MethodInvocation("SpellCheck.initiateSpellCheck", arrayListOf("en", "x")), this)
        call("processTextAction", arrayListOf("i", "t", false))
        call("processTextAction", arrayListOf("i", "t", true))
        call("queryTextActions")
        call("x")
        spell()
        p.d = null
        s.handler = null
        call("x")
        spell()
        // Expected in order: success t, the read-only error, the action map, notImplemented, then
        // the spell-check arguments. After the two fields are cleared, the last two calls add
        // nothing.
        assertEquals(listOf("t", listOf("error", "ro", null), mapOf("a" to "b"), "no", listOf("en", "x")), got)
    }

    @Test fun semantics() {
        val bridge = io.flutter.view.k_2(object : View(ctx) {
            override fun announceForAccessibility(text: CharSequence?) { got += text }
        })
        val ch = channels.AccessibilityChannel(null)
        // The handler is set only after the first event, so the first tap is dropped. The later
        // tap, focus and longPress record actions 1, 8 and 2 on node 4, and announce speaks the
        // message.
        for (type in listOf("tap", "tap", "focus", "longPress", "announce")) {
            val reply = c_2(null).apply { b(1) }
            TaggedHolder(ch, 0).handleSemanticsEvent(hashMapOf("type" to type, "nodeId" to 4, "data" to hashMapOf("message" to "hi")), reply)
            assertNull(reply.reply)
            ch.handler = io.flutter.view.a_2(bridge)
        }
        assertEquals(listOf(4 to 1, 4 to 8, 4 to 2, "hi"), bridge.actions + got)
    }

    @Test fun appEvents() {
        val h = TaggedHolder(29)
        val key = b_2("a", "b")
        val stats = h.getOrCreateSessionStats(key)
        h.addPersistedEvents(s_2(hashMapOf(key to listOf(e_2(), e_2()), b_2("c", "d") to listOf(e_2()))))
        // Three events across two keys, and getSessionStats returns the instance created earlier.
        assertEquals(listOf(3, setOf(key, b_2("c", "d")), stats), listOf(h.getEventCount(), h.getStateKeys(), h.getSessionStats(key)))
        val crashing = s_2(hashMapOf(key to listOf(e_2())))
        CrashGuard.crashing.add(crashing)
        // Events from a source marked as crashing are not added, so the count stays at 3.
        h.addPersistedEvents(crashing)
        CrashGuard.crashing.clear()
        assertEquals(3, h.getEventCount())
    }

    @Test fun inputBuffers() {
        ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(64, 64) { i, o -> o.put(i) })
        val codec = MediaCodec.createDecoderByType("audio/raw")
        codec.configure(MediaFormat(), null, null, 0)
        codec.start()
        // The raw decoder copies input to output, so the output info shows size 8, time 1234 and
        // flag 1, just as they were passed.
        TaggedHolder(codec, 0).queueInputBuffer(codec.dequeueInputBuffer(0), 8, 1, 1234L)
        val info = MediaCodec.BufferInfo()
        // Polls until the decoder emits the buffer.
        while (codec.dequeueOutputBuffer(info, 0) < 0) continue
        assertEquals("8 1234 1", "${info.size} ${info.presentationTimeUs} ${info.flags}")
    }

    @Test fun trackGroups() {
        val g = List(5) { common.TrackGroup() }
        val kids = listOf(0..1, 2..4).map { source.CompositeMediaPeriod(this, listOf()).apply { trackGroups = TrackGroupList(g.slice(it).toTypedArray()) } }
        val period = source.CompositeMediaPeriod(this, kids)
        val h = TaggedHolder(period, 0)
        h.completeTrackGroups()
        assertTrue(got.isEmpty())
        h.completeTrackGroups()
        h.notifyPrepared(kids[0])
        // period.trackGroups lists the kids' five groups in order. got stays empty after the first
        // completeTrackGroups and holds period twice after the second call and notifyPrepared.
        assertEquals(g + period + period, List(5) { period.trackGroups[it] } + got)
    }

    @Test fun audioSinkError() {
        fun report(handler: Handler?) = TaggedHolder(CodecAudioRenderer(AudioEventDispatcher(handler) { got += it }), 0).reportAudioSinkError(null)
        report(Handler(Looper.getMainLooper()))
        assertTrue(got.isEmpty())
        ShadowLooper.idleMainLooper()
        report(null)
        // With a handler, the event waits for the main looper and reaches got only once the looper
        // is idled; with null, nothing is delivered. Both calls log under the renderer's tag,
        // giving one event and two log lines.
        assertEquals(1 to 2, got.size to ShadowLog.getLogsForTag("MediaCodecAudioRenderer").size)
    }

    @Test fun cipherProvider() {
        var fail = false
        val h = TaggedHolder(security.EngineCreator { _, p -> if (fail) throw Exception(p.name) else p.name }, 0)
        Security.addProvider(object : Provider("AndroidOpenSSL", "1", "") {})
        // The holder returns the name of the provider the engine accepts. When the engine throws,
        // the holder throws GeneralSecurityException with that failure as its cause.
        assertEquals("AndroidOpenSSL", h.getCipherProvider("AES"))
        fail = true
        val e = assertThrows(GeneralSecurityException::class.java) { h.getCipherProvider("AES") }
        // Removed before asserting so that the provider does not outlive this test.
        Security.removeProvider("AndroidOpenSSL")
        assertEquals("No good Provider found." to "AndroidOpenSSL", e.message to e.cause?.message)
    }

    @Test fun rest() {
        TaggedHolder(this, 0).dispatchAsync(3, "n", "d")
        // dispatchAsync must report its error on another thread within five seconds.
        assertNotSame(Thread.currentThread(), threads.poll(5, TimeUnit.SECONDS)!!)
        TaggedHolder(this, 0).apply { n(); s(true) }
        val cont = Continuation<Any?>(EmptyCoroutineContext) {}
        // Collecting SharedState returns the suspension marker, while collecting the other source
        // returns Unit; each first adds its value to got.
        assertSame(intrinsics.SuspendMarker.COROUTINE_SUSPENDED, TaggedHolder(flow.SharedState("s"), 16).collect({ v, _ -> got += v }, cont))
        assertSame(Unit, TaggedHolder(c_2("c"), 0).collect({ v, _ -> got += v }, cont))
        // Lists in got are compared by their first item. Expected in order: error code 3 as a
        // string, the entries added by n and s(true), then s and c.
        assertEquals(listOf("3", "permissionRequestInProgress", true, "s", "c"), got.map { (it as? List<*>)?.get(0) ?: it })
        assertThrows(NullPointerException::class.java) { TaggedHolder(di.ValueModule(null), 0).get() }
        val info = ContentInfo.Builder(android.content.ClipData.newPlainText("l", "t"), 1).setFlags(1).build()
        // The holder's string is the ContentInfoCompat form, and its getters return the source,
        // flags, clip and wrapped info.
        with(TaggedHolder(info)) { assertEquals(listOf("ContentInfoCompat{$info}", 1, 1, info.clip, info), listOf("$this", getSource(), getFlags(), getClip(), getContentInfo())) }
    }
}
