package audio

import android.os.Handler

/** Hands audio events to [listener], through [handler] when there is a handler. */
class AudioEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: (Exception?) -> Unit)
