package crashshield

import java.util.Collections

/** Objects or classes that threw; once listed they are skipped. */
object CrashGuard {
    val crashing: MutableSet<Any> = Collections.synchronizedSet(HashSet())

    fun isObjectCrashing(o: Any): Boolean = o in crashing

    fun handleThrowable(o: Any, e: Throwable) {
        crashing.add(o)
    }
}
