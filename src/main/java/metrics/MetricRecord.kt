/*
 * An empty class with no members, so it holds no record values.
 */
package metrics

class MetricRecord
