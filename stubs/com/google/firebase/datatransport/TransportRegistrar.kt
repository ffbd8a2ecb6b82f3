// Stand-in for Firebase's com.google.firebase.datatransport classes that MultiTaskAdapter calls; not the vendor's code.
package com.google.firebase.datatransport

import components.ComponentQuery

/** Each method answers its own name with the query it was given. */
object TransportRegistrar {
    @JvmStatic fun a(q: ComponentQuery): Any? = "a" to q
    @JvmStatic fun b(q: ComponentQuery): Any? = "b" to q
    @JvmStatic fun c(q: ComponentQuery): Any? = "c" to q
}
