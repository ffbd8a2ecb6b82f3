/*
 * Sends an error message and an optional throwable to Android's error log.
 */
package util

import android.util.Log

object Logger {
    @JvmStatic
    fun log(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
