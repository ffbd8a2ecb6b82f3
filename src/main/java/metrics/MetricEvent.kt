/*
 * An empty class with no fields, so it holds no event data.
 */
package metrics

class MetricEvent
