/*
 * Holds a session's string id, fixed once built.
 */
package session

class PerfSession(val sessionId: String)
