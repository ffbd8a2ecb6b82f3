/*
 * Gives a Continuation that accepts any nullable value the short name ContinuationHandle.
 */
package coroutines

typealias ContinuationHandle = kotlin.coroutines.Continuation<Any?>
