/*
 * Exposes a constant EMPTY_UUID as a static field that Java reads directly.
 */
package common

import java.util.UUID

object Identifiers {
    @JvmField
    val EMPTY_UUID = UUID(0L, 0L)
}
