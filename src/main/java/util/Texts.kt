package util

object Texts {
    /** [sb] with [value] and [suffix] appended, as a string. */
    fun complete(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()
}
