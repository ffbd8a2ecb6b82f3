/*
 * Adds onPrepared to LoadCallback, so an implementer receives both prepare notifications.
 */
package media

interface PrepareCallback : LoadCallback {
    fun onPrepared(period: Loadable)
}
