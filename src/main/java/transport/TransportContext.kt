/*
 * Holds a backend name, priority and extras in read-only properties. The Builder starts with all
 * three null, and setBackendName returns the builder so calls can chain.
 */
package transport

import priority.Priority

class TransportContext(val backendName: String?, val priority: Priority?, val extras: ByteArray?) {
    class Builder {
        private var backendName: String? = null
        var priority: Priority? = null
        var extras: ByteArray? = null
        fun setBackendName(name: String?) = apply { backendName = name }
        fun build() = TransportContext(backendName, priority, extras)
    }

    companion object {
        fun builder() = Builder()
    }
}
