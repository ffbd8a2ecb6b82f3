/*
 * Functional interface that sends a metric envelope builder together with its context.
 */
package transport

import metrics.MetricContext
import metrics.MetricEnvelope

fun interface MetricTransport {
    fun send(builder: MetricEnvelope.Builder, context: MetricContext)
}
