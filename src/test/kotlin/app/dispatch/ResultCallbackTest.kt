/*
 * Robolectric tests for ResultCallback, built from a target and a kind number that picks what each
 * callback method does with that target. The tests use files in a temporary folder, a local HTTP
 * server, wake locks, futures and Tasks. Each test checks the returned value or what reached a
 * listener, a spec or a receiver.
 */
package app.dispatch

import analytics.*
import android.content.*
import android.os.*
import codec.CodecInfo
import com.google.android.gms.tasks.*
import com.inmobi.media.d1_2
import com.sun.net.httpserver.HttpServer
import common.*
import crashshield.CrashGuard
import credentials.*
import extractor.StreamInfo
import io.bidmachine.media3.extractor.*
import io.bidmachine.media3.extractor.mp4.*
import java.io.*
import java.net.InetSocketAddress
import java.nio.*
import java.util.concurrent.*
import messaging.*
import model.*
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.*
import org.junit.runner.*
import org.robolectric.*
import source.LoadData
import text.CueGroup

@RunWith(RobolectricTestRunner::class)
class ResultCallbackTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Writes a little-endian file: a 4-byte JSON length, the JSON bytes, then each float as 4
     * bytes, minus cut trailing bytes. The length counts chars, so the JSON must be ASCII. For
     * example, a 9-char JSON and two floats give 4 + 9 + 8 = 21 bytes.
     */
    private fun modelFile(json: String, vararg floats: Float, cut: Int = 0): File {
        val buf = ByteBuffer.allocate(4 + json.length + 4 * floats.size).order(ByteOrder.LITTLE_ENDIAN)
        buf.putInt(json.length).put(json.toByteArray()).apply { floats.forEach { putFloat(it) } }
        return tmp.newFile().apply { writeBytes(buf.array().copyOf(buf.capacity() - cut)) }
    }

    private fun parse(file: File, vararg specs: ModelSpec) = ResultCallback(arrayListOf(*specs), 9).parseRuleFile(file)

    /**
     * Three specs share one parse. Local has no URL, kept points at an unreachable port with its
     * rule file already on disk, and remote points at the local server. All three must receive the
     * same model; kept keeps its old file, and remote downloads its own.
     */
    @Test fun parseRuleFileGivesEverySpecTheModel() {
        ModelStore.root = tmp.root
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/r") { it.sendResponseHeaders(200, 4); it.responseBody.use { o -> o.write("rule".toByteArray()) } }
        server.start()
        val local = ModelSpec("app", 1, null)
        val kept = ModelSpec("kept", 2, "http://127.0.0.1:1/none")
        File(ModelStore.directory(), "kept_2_rule").writeText("old")
        val remote = ModelSpec("remote", 3, "http://127.0.0.1:${server.address.port}/r")
        // Renames tensor b to c while the model loads, so the test reads it back as c.
        Model.keyMap = mapOf("b" to "c")
        parse(modelFile("""{"b":[2],"a":[]}""", 1f, 2f, 3f), local, kept, remote)
        val model = local.model!!
        assertEquals(listOf(1f, 2f, 3f), (model.tensors["a"]!!.data + model.tensors["c"]!!.data).toList())
        assertEquals(File(ModelStore.directory(), "app_1_rule"), local.ruleFile)
        assertSame(model, kept.model)
        assertEquals("old", kept.ruleFile!!.readText())
        // The download finishes on another thread, so the test polls for up to about ten seconds
        // before checking.
        repeat(1000) { if (remote.ruleFile == null) Thread.sleep(10) }
        server.stop(0)
        assertSame(model, remote.model)
        assertEquals("rule", remote.ruleFile!!.readText())
    }

    @Test fun truncatedFileKeyMappedToNullOrDisabledModelGivesNoModel() {
        val spec = ModelSpec("t", 1, null)
        // The full file is 21 bytes, so cuts of 18, 12 and 1 end inside the length, the JSON and
        // the last float. Each truncated file, the crashing Model class and a key mapped to null
        // must leave the spec without a model or a rule file.
        for (cut in listOf(18, 12, 1)) parse(modelFile("""{"a":[2]}""", 1f, 2f, cut = cut), spec)
        CrashGuard.crashing.add(Model::class.java)
        parse(modelFile("""{"a":[2]}""", 1f, 2f), spec)
        CrashGuard.crashing.clear()
        Model.keyMap = mapOf("a" to null)
        parse(modelFile("""{"a":[2]}""", 1f, 2f), spec)
        assertNull(spec.model)
        assertNull(spec.ruleFile)
    }

    @Test fun invokeNotifiesPlayerListener() {
        val seen = ArrayList<Any>()
        val listener = object : PlayerListener {
            override fun onParametersChanged(p: PlaybackParameters) { seen += p }
            override fun onAttributesChanged(a: AudioAttributes) { seen += a }
            override fun onCuesChanged(c: CueGroup) { seen += c }
            override fun onMetadataChanged(m: MediaMetadata) { seen += m }
        }
        val current = PlaybackParameters()
        val t = listOf(PlaybackParameters(), AudioAttributes(), CueGroup(), PlayerImpl(PlayerImpl.PlaybackInfo(current)), MediaMetadata())
        // Kinds 0 to 4 each reach their own listener method. Kind 3 passes the player's current
        // playback parameters rather than the player itself.
        t.forEachIndexed { kind, target -> ResultCallback(target, kind).invoke(listener) }
        assertEquals(listOf(t[0], t[1], t[2], current, t[4]), seen)
    }

    @Test fun invokeUpdatesMetrics() {
        val m = MetricsListener()
        // Kind 6 adds to the counters on each call, so two runs of 2 dropped and 5 played give 4
        // and 10. Kind 7 stores the error as pending; kind 5 and the IOException constructor both
        // set ioErrorType from the load data.
        repeat(2) { ResultCallback(DecoderCounters(2, 5), 6).invoke(m) }
        assertEquals(listOf(4, 10), listOf(m.droppedFrames, m.playedFrames))
        val error = PlaybackError()
        ResultCallback(error, 7).invoke(m)
        assertSame(error, m.pendingPlayerError)
        ResultCallback(LoadData(3), 5).invoke(m)
        assertEquals(3, m.ioErrorType)
        ResultCallback(null, null, LoadData(4), IOException(), false).invoke(m)
        assertEquals(4, m.ioErrorType)
    }

    @Test fun getScoreNeedsMatchingMimeTypeAndSupport() {
        fun codec(mime: String, ok: Boolean) = object : CodecInfo {
            override val mimeType = mime
            override fun isFormatSupported(format: MediaFormat, b: Boolean) = ok
        }
        val codecs = listOf(codec("audio/eac3-joc", true), codec("audio/eac3", true), codec("audio/eac3", false), codec("audio/ac3", true))
        // For an eac3-joc format, kinds 15 and 16 score 1 for a supporting eac3-joc or eac3 codec.
        // They score 0 for ac3 or for any codec that reports no support.
        for (kind in listOf(15, 16)) assertEquals(listOf(1, 1, 0, 0), codecs.map { ResultCallback(MediaFormat("audio/eac3-joc"), kind).getScore(it) })
    }

    @Test fun applyModifiesTrackOnlyFor14() {
        val modified = Track()
        val extractor = object : FragmentedMp4Extractor() { override fun modifyTrack(track: Track?) = modified }
        val input = Track()
        // Only kind 14 routes the track through modifyTrack; kind 2 returns the input unchanged.
        assertSame(modified, ResultCallback(extractor, 14).apply(input))
        assertSame(input, ResultCallback(extractor, 2).apply(input))
    }

    @Test fun timeUsToTargetTimeGivesClampedSample() {
        // 1.5 s at 44 100 Hz is 66 150 samples. With 100 000 total samples, -5 µs clamps to 0, and
        // 10 s (441 000 samples) clamps to the last sample, 99 999.
        assertEquals(66_150L, ResultCallback(FlacStreamMetadata(44_100), 11).timeUsToTargetTime(1_500_000))
        val c = ResultCallback(StreamInfo(44_100, 100_000), 0)
        assertEquals(listOf(66_150L, 0L, 99_999L), listOf(1_500_000L, -5L, 10_000_000L).map { c.timeUsToTargetTime(it) })
    }

    @Test fun onSuccessReachesReceivers() {
        val got = ArrayList<Any?>()
        val d = d1_2()
        mapOf(10 to SuccessReceiver { got += it }, 13 to d, 26 to ProviderSuccessCallback { got += it },
            27 to ProviderResultCallback { got += it }, 28 to HiddenResultCallback { got += it },
            0 to HiddenResultCallback { got += it }).forEach { (kind, t) -> ResultCallback(t, kind).onSuccess("r$kind") }
        // got follows the map's insertion order, while kind 13's result is read from the target
        // itself and appended last.
        assertEquals(listOf("r10", "r26", "r27", "r28", "r0", "r13"), got + d.result)
    }

    @Test fun onCompleteFinishesWork() {
        val done = Tasks.forResult<Any?>(null)
        val power = RuntimeEnvironment.getApplication().getSystemService(PowerManager::class.java)!!
        val lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "t").apply { acquire() }
        WakefulIntents.locks[7] = lock
        // Kind 17 releases the wake lock registered under the intent's id extra.
        ResultCallback(Intent().putExtra(WakefulIntents.EXTRA_ID, 7), 17).onComplete(done)
        assertFalse(lock.isHeld)
        val bind = BindRequest()
        // A second completion for the same bind request must not fail.
        repeat(2) { ResultCallback(bind, 18).onComplete(done) }
        assertTrue(bind.completion.task.isSuccessful)
        val pool = Executors.newSingleThreadScheduledExecutor()
        val (started, release) = List(2) { CountDownLatch(1) }
        var finished = false
        val future = pool.schedule({ started.countDown(); release.await(); finished = true }, 0, TimeUnit.SECONDS)
        started.await()
        // Kind 0 cancels a future that is already running. finished being true shows the task was
        // not interrupted, since an interrupt would make release.await throw.
        ResultCallback(future, 0).onComplete(done)
        release.countDown()
        pool.shutdown()
        pool.awaitTermination(5, TimeUnit.SECONDS)
        assertTrue(future.isCancelled && finished)
    }

    @Test fun thenReadsTheBundle() {
        fun task(vararg kv: Pair<String, String>) = Tasks.forResult<Any?>(Bundle().apply { kv.forEach { putString(it.first, it.second) } })
        fun fail(t: Task<Any?>) = assertThrows(IOException::class.java) { ResultCallback(null, 0).then(t) }
        // then returns registration_id when it is present, and otherwise unregistered, even when
        // an error key sits beside it.
        assertEquals(listOf("id", "u"), listOf(task("registration_id" to "id", "unregistered" to "u"),
            task("unregistered" to "u", "error" to "x")).map { ResultCallback(null, 0).then(it) })
        val down = IOException("down")
        // RST maps to INSTANCE_ID_RESET and TIMEOUT is kept. A bundle with no known key, or a null
        // result, gives SERVICE_NOT_AVAILABLE, and a failed task rethrows its own IOException.
        assertEquals(listOf("INSTANCE_ID_RESET", "TIMEOUT", "SERVICE_NOT_AVAILABLE", "SERVICE_NOT_AVAILABLE"),
            listOf(task("error" to "RST"), task("error" to "TIMEOUT"), task("x" to "y"), Tasks.forResult<Any?>(null)).map { fail(it).message })
        assertSame(down, fail(Tasks.forException(down)))
    }
}
