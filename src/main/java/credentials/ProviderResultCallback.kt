/*
 * A single-method interface, usable as a lambda, that takes one nullable result.
 */
package credentials

fun interface ProviderResultCallback {
    fun invoke(result: Any?)
}
