package priority

/** Maps a stored integer back to its Priority (the value is the ordinal). */
object PriorityMapping {
    fun fromValue(value: Int): Priority =
        Priority.entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
