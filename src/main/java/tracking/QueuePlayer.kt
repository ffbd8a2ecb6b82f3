package tracking

import common.TimelinePeriod

/** The player whose period queue is tracked (handed in). */
interface QueuePlayer {
    fun currentTimeline(): Any?

    /** Fills [period] with the player's current period and returns it. */
    fun getCurrentPeriod(period: TimelinePeriod): TimelinePeriod
}
