package app.example

import android.os.Bundle
import android.os.Parcel
import android.text.SpannableString
import android.text.Spanned
import app.bridge.MultiTaskAdapter
import app.dispatch.DispatchRunnable
import app.dispatch.ResultCallback
import app.holder.TaggedHolder
import captions.CueData
import captions.LinkSpan
import extractor.PeekableInput
import java.io.EOFException
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import metrics.MetricContext
import metrics.MetricRecord
import model.ModelSpec
import model.ModelStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.MetricTransport

/** Peeks into [b]; past its end, EOFException. */
private class Bytes(val b: ByteArray) : PeekableInput {
    override var peekPosition = 0L
    override fun advancePeekPosition(length: Int, allowEndOfInput: Boolean) = true.also { peekPosition += length }
    override fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        if (peekPosition + length > b.size) throw EOFException()
        b.copyInto(target, offset, peekPosition.toInt(), peekPosition.toInt() + length)
        return advancePeekPosition(length, false)
    }
}

/** Not a test: four jobs on input made here, each result printed. */
@RunWith(RobolectricTestRunner::class)
class LibraryExample {
    @Test fun run() {
        // 1. A cue with a link span to a Bundle (15), through a Parcel, back to a cue (14).
        val text = SpannableString("see example.com").apply { setSpan(LinkSpan("https://example.com", 7), 4, 15, 33) }
        val cue = CueData(text, null, null, null, .9f, 0, 1, .5f, 0, 0, 16f, 0f, 0f, false, -1, 0, .8f)
        val parcel = Parcel.obtain()
        parcel.writeBundle(MultiTaskAdapter(15).apply(cue) as Bundle)
        parcel.setDataPosition(0)
        val back = MultiTaskAdapter(14).apply(parcel.readBundle(javaClass.classLoader)) as CueData
        val t = back.text as Spanned
        val spans = t.getSpans(0, t.length, Any::class.java).map { "$it ${t.getSpanStart(it)}..${t.getSpanEnd(it)}" }
        println("cue: \"$t\" $spans")

        // 2. Two ID3v2.3 tags: the first is decoded, the peek ends past both.
        fun frame(id: String, s: String) = id.toByteArray() + byteArrayOf(0, 0, 0, (s.length + 1).toByte(), 0, 0, 3) + s.toByteArray()
        fun tag(vararg f: ByteArray) = f.reduce(ByteArray::plus).let { "ID3".toByteArray() + byteArrayOf(3, 0, 0, 0, 0, 0, it.size.toByte()) + it }
        val input = Bytes(tag(frame("TIT2", "Song"), frame("TPE1", "Band")) + tag(frame("TALB", "Album")))
        val meta = TaggedHolder(3).parseId3Tag(input) { true }
        println("id3: ${meta?.frames}, peeked ${input.peekPosition} bytes")

        // 3. A model file (JSON shapes, floats by sorted key) and two specs without url.
        ModelStore.root = Files.createTempDirectory("example").toFile()
        val json = """{"b":[2],"w":[2,2]}"""
        val buf = ByteBuffer.allocate(4 + json.length + 4 * 6).order(ByteOrder.LITTLE_ENDIAN)
        buf.putInt(json.length).put(json.toByteArray())
        floatArrayOf(.5f, -.5f, 1f, 2f, 3f, 4f).forEach { buf.putFloat(it) }
        val file = File(ModelStore.root, "model.bin").apply { writeBytes(buf.array()) }
        val specs = arrayListOf(ModelSpec("app", 1, null), ModelSpec("ads", 2, null))
        ResultCallback(specs, 9).parseRuleFile(file)
        for (s in specs) println("model: ${s.ruleFile?.name} ${s.model?.tensors?.mapValues { it.value.data.toList() }}")
        ModelStore.root.deleteRecursively()

        // 4. A metric record through kind 16 to a transport that prints it.
        val transport = MetricTransport { e, c ->
            println("metric: ${e.record?.javaClass?.simpleName}, ${e.sample}, ${e.event} with ${c.javaClass.simpleName}")
        }
        DispatchRunnable(transport, MetricRecord(), MetricContext(), 16).run()
    }
}
