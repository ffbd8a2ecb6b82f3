package bundles

/** A value read back from a Bundle. */
interface BundleValue
