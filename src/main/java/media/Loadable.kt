package media

/** A media period; [trackGroups] may be read once it is prepared. */
interface Loadable {
    val trackGroups: TrackGroupList
    fun assertPrepared()
}
