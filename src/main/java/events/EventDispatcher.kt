/*
 * Holds a window index and an optional period id for the events it dispatches.
 */
package events

import source.PeriodId

class EventDispatcher(val windowIndex: Int, val periodId: PeriodId?)
