// Stand-in for Sentry's io.sentry class that TaggedHolder reads its text processor from; not the vendor's code.
package io.sentry

class g1_2(@JvmField var d: Any?)
