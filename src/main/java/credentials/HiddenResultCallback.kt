/*
 * A single-method interface taking one result of any type, null allowed.
 */
package credentials

fun interface HiddenResultCallback {
    fun invoke(result: Any?)
}
