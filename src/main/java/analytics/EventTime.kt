/*
 * Makes analytics.EventTime another name for timing.EventTime, the same type.
 */
package analytics

typealias EventTime = timing.EventTime
