/*
 * Holds the AnalyticsCollector it was built with, and nothing else.
 */
package app.dispatch

import tracking.AnalyticsCollector

class PeriodQueue(val analyticsCollector: AnalyticsCollector)
