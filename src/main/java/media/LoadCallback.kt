/*
 * Told when a Loadable is prepared; PrepareCallback extends this interface.
 */
package media

interface LoadCallback {
    fun notifyPrepared(source: Loadable)
}
