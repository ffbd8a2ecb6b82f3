/*
 * ChannelResult is another name for messaging.CallResult, the same type.
 */
package results

typealias ChannelResult = messaging.CallResult
