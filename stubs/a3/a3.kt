// Stand-in for the vendor's obfuscated a3 crash-shield class; it hands on to crashshield.CrashGuard.
package a3

import crashshield.CrashGuard

object a_2 {
    @JvmStatic fun b(o: Any) = CrashGuard.isObjectCrashing(o)

    @JvmStatic fun a(o: Any, e: Throwable) = CrashGuard.handleThrowable(o, e)
}
