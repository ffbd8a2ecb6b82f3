/*
 * Gives a provider object for a cipher name, which may be null.
 */
package security

interface EngineSource {
    fun getCipherProvider(cipherName: String?): Any
}
