package app.bridge

/** An error reply of a Pigeon channel: its code, message and details. */
class PigeonException(val code: String, message: String, val details: String?) : Exception(message)
