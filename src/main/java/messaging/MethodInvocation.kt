/*
 * A decoded call: the method name plus its arguments, which are null when absent.
 */
package messaging

class MethodInvocation(@JvmField val method: String, @JvmField val arguments: Any?)
