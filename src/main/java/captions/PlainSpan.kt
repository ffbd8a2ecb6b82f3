package captions

/** A span with no values. */
class PlainSpan
