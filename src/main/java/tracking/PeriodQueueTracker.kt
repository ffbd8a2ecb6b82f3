package tracking

import collect.FixedList
import common.TimelinePeriod
import source.PeriodId

class PeriodQueueTracker {
    var queue: FixedList = FixedList.copyOf(emptyList())
    var playingPeriodId: PeriodId? = null
    var readingPeriodId: PeriodId? = null
    var currentPeriodId: PeriodId? = null
    var period: TimelinePeriod? = TimelinePeriod()
    val timelines = HashMap<PeriodId, Any?>()

    /** Keeps [timeline] for every id tracked: the queue's, the playing, reading and current one. */
    fun updateTimelines(timeline: Any?) {
        timelines.clear()
        for (id in queue + listOf(playingPeriodId, readingPeriodId, currentPeriodId)) {
            if (id is PeriodId) timelines[id] = timeline
        }
    }

    companion object {
        /** The queue entry that is the player's current period, else null. */
        @JvmStatic
        fun findCurrentPeriodId(
            player: QueuePlayer,
            queue: FixedList?,
            playing: PeriodId?,
            period: TimelinePeriod?
        ): PeriodId? {
            val uid = player.getCurrentPeriod(period ?: TimelinePeriod()).uid
            return queue?.firstOrNull { (it as PeriodId).uid == uid } as PeriodId?
        }
    }
}
