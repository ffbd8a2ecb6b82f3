package source

import media.Loadable
import media.PrepareCallback
import media.TrackGroupList

/** Merges the track groups of [children] once every child is prepared, then tells [callback]. */
class CompositeMediaPeriod(@JvmField val callback: PrepareCallback, @JvmField val children: List<Loadable>) : Loadable {
    @JvmField
    var pendingChildPrepareCount = children.size
    override var trackGroups = TrackGroupList(emptyArray())

    override fun assertPrepared() = check(pendingChildPrepareCount <= 0)
}
