/*
 * An empty class with no fields, so it holds no sample values.
 */
package metrics

class MetricSample
