/*
 * An empty class with no members, so it holds no context values.
 */
package metrics

class MetricContext
