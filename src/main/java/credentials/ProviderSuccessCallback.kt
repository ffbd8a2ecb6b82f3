/*
 * A lambda-friendly interface that receives one success result of any type.
 */
package credentials

fun interface ProviderSuccessCallback {
    fun invoke(result: Any?)
}
