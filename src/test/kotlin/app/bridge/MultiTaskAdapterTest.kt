/*
 * Robolectric tests for MultiTaskAdapter, whose constructor integer picks how its methods behave,
 * so each method is checked under one or more kinds. The tests build throwaway adapters through m
 * and feed them views, bundles, parcels, web storage or an in-memory database. They read results
 * from return values, from reply objects, or from fields the adapter writes.
 */
package app.bridge

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.text.Layout.Alignment
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.webkit.WebStorage
import captions.*
import com.facebook.appevents.j
import components.ComponentQuery
import io.sentry.internal.debugmeta.c_2
import meta.DebugMetaInfo
import model.Payload
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pigeon.Pigeon
import timing.EventTime
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class MultiTaskAdapterTest {
    /**
     * Builds a fresh adapter per call, so no state carries over between uses; k is the kind under
     * test.
     */
    private fun m(k: Int) = MultiTaskAdapter(k)

    /**
     * Kind 3 turns a three-item list into an exception whose code, message and details are the
     * items in order, and a one-item list reports nothing. Kinds 5 and 8 name a channel method in
     * their error message, for null input and for non-list input alike.
     */
    @Test fun handleMessageReportsErrors() {
        m(3).handleMessage(listOf("c", "m", "d"))
        val e = j.last as PigeonException
        assertEquals(listOf("c", "m", "d"), listOf(e.code, e.message, e.details))
        // Cleared so that the next assertNull proves the short list added nothing, rather than
        // finding the earlier exception.
        j.last = null
        m(3).handleMessage(listOf("c"))
        assertNull(j.last)
        fun msg() = (j.last as PigeonException).message!!
        m(5).handleMessage(null)
        assertTrue("android.WebStorage.pigeon_newInstance" in msg())
        m(8).handleMessage("x")
        assertTrue("android.WebView.onScrollChanged" in msg())
    }

    @Test fun isFocusedFollowsView() {
        // Made focusable in touch mode so that requestFocus can succeed; the result must follow
        // the view's live focus, false before and true after.
        val v = View(RuntimeEnvironment.getApplication()).apply { isFocusableInTouchMode = true }
        assertFalse(m(0).isFocused(v))
        v.requestFocus()
        assertTrue(m(0).isFocused(v))
    }

    /**
     * A missing key falls back to -1. With first set to 1 and third set to 3, the result is 1, -1,
     * 3, plus the data byte 7.
     */
    @Test fun fromBundleReadsInts() {
        val b = Bundle().apply {
            putInt(DebugMetaInfo.KEY_FIRST_VALUE, 1); putInt(DebugMetaInfo.KEY_THIRD_VALUE, 3)
            putByteArray(DebugMetaInfo.KEY_DATA, byteArrayOf(7))
        }
        val d = m(0).fromBundle(b) as DebugMetaInfo
        assertEquals(listOf(1, -1, 3, 7), listOf(d.first, d.second, d.third, d.data!![0].toInt()))
    }

    /**
     * After deleteAllData, the adapter replies with a list holding only null. When deleteAllData
     * throws, the reused reply is overwritten with the wrapped error.
     */
    @Test fun clearWebStorageReplies() {
        var deleted = false
        val r = c_2(null)
        m(0).clearWebStorage(listOf(object : WebStorage() { override fun deleteAllData() { deleted = true } }), r)
        assertTrue(deleted)
        assertEquals(listOf(null), r.reply)
        val boom = IllegalStateException("no")
        m(0).clearWebStorage(listOf(object : WebStorage() { override fun deleteAllData() = throw boom }), r)
        assertEquals(Pigeon.wrapError(boom), r.reply)
    }

    private fun fields(c: CueData) = c.run {
        listOf(alignStart, alignEnd, line, lineType, position, positionAnchor, textSizeType, fallbackTextSizeType,
            textSize, vertical, shear, windowColorSet, textColor, windowColor, size)
    }

    /**
     * Builds a comparable fingerprint of a cue. PlainSpan becomes 0, so two PlainSpans on the same
     * range match whatever their identity, while other spans compare by value.
     */
    private fun sig(c: CueData): List<Any?> {
        val t = c.text as Spanned
        val spans = t.getSpans(0, t.length, Any::class.java)
            .map { listOf(if (it is PlainSpan) 0 else it, t.getSpanStart(it), t.getSpanEnd(it), t.getSpanFlags(it)) }
        return listOf(t.toString(), spans, c.bitmap!!.width, c.bitmap!!.height) + fields(c)
    }

    /**
     * Kind 15 packs the cue into a Bundle, which travels through a Parcel, and kind 14 rebuilds a
     * cue from it. Every span with its flags, the bitmap size and every field must survive the
     * trip.
     */
    @Test fun cueRoundTrip() {
        val t = SpannableString("hello world").apply {
            setSpan(LinkSpan("u", 4), 0, 5, 33); setSpan(ColorSpan(1, 2, 3), 6, 11, 18); setSpan(PlainSpan(), 2, 4, 17)
        }
        val bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val cue = CueData(t, Alignment.ALIGN_CENTER, null, bmp, .5f, 1, 2, .25f, 3, 4, 12f, .75f, -5f, true, -1, 7, .9f)
        val p = Parcel.obtain()
        p.writeBundle(m(15).apply(cue) as Bundle)
        // Rewinds the parcel so that readBundle starts where writeBundle began.
        p.setDataPosition(0)
        assertEquals(sig(cue), sig(m(14).apply(p.readBundle(javaClass.classLoader)) as CueData))
    }

    /**
     * With most keys absent, decoding still succeeds. The expected list pins every resulting
     * field, with -Float.MAX_VALUE and Int.MIN_VALUE where the decoder falls back.
     */
    @Test fun cueMissingKeysFallBack() {
        val b = Bundle().apply {
            putCharSequence(CueData.KEY_TEXT, "hi"); putFloat(CueData.LINE, 1f); putBoolean(CueData.WINDOW_COLOR_SET, true)
        }
        val c = m(14).apply(b) as CueData
        val f = -3.4028235E38f
        val n = Int.MIN_VALUE
        assertEquals(listOf("hi", null, null, null, f, n, n, f, n, n, f, f, f, false, -16777216, n, 0f),
            listOf(c.text, c.bitmap) + fields(c))
    }

    /**
     * Kind 16 returns the timestamp as a Long, except that Long.MIN_VALUE + 1 gives 0. Kind 17
     * writes the map as UTF-8 JSON, and the accented value checks the encoding.
     */
    @Test fun timestampAndPayloadConvert() {
        assertEquals(42L, m(16).apply(EventTime(42)))
        assertEquals(0L, m(16).apply(EventTime(-9223372036854775807)))
        assertArrayEquals("{\"k\":\"é\"}".toByteArray(), m(17).apply(Payload(mapOf("k" to "é"))) as ByteArray)
    }

    @Test fun queryReturnsContextsWithEvents() {
        val db = SQLiteDatabase.create(null)
        // The schema is split on semicolons because execSQL runs one statement at a time; blank
        // trailing pieces are dropped.
        javaClass.getResource("/schema.sql")!!.readText().split(';').filter { it.isNotBlank() }.forEach(db::execSQL)
        db.execSQL("INSERT INTO transport_contexts VALUES (1,'a',0,NULL),(2,'b',2,'eA=='),(3,'c',1,NULL)") // "x"
        // Only contexts 1 and 2 have events, so kind 18 returns those two once each, even though
        // context 2 has two events. Sorting removes any dependence on row order.
        db.execSQL("INSERT INTO events (context_id) VALUES (1),(2),(2)")
        val r = (m(18).apply(db) as List<*>).map { (it as TransportContext).run { "$backendName $priority ${extras?.let(::String)}" } }
        assertEquals(listOf("a DEFAULT null", "b HIGHEST x"), r.sorted())
        // Stored priorities 0 and 2 read as DEFAULT and HIGHEST. A stored 9 matches no priority,
        // so the query throws.
        db.execSQL("UPDATE transport_contexts SET priority = 9")
        assertThrows(IllegalArgumentException::class.java) { m(18).apply(db) }
    }

    /**
     * Kinds 20, 21 and 0 name the component c, b and a, each paired with the query. Kinds 23 to 29
     * make get return the expected string's letters in turn.
     */
    @Test fun createComponentAndGetPickTheKindsMethod() {
        val q = object : ComponentQuery {}
        assertEquals(listOf("c" to q, "b" to q, "a" to q), listOf(20, 21, 0).map { m(it).createComponent(q) })
        assertEquals("aponefg".map { "$it" }, (23..29).map { m(it).get() })
    }
}
