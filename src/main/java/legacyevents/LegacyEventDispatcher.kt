/*
 * LegacyEventDispatcher is another name for events.EventDispatcher, the same type.
 */
package legacyevents

typealias LegacyEventDispatcher = events.EventDispatcher
