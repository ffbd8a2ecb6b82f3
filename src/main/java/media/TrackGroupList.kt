/*
 * A read-only, indexed view over an array of nullable track groups.
 */
package media

import common.TrackGroup

class TrackGroupList(private val groups: Array<out TrackGroup?>) {
    val length get() = groups.size

    operator fun get(index: Int) = groups[index]
}
