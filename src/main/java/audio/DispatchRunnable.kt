package audio

/** Runs one event of [dispatcher]: kind 7 hands [arg], an audio sink error, to its listener. */
class DispatchRunnable(private val dispatcher: AudioEventDispatcher, private val arg: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 7) dispatcher.listener(arg as Exception?)
    }
}
