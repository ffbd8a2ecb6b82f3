package metadata

/** The decoded frames of an ID3 tag, by frame id. */
class TagMetadata(@JvmField val frames: Map<String, Any>)
