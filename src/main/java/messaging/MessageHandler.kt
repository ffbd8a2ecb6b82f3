/*
 * Handles a message of any type; the default body does nothing.
 */
package messaging

interface MessageHandler {
    fun handleMessage(o: Any?) {}
}
