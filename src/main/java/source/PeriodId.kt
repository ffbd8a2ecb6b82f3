package source

/** Names one media period by the uid of its timeline period. */
data class PeriodId(val uid: Any?)
