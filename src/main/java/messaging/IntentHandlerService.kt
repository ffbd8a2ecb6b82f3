/*
 * Handles one Intent; a lambda can implement this single method.
 */
package messaging

import android.content.Intent

fun interface IntentHandlerService {
    fun handleIntent(intent: Intent)
}
