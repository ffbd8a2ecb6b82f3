package audio

import android.os.Handler

/** Hands audio events to [listener], through [c] when there is a handler. */
class AudioEventDispatcher(@JvmField val c: Handler?, @JvmField val listener: (Exception?) -> Unit)
