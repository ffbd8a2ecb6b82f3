/*
 * Handles one semantics event and answers through the given reply parameter.
 */
package listener

import io.sentry.internal.debugmeta.c_2

interface ComponentListener {
    fun handleSemanticsEvent(event: Any, reply: c_2)
}
