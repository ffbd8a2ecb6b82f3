package messaging

import android.content.Intent
import android.os.PowerManager

/** Wake locks held while intents are handled, keyed by each intent's [EXTRA_ID]. */
object WakefulIntents {
    const val EXTRA_ID = "wakeful_id"
    val locks = HashMap<Int, PowerManager.WakeLock>()

    /** Releases the wake lock held for [intent], if any. */
    fun complete(intent: Intent) {
        synchronized(locks) { locks.remove(intent.getIntExtra(EXTRA_ID, 0)) }?.release()
    }
}
