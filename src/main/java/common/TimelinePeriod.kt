package common

/** A period of the timeline; the player fills in which one. */
class TimelinePeriod {
    var uid: Any? = null
}
