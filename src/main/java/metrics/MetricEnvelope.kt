/*
 * Builds a metrics envelope holding a record, a sample or an event; each setter returns the
 * builder so calls can chain.
 */
package metrics

class MetricEnvelope {
    /** Keeps the one payload that was set. */
    class Builder {
        var record: MetricRecord? = null
            private set
        var sample: MetricSample? = null
            private set
        var event: MetricEvent? = null
            private set

        /**
         * Setters never clear the other two, so setting two payloads keeps both.
         */
        fun setRecord(r: MetricRecord) = apply { record = r }

        fun setSample(s: MetricSample) = apply { sample = s }

        fun setEvent(e: MetricEvent) = apply { event = e }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
