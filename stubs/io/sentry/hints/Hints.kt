// Stand-in for Sentry's io.sentry.hints class that TaggedHolder's message bus uses as a task queue; not the vendor's code.
package io.sentry.hints

class i_2(@JvmField val a: Any?)
