/*
 * Exposes Kotlin's Unit as a static INSTANCE field for Java callers.
 */
package core

object UnitValue {
    @JvmField
    val INSTANCE = Unit
}
