/*
 * Clears web storage for a given value and answers through the reply parameter.
 */
package messaging

import io.sentry.internal.debugmeta.c_2

interface WebStorageClearer {
    fun clearWebStorage(o: Any?, reply: c_2)
}
