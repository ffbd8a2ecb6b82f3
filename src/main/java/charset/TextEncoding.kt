/*
 * Fixes UTF-8 as the single charset that every caller shares.
 */
package charset

import java.nio.charset.Charset

object TextEncoding {
    val charset: Charset = Charsets.UTF_8
}
