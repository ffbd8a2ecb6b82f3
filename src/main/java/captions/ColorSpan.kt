/*
 * A caption color span's color, background and style, with the Bundle keys for each.
 */
package captions

data class ColorSpan(val color: Int, val background: Int, val style: Int) {
    companion object {
        const val COLOR = "color"
        const val BG = "bg"
        const val STYLE = "style"
    }
}
