/*
 * Packs one span of a Spanned into a fresh Bundle: its start, end and flags as the Spanned reports
 * them, plus a caller-chosen type number.
 */
package captions

import android.os.Bundle
import android.text.Spanned

/** Writes one span of a text as a Bundle. */
object SpanParcel {
    const val START = "start"
    const val END = "end"
    const val FLAGS = "flags"
    const val TYPE = "type"
    const val EXTRAS = "extras"

    /**
     * If span is not attached to spanned, start and end come back as -1 and are stored as is; null
     * extras leaves EXTRAS out entirely.
     */
    fun bundleSpan(spanned: Spanned, span: Any, type: Int, extras: Bundle?) = Bundle().apply {
        putInt(START, spanned.getSpanStart(span))
        putInt(END, spanned.getSpanEnd(span))
        putInt(FLAGS, spanned.getSpanFlags(span))
        putInt(TYPE, type)
        if (extras != null) putBundle(EXTRAS, extras)
    }
}
