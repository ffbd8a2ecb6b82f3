/*
 * Holds every value of one caption cue: its text or bitmap, the two alignments, line and position
 * placement, text size and its fallback type, vertical and shear values, and window and text
 * colors. The companion names the Bundle key each value is stored under. Two keys, KEY_SPANS and
 * BITMAP_BYTES, match no property of the cue.
 */
package captions

import android.graphics.Bitmap
import android.text.Layout

/** One caption cue; the constants are its Bundle keys. */
class CueData(
    val text: CharSequence?,
    val alignStart: Layout.Alignment?,
    val alignEnd: Layout.Alignment?,
    val bitmap: Bitmap?,
    val line: Float,
    val lineType: Int,
    val position: Int,
    val positionAnchor: Float,
    val textSizeType: Int,
    val fallbackTextSizeType: Int,
    val textSize: Float,
    val vertical: Float,
    val shear: Float,
    val windowColorSet: Boolean,
    val textColor: Int,
    val windowColor: Int,
    val size: Float,
) {
    /**
     * Writer and reader of a cue Bundle must use these same strings; a renamed key makes that
     * entry read back as absent or the default.
     */
    companion object {
        const val KEY_TEXT = "text"
        const val KEY_SPANS = "spans"
        const val ALIGN_START = "alignStart"
        const val ALIGN_END = "alignEnd"
        const val BITMAP = "bitmap"
        const val BITMAP_BYTES = "bitmapBytes"
        const val LINE = "line"
        const val LINE_TYPE = "lineType"
        const val POSITION = "position"
        const val POSITION_ANCHOR_KEY = "positionAnchor"
        const val TEXT_SIZE_TYPE = "textSizeType"
        const val TEXT_SIZE_TYPE_FALLBACK = "fallbackTextSizeType"
        const val TEXT_SIZE = "textSize"
        const val VERTICAL = "vertical"
        const val SHEAR = "shear"
        const val WINDOW_COLOR_SET = "windowColorSet"
        const val TEXT_COLOR = "textColor"
        const val WINDOW_COLOR = "windowColor"
        const val SIZE = "size"
    }
}
