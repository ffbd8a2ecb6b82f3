/*
 * Holds one event timestamp as a Long.
 */
package timing

class EventTime(val timestamp: Long)
