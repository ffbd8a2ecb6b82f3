/*
 * Delegates to CrashGuard: handling a throwable marks its object, and isDisabled then reports
 * true.
 */
package shield

import crashshield.CrashGuard

object CrashShield {
    fun isDisabled(o: Any): Boolean = CrashGuard.isObjectCrashing(o)

    fun handle(o: Any, e: Throwable) = CrashGuard.handleThrowable(o, e)
}
