package security

import java.security.Provider

/** Creates a crypto engine (a Cipher, Mac, ...) named [name] from [provider]. */
fun interface EngineCreator {
    fun create(name: String?, provider: Provider): Any
}
