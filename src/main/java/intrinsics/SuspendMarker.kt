/*
 * Exposes the coroutine suspension marker as a static field for Java callers.
 */
package intrinsics

object SuspendMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
