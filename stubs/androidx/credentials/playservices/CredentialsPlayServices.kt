// Stand-in for androidx.credentials.playservices classes that ResultCallback calls; not the vendor's code.
package androidx.credentials.playservices

import credentials.ProviderResultCallback
import credentials.ProviderSuccessCallback

object CredentialProviderPlayServicesImpl {
    @JvmStatic
    fun `$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg`(callback: ProviderSuccessCallback, result: Any?) = callback.invoke(result)

    @JvmStatic
    fun `$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(callback: ProviderResultCallback, result: Any?) = callback.invoke(result)
}

class HiddenActivity {
    companion object {
        @JvmField
        var d: Any? = null
    }
}
