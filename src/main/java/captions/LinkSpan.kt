/*
 * A link span's URL and numeric id, with the Bundle keys they use.
 */
package captions

data class LinkSpan(val url: String, val id: Int) {
    companion object {
        const val URL = "url"
        const val ID = "id"
    }
}
