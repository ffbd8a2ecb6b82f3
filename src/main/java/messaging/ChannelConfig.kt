package messaging

/** Options for a task queue; [defaultConfig] is the JSON method codec. */
class ChannelConfig {
    companion object {
        @JvmField
        val defaultConfig = StandardCodec.INSTANCE
    }
}
