/*
 * Throws NullPointerException with a fixed message on null; otherwise does nothing.
 */
package checks

object Guards {
    @JvmStatic
    fun ensureNotNull(value: Any?) {
        if (value == null) throw NullPointerException("Provided value is null")
    }
}
