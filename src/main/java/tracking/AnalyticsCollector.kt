/*
 * Pairs a QueuePlayer with the PeriodQueueTracker that follows its period queue.
 */
package tracking

class AnalyticsCollector(val player: QueuePlayer, val queueTracker: PeriodQueueTracker)
