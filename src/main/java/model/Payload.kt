package model

/** The fields to be encoded. */
class Payload(val fields: Map<String, Any?>)
